/*
 * Gives the chat feature one entry point for its data, splitting work between a remote data source
 * and a local conversation DAO. Network calls are forwarded and returned as flows, while database
 * calls are suspend functions that hand back the DAO's result unchanged. A single shared instance
 * is built lazily through getInstance and holds both dependencies for its lifetime. Only
 * createNewConversation adds logic of its own: it trims the name, chooses whether to pass an
 * avatar, and reports insert failures before rethrowing them.
 */
package com.bribeza.chat.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribeza.chat.data.ChatDataBase
import com.bribeza.chat.data.dao.ChatConversationDao
import com.bribeza.chat.data.entity.ChatConversation
import com.bribeza.chat.data.entity.ChatConversationsCombo
import com.bribeza.chat.data.entity.ChatMessageInfo
import com.bribeza.chat.data.remote.ChatRemoteDataSource
import com.bribeza.chat.data.request.ConversationRecordParams
import com.bribeza.chat.data.request.PurchaseResourceParams
import com.bribeza.chat.data.response.ChatItem
import com.bribeza.chat.data.response.ChatRoleResponse
import com.bribeza.chat.data.response.PurchaseResourceResponse
import com.bribeza.chat.data.response.PushMessageResponse
import com.bribeza.chat.data.response.SuggestMessageResponse
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.cancellation.CancellationException

/**
 * 聊天相关仓库类，负责处理与聊天功能相关的数据操作
 */
class ChatRepository(
    private val remoteDataSource: ChatRemoteDataSource,
    private val chatConversationDao: ChatConversationDao
) {
    /**
     * Holds the lazily created shared instance; INSTANCE stays null until the first getInstance
     * call.
     */
    companion object {
        // 单例模式，确保一个仓库实例
        @Volatile
        private var INSTANCE: ChatRepository? = null

        /**
         * Uses double-checked locking, so the dependencies are used only by the call that creates
         * the instance and arguments given on any later call are ignored.
         */
        @JvmStatic
        fun getInstance(
            remoteDataSource: ChatRemoteDataSource = ChatRemoteDataSource.create(),
            chatConversationDao: ChatConversationDao = ChatDataBase.getInstance().chatConversationDao()
        ): ChatRepository {
            // @Volatile makes the unlocked read see a fully published reference, and the second
            // null check inside the lock stops two threads that both saw null from each building a
            // repository.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ChatRepository(remoteDataSource, chatConversationDao).also { INSTANCE = it }
            }
        }
    }
    
    /**
     * 获取聊天角色信息
     */
    fun chatRoles(): Flow<ChatRoleResponse> {
        // The remote methods add no caching, mapping or error handling, so failures reach whoever
        // collects the returned flow.
        return remoteDataSource.chatRoles()
    }

    /**
     * 获取推送消息
     */
    fun pushMessages(): Flow<PushMessageResponse> {
        return remoteDataSource.pushMessages()
    }
    
    /**
     * 获取回复建议信息
     */
    fun suggestMessages(): Flow<SuggestMessageResponse> {
        return remoteDataSource.suggestMessages()
    }
    
    /**
     * 购买资源
     *
     * @param params 购买资源参数
     */
    fun purchaseResource(params: PurchaseResourceParams): Flow<PurchaseResourceResponse> {
        return remoteDataSource.purchaseResource(params)
    }
    
    /**
     * 记录对话
     *
     *
     * @param params 记录对话参数
     */
    fun recordConversation(params: ConversationRecordParams): Flow<Unit> {
        return remoteDataSource.recordConversation(params)
    }
    
    // ============= 本地数据库操作方法 =============
    
    /**
     * 保存消息到数据库
     *
     * @param message 聊天消息
     * @return 插入的消息ID
     */
    suspend fun saveMessage(message: ChatMessageInfo): Long {
        // The returned Long is whatever the DAO insert yields, with no check here.
        return chatConversationDao.insertMessage(message)
    }
    
    /**
     * 获取对话组合列表
     *
     * @param userId 用户ID
     */
    suspend fun getConversationCombos(userId: String): List<ChatConversationsCombo> {
        return chatConversationDao.getConversationCombos(userId)
    }

    suspend fun searchConversationCombos(key: String): List<ChatConversationsCombo> {
        return chatConversationDao.searchConversationCombos(key)
    }

    /**
     * Conversations are addressed by a String id here and in markConversationRead, but by a Long
     * in deleteConversation.
     */
    suspend fun renameConversation(id: String, name: String): Int {
        return chatConversationDao.renameConversation(id, name)
    }

    suspend fun deleteConversation(id: Long): Int {
        return chatConversationDao.deleteConversation(id)
    }

    suspend fun updateMessageStatus(id: Long, status: String): Int {
        // Forwards to the DAO's updateMessageState, passing the id and status through as given.
        return chatConversationDao.updateMessageState(id, status)
    }

    suspend fun deleteConversations(userId: String): Int {
        return chatConversationDao.deleteConversations(userId)
    }

    suspend fun markConversationRead(id: String, time: String): Int {
        return chatConversationDao.markConversationRead(id, time)
    }

    suspend fun saveChatItems(id: Long, items: ArrayList<ChatItem>): Int {
        return chatConversationDao.updateMessageItems(id, items)
    }

    suspend fun getConversations(userId: String): List<ChatConversation> {
        return chatConversationDao.getConversations(userId)
    }

    suspend fun getAllConversations(): List<ChatConversation> {
        return chatConversationDao.getAllConversations()
    }

    /**
     * Names longer than 30 characters keep their first 30, counted in UTF-16 units as
     * String.length does, so a 45-character name is stored as characters 0 to 29.
     */
    suspend fun createNewConversation(name: String, avatar: String, userId: String, conversationId: String) {
        // 名称最多保留 30 个字符
        val safeName = if (name.length <= 30) name else name.substring(0, 30)
        // Any exception from the insert is logged here and then rethrown, so callers learn that
        // the conversation was not created.
        kotlin.runCatching {
            // With an empty avatar the argument is left out, so ChatConversation's own default
            // value for it applies.
            if (avatar.isNotEmpty()) {
                // Insert into database
                chatConversationDao.insertConversation(
                    ChatConversation(
                        conversationId = conversationId,
                        userId = userId,
                        name = safeName,
                        avatar = avatar
                    )
                )
            } else {
                // Insert into database
                chatConversationDao.insertConversation(
                    ChatConversation(
                        conversationId = conversationId,
                        userId = userId,
                        name = safeName
                    )
                )
            }
        }.onFailure {
            // Cancellation propagates as is. Other errors are passed to Crashlytics, printed
            // and rethrown to the caller.
            if (it is CancellationException) throw it
            FirebaseCrashlytics.getInstance().recordException(it)
            it.printStackTrace()
            throw it
        }
    }
}
