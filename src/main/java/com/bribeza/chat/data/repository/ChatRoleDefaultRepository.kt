/*
 * Supplies the default chat roles from the remote data source through one lazily created shared
 * instance, and the data source given to getInstance matters only on the first call.
 */
package com.bribeza.chat.data.repository

import com.bribeza.chat.data.remote.ChatRemoteDataSource
import com.bribeza.chat.data.response.ChatRoleResponseDefault
import kotlinx.coroutines.flow.Flow

class ChatRoleDefaultRepository(
    private val remoteDataSource: ChatRemoteDataSource,
) {
    companion object {
        // 单例模式，确保一个仓库实例
        @Volatile
        private var INSTANCE: ChatRoleDefaultRepository? = null

        @JvmStatic
        fun getInstance(
            remoteDataSource: ChatRemoteDataSource = ChatRemoteDataSource.create()
        ): ChatRoleDefaultRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ChatRoleDefaultRepository(remoteDataSource).also { INSTANCE = it }
            }
        }
    }

    /**
     * 获取聊天角色信息
     */
    fun chatRoles(): Flow<ChatRoleResponseDefault> {
        // Calls defaultRoles rather than chatRoles, so it yields ChatRoleResponseDefault instead
        // of the ChatRoleResponse that ChatRoleRepository returns.
        return remoteDataSource.defaultRoles()
    }
}
