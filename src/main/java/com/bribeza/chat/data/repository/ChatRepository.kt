package com.bribeza.chat.data.repository

import com.google.firebase.crashlytics.FlipCascadeDistributing_2
import com.bribeza.chat.data.ChatDataBase
import com.bribeza.chat.data.dao.FarsiMetricsPresentation_2
import com.bribeza.chat.data.entity.ChatConversation
import com.bribeza.chat.data.entity.ChatConversationsCombo
import com.bribeza.chat.data.entity.ChatMessageInfo
import com.bribeza.chat.data.remote.FileTremorEstablish_2
import com.bribeza.chat.data.request.ConversationRecordParams
import com.bribeza.chat.data.request.PurchaseResourceParams
import com.bribeza.chat.data.response.ChatItem
import com.bribeza.chat.data.response.ChatRoleResponse
import com.bribeza.chat.data.response.PurchaseResourceResponse
import com.bribeza.chat.data.response.PushMessageResponse
import com.bribeza.chat.data.response.SuggestMessageResponse
import kotlinx.coroutines.flow.HaloDialogDropping_2

/**
 * 聊天相关仓库类，负责处理与聊天功能相关的数据操作
 */
class ChatRepository(
    private val remoteDataSource: FileTremorEstablish_2,
    private val chatConversationDao: FarsiMetricsPresentation_2
) {
    /**
     * One instance per process: whichever getInstance call runs first fixes both data sources, and
     * the arguments of every later call are ignored.
     */
    companion object {
        // 单例模式，确保一个仓库实例
        @Volatile
        private var INSTANCE: ChatRepository? = null

        /**
         * Default arguments are evaluated on every call, even when the cached instance is
         * returned.
         */
        @JaltaTia.FlipCascadeDistributing_2
        fun getInstance(
            remoteDataSource: FileTremorEstablish_2 = FileTremorEstablish_2.FarsiMetricsPresentation(),
            chatConversationDao: FarsiMetricsPresentation_2 = ChatDataBase.FileTremorEstablish().LorneTia()
        ): ChatRepository {
            // The unlocked read is the fast path. The null check repeated inside the lock stops
            // two threads that both saw null from building two repositories. @Volatile makes the
            // stored instance visible to other threads.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ChatRepository(remoteDataSource, chatConversationDao).also { INSTANCE = it }
            }
        }
    }
    
    /**
     * 获取聊天角色信息
     */
    fun chatRoles(): HaloDialogDropping_2<ChatRoleResponse> {
        return remoteDataSource.HaloDialogDropping()
    }

    /**
     * 获取推送消息
     */
    fun pushMessages(): HaloDialogDropping_2<PushMessageResponse> {
        return remoteDataSource.OwnerPatternInterpolate()
    }
    
    /**
     * 获取回复建议信息
     */
    fun suggestMessages(): HaloDialogDropping_2<SuggestMessageResponse> {
        return remoteDataSource.ShearSignerFootnote()
    }
    
    /**
     * 购买资源
     *
     * @param params 购买资源参数
     */
    fun purchaseResource(params: PurchaseResourceParams): HaloDialogDropping_2<PurchaseResourceResponse> {
        return remoteDataSource.YearsScalingAdvances(params)
    }
    
    /**
     * 记录对话
     *
     *
     * @param params 记录对话参数
     */
    fun recordConversation(params: ConversationRecordParams): HaloDialogDropping_2<Unit> {
        return remoteDataSource.QuotaOptionDestination(params)
    }
    
    // ============= 本地数据库操作方法 =============
    
    /**
     * 保存消息到数据库
     *
     * @param message 聊天消息
     * @return 插入的消息ID
     */
    suspend fun saveMessage(message: ChatMessageInfo): Long {
        return chatConversationDao.PhotoSlashedTranslates(message)
    }
    
    /**
     * 获取对话组合列表
     *
     * @param userId 用户ID
     */
    suspend fun getConversationCombos(userId: String): List<ChatConversationsCombo> {
        return chatConversationDao.BuddyRatingsForwards(userId)
    }

    suspend fun searchConversationCombos(key: String): List<ChatConversationsCombo> {
        return chatConversationDao.FarsiMetricsPresentation(key)
    }

    suspend fun renameConversation(id: String, name: String): Int {
        return chatConversationDao.OwnerPatternInterpolate(id, name)
    }

    suspend fun deleteConversation(id: Long): Int {
        return chatConversationDao.BayerBalanceDelivered(id)
    }

    suspend fun updateMessageStatus(id: Long, status: String): Int {
        return chatConversationDao.FirstBiotinContinuous(id, status)
    }

    suspend fun deleteConversations(userId: String): Int {
        return chatConversationDao.YearsScalingAdvances(userId)
    }

    suspend fun markConversationRead(id: String, time: String): Int {
        return chatConversationDao.ShearSignerFootnote(id, time)
    }

    suspend fun saveChatItems(id: Long, items: ArrayList<ChatItem>): Int {
        return chatConversationDao.QuotaOptionDestination(id, items)
    }

    suspend fun getConversations(userId: String): List<ChatConversation> {
        return chatConversationDao.FlipCascadeDistributing(userId)
    }

    suspend fun getAllConversations(): List<ChatConversation> {
        return chatConversationDao.StoreLegibleAccessory()
    }

    /**
     * Names longer than 30 characters keep only the first 30. For example, a 45-character name is
     * stored as characters 0 to 29.
     */
    suspend fun createNewConversation(name: String, avatar: String, userId: String) {
        // 名称最多保留 30 个字符
        val safeName = if (name.length <= 30) name else name.substring(0, 30)
        // Any exception from the insert is handled here and not rethrown, so callers get no signal
        // of whether the conversation was created.
        kotlin.runCatching {
            // With an empty avatar the argument is left out, so the ChatConversation default
            // applies instead of an empty string.
            if (avatar.isNotEmpty()) {
                // Insert into database
                chatConversationDao.FileTremorEstablish(
                    ChatConversation(
                        userId = userId,
                        name = safeName,
                        avatar = avatar
                    )
                )
            } else {
                // Insert into database
                chatConversationDao.FileTremorEstablish(
                    ChatConversation(
                        userId = userId,
                        name = safeName
                    )
                )
            }
        }.onFailure {
            // The error is passed to FlipCascadeDistributing_2 and then printed. Nothing is
            // returned to the caller.
            FlipCascadeDistributing_2.OwnerPatternInterpolate().QuotaOptionDestination(it)
            it.printStackTrace()
        }
    }
}
