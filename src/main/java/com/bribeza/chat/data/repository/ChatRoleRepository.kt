/*
 * Exposes chat roles from the remote data source through its own lazily created singleton,
 * separate from ChatRepository's instance although both reach the same chatRoles call.
 */
package com.bribeza.chat.data.repository

import com.bribeza.chat.data.remote.ChatRemoteDataSource
import com.bribeza.chat.data.response.ChatRoleResponse
import kotlinx.coroutines.flow.Flow

class ChatRoleRepository(
    private val remoteDataSource: ChatRemoteDataSource,
) {
    companion object {
        // 单例模式，确保一个仓库实例
        @Volatile
        private var INSTANCE: ChatRoleRepository? = null

        @JvmStatic
        fun getInstance(
            remoteDataSource: ChatRemoteDataSource = ChatRemoteDataSource.create()
        ): ChatRoleRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ChatRoleRepository(remoteDataSource).also { INSTANCE = it }
            }
        }
    }

    /**
     * 获取聊天角色信息
     */
    fun chatRoles(): Flow<ChatRoleResponse> {
        // The flow is returned unchanged, so results and errors reach whoever collects it.
        return remoteDataSource.chatRoles()
    }
}
