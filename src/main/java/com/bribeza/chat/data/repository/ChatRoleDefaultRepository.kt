package com.bribeza.chat.data.repository

import JaltaTia.FlipCascadeDistributing_2
import com.bribeza.chat.data.remote.FarsiMetricsPresentation_2
import com.bribeza.chat.data.response.ChatRoleResponseDefault
import kotlinx.coroutines.flow.HaloDialogDropping_2

class ChatRoleDefaultRepository(
    private val remoteDataSource: FarsiMetricsPresentation_2,
) {
    /**
     * Only the first getInstance call chooses remoteDataSource. Later calls return that same
     * instance and ignore their argument.
     */
    companion object {
        // 单例模式，确保一个仓库实例
        @Volatile
        private var INSTANCE: ChatRoleDefaultRepository? = null

        @FlipCascadeDistributing_2
        fun getInstance(
            remoteDataSource: FarsiMetricsPresentation_2 = FarsiMetricsPresentation_2.FarsiMetricsPresentation()
        ): ChatRoleDefaultRepository {
            // Checking again inside synchronized stops two racing threads from each building a
            // repository.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ChatRoleDefaultRepository(remoteDataSource).also { INSTANCE = it }
            }
        }
    }

    /**
     * 获取聊天角色信息
     */
    fun chatRoles(): HaloDialogDropping_2<ChatRoleResponseDefault> {
        return remoteDataSource.YearsScalingAdvances()
    }
}
