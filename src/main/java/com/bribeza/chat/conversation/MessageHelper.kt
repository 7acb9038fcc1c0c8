/*
 * Sends a chat question for a role over a streaming HTTP call and turns the reply into stored
 * messages. sendMessage records the question and launches the request on a main-thread scope,
 * keeping its Job for isSending. Each chunk goes to the Listener currently registered for the
 * role. The final chunk is split into text and image tags, saved as user, server and photo
 * records, and reported through onComplete and onFinish. All state is keyed by roleId.
 */
package com.bribeza.chat.conversation

import android.util.Log
import com.bribeza.chat.data.UserRoleListManager
import com.bribeza.chat.data.entity.ChatMessageInfo
import com.bribeza.chat.data.repository.ChatRepository
import com.bribeza.chat.data.request.ChatParams
import com.bribeza.chat.data.response.ChatItem

import java.util.regex.Pattern

import com.bribeza.chat.base.constants.ApiPaths
import com.bribeza.networklibrary.stream.core.StreamHttpClient
import com.blankj.utilcode.util.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import listener.StreamListener
import okhttp3.Response

object MessageHelper {

    private val TAG = MessageHelper::class.java.simpleName
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * A new sendMessage for the same role overwrites the stored Job, so isSending reflects only
     * the latest request.
     */
    private val sendJobs = mutableMapOf<String, Job?>()
    private val questions = mutableMapOf<String, String>()
    /**
     * Values may be null after unregisterListener. Every lookup uses a safe call, so replies for a
     * role with no listener are still processed and saved.
     */
    private val listeners = mutableMapOf<String, Listener?>()

    fun registerListener(roleId: String, listener: Listener) {
        listeners[roleId] = listener
    }

    fun unregisterListener(roleId: String) {
        // Stores null instead of removing the key. onMessage treats both cases as having no
        // listener, which sets photoCreateTime and decides whether the last message is recorded.
        listeners[roleId] = null
    }

    fun isSending(roleId: String): Boolean {
        return sendJobs[roleId]?.isActive == true
    }

    fun getQuestion(roleId: String): String? {
        return questions[roleId]
    }

    fun sendMessage(
        roleId: String,
        question: String,
        conversationId: String,
        params: ChatParams
    ) {
        // Set before launching, so getQuestion returns it while the request runs.
        questions[roleId] = question
        sendJobs[roleId] =
            scope.launch(Dispatchers.Main) {
                StreamHttpClient.sendMessage(
                    ApiPaths.CHAT_STREAM,
                    params,
                    SendMessageCallback(
                        roleId,
                        conversationId,
                        question
                    )
                )
            }
    }

    private val imgPattern by lazy {
        // The non-greedy group stops at the first closing quote, so several tags in one reply
        // match separately. The whole matched tag is what gets collected, not just the group.
        Pattern.compile("""<img src="(.*?)">""")
    }

    private class SendMessageCallback(
        private val roleId: String,
        private val conversationId: String,
        private val question: String,
    ) : StreamListener {

        override fun onStart() {
        }

        override suspend fun onMessage(element: String, isFinal: Boolean) {
            // Runs for every chunk, not only the first, so listeners get onStart repeatedly.
            listeners[roleId]?.onStart()
            listeners[roleId]?.onChunk(element)
            if (!isFinal) {
                return
            }
            var newText = element
            val imgs = mutableListOf<String>()
            runCatching {
                val matcher = imgPattern.matcher(newText)
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    if (start < 0 || end <= 0 || end > newText.length) {
                        continue
                    }
                    imgs.add(newText.substring(start, end))
                }
            }
            if (imgs.isNotEmpty()) {
                // Example: "Hi\n<img src="a.png">" yields one tag. Removing it leaves "Hi\n", and
                // trimming newlines gives "Hi". Text without images keeps its newlines.
                imgs.forEach {
                    newText = newText.replace(it, "")
                }
                newText = newText.trim('\n')
            }
            // Read before the suspending inserts below. A photo gets the current time as
            // photoCreateTime when a listener was present, otherwise 0.
            val hasListener = listeners[roleId] != null
            listeners[roleId]?.onChunk(newText)
            val messageInfos = mutableListOf<ChatMessageInfo>()
            // user
            val userMessageInfo = ChatMessageInfo(
                0L,
                conversationId,
                arrayListOf(
                    ChatItem(
                        "text",
                        question
                    ))
                ,
                "success",
                "user")
            insertMessage(userMessageInfo)
            messageInfos.add(userMessageInfo)
            // server
            val serverMessageInfo = ChatMessageInfo(
                0L,
                conversationId,
                arrayListOf(
                    ChatItem(
                        "text",
                        newText
                    ))
                ,
                "success",
                "server",
                question)
            insertMessage(serverMessageInfo)
            messageInfos.add(serverMessageInfo)
            // url
            if (imgs.isNotEmpty()) {
                imgs.forEach {
                    // Each tag becomes its own photo record holding the full tag text. It is saved
                    // after the user and server records, so messageInfos keeps that order.
                    val imageMessageInfo = ChatMessageInfo(
                        0L,
                        conversationId,
                        arrayListOf(
                            ChatItem(
                                "img",
                                it
                            ))
                        ,
                        "success",
                        "photo",
                        question)
                    if (hasListener) {
                        imageMessageInfo.photoCreateTime = System.currentTimeMillis()
                    } else {
                        imageMessageInfo.photoCreateTime = 0
                    }
                    // The state is success only when vipInfo holds true. False or null gives
                    // empty.
                    imageMessageInfo.state = if (VipInfoHelper.vipInfo.value == true) {
                        "success"
                    } else {
                        "empty"
                    }
                    insertMessage(imageMessageInfo)
                    messageInfos.add(imageMessageInfo)
                }
            }

            AnalyticsLogger.logRecvMsg(Utils.getApp())
            ChatTimesManager.consumeTimes()
            // When the role has no listener, the reply is recorded as its last message.
            if (listeners[roleId] == null) {
                UserRoleListManager.recordLastMessage(roleId, newText, System.currentTimeMillis(), 1)
            }
            listeners[roleId]?.onComplete(newText, conversationId)
            listeners[roleId]?.onFinish(conversationId, messageInfos)
        }

        override fun onError(code: Int, t: Throwable?, response: Response?) {
            Log.d(TAG, "onFailure == ${t?.message}")
            listeners[roleId]?.onError(conversationId)
        }
    }

    // 将聊天内容插入数据库
    private suspend fun insertMessage(messageInfo: ChatMessageInfo) {
        // Writing the id back into the same object means the list later passed to onFinish carries
        // the saved ids.
        val messageId = ChatRepository.getInstance().saveMessage(messageInfo)
        messageInfo.id = messageId
    }

    interface Listener {

        fun onStart()

        fun onChunk(text: String)

        fun onComplete(text: String, conversationId: String)

        fun onError(conversationId: String)

        fun onFinish(conversationId: String, list: List<ChatMessageInfo>)
    }
}
