/*
 * Holds the in-memory message list for one role's chat screen and keeps it in step with sending,
 * streaming and local storage. A send adds a user entry plus a placeholder, registers a listener
 * with MessageHelper under roleInfo.roleId, and the listener's chunk, completion, error and end
 * calls update or replace that placeholder. Most list changes are followed by posting true to
 * generatingState, which serves as the refresh signal. roleInfo must be set before most methods
 * run. currentConversation is set by createNewConversation, and the sending and AI art methods
 * return early while it is null. Storage goes through ChatRepository on the IO dispatcher.
 */
package com.bribeza.chat.conversation

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bribeza.chat.data.ConversationIds
import com.bribeza.chat.data.RoleAvatars
import com.bribeza.chat.data.entity.ChatConversation
import com.bribeza.chat.data.entity.ChatConversationsCombo
import com.bribeza.chat.data.entity.ChatMessageInfo
import com.bribeza.chat.data.repository.ChatRepository
import com.bribeza.chat.data.request.ChatParams
import com.bribeza.chat.data.response.ChatItem
import com.bribeza.chat.data.response.RatioItem
import com.bribeza.chat.data.response.RoleItem
import com.bribeza.chat.model.ChatUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConversationViewModel : ViewModel() {

    /**
     * Set true when a send starts or a pending send is resumed, and set false again by the
     * completion and error handlers.
     */
    var isLoading: Boolean = false


    /**
     * Only ever posted true in this class, after the message list changes, so observers treat each
     * post as a request to refresh.
     */
    val generatingState = MutableLiveData<Boolean>()
    val inputState = MutableLiveData<Boolean>()
    /**
     * Starts at 0 and receives the current time in milliseconds on each setUsers call, so every
     * call produces a new value.
     */
    val lastUpdateTime = MutableLiveData(0L)


    private val messageList: MutableList<ChatMessageInfo> = ArrayList()//全量消息列表
    /**
     * Returns the backing list itself, not a copy, so changes made through it change what this
     * class reads.
     */
    val messages: MutableList<ChatMessageInfo>
        get() = messageList

    private val userList: MutableList<ChatUserInfo> = ArrayList()
    /**
     * Read-only in type but backed by userList, so it reflects each later setUsers call.
     */
    val chatUsers: List<ChatUserInfo>
        get() = userList


    /**
     * Must be assigned before any method that reads roleId runs; reading it earlier throws.
     * onCleared checks isInitialized for this reason.
     */
    lateinit var roleInfo: RoleItem
    /**
     * Null until createNewConversation stores one; sendUserMessage and the AI art adders do
     * nothing while it is null.
     */
    internal var currentConversation: ChatConversation? = null
    private val TAG = ConversationViewModel::class.java.simpleName


    /**
     * roleInfo is read inside the IO coroutine, so it must already be assigned when this is
     * called.
     */
    internal fun createNewConversation(callback: (ChatConversation) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val conversationId = ConversationIds.generateId()
            // The id is generated locally, and the conversation is stored with an empty title
            // before it is used; one that could not be stored is not used.
            runCatching {
                ChatRepository.getInstance().createNewConversation("", "", roleInfo.roleId, conversationId)
            }.onFailure { return@launch }
            val conversation =
                ChatConversation(0L, conversationId, "", roleInfo.roleId)
            // currentConversation is set before the callback runs, so code in the callback and
            // later sends see the new conversation. The callback runs on the main thread, where
            // the message list is read.
            currentConversation = conversation
            withContext(Dispatchers.Main) { callback.invoke(conversation) }
        }
    }

    /**
     * Rebuilds the screen state for a send that MessageHelper still reports as running for this
     * role. Nothing happens unless isSending is true and a stored question exists.
     */
    internal fun checkMessage() {
        if (MessageHelper.isSending(roleInfo.roleId)) {

            val userQuestion = MessageHelper.getQuestion(roleInfo.roleId)
                ?: return

            isLoading = true


            // The user and skeleton entries are local placeholders with no conversation id. The
            // user entry shows the pending question, which is also passed on to the error and end
            // handlers.
            val userInput = ChatMessageInfo(
                conversationId = "",
                messageItems = arrayListOf<ChatItem>(ChatItem("text", userQuestion)),
                from = "user"
            )
            messageList.add(userInput)

            // Skeleton screen for server response
            val skeletonResponse = ChatMessageInfo(
                conversationId = "",
                messageItems = arrayListOf<ChatItem>(ChatItem("text", "")),
                from = "server"
            )
            // The skeleton comes from "server", so if the stream then fails,
            // onMessageReceivedError marks this entry "fail" rather than replacing it.
            skeletonResponse.state = "generating"
            messageList.add(skeletonResponse)


            generatingState.postValue(true)

            // Resume listening to pending streams
            val listener = object : MessageHelper.Listener {

                override fun onComplete(
                    text: String,
                    conversationId: String
                ) {
                    isLoading = false
                    messageReceived()
                }

                override fun onChunk(text: String) {
                    // Chunk callbacks may arrive off the main thread, so each one is moved to the
                    // main dispatcher before it touches the list.
                    viewModelScope.launch(Dispatchers.Main) {
                        onStreamReceive(text)
                    }
                }

                override fun onError(conversationId: String) {
                    MessageHelper.unregisterListener(roleInfo.roleId)
                    onMessageReceivedError(userQuestion, conversationId)
                }

                override fun onStart() {
                }

                override fun onFinish(
                    conversationId: String,
                    list: List<ChatMessageInfo>
                ) {
                    MessageHelper.unregisterListener(roleInfo.roleId)
                    viewModelScope.launch(Dispatchers.Main) {
                        onReceivedEnd(
                            list,
                            conversationId,
                            userQuestion
                        )
                    }
                }
            }

            // An exception from registration is discarded, and the two placeholders added above
            // stay in the list.
            runCatching {
                MessageHelper.registerListener(roleInfo.roleId, listener)
            }

        }
    }


    /**
     * Runs on the main dispatcher. The listener is registered before sendMessage is called, so it
     * is in place from the moment the send starts.
     */
    internal fun sendMessageToServer(question: String, conversation: ChatConversation) {
        viewModelScope.launch(Dispatchers.Main) {
            isLoading = true

            val chatParams =
                buildChatParams(question, conversation.conversationId)
            MessageHelper.registerListener(
                roleInfo.roleId,
                MessageStreamCallback(this@ConversationViewModel, conversation, question)
            )

            MessageHelper.sendMessage(
                roleInfo.roleId,
                question,
                conversation.conversationId,
                chatParams
            )

        }
    }

    /**
     * The row id returned by the save is assigned only after the IO coroutine finishes, so code
     * that reads message.id right after this call may still see the earlier value.
     */
    private fun insertMessage(message: ChatMessageInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            message.id = ChatRepository.getInstance().saveMessage(message)
        }
    }

    /**
     * Removes messages from the tail of the list until a boundary message is reached,
     * then removes the boundary message as well.
     * @return ids of the removed messages
     */
    internal fun removeTrailingMessages(): List<Long> {
        // Pops entries from the end until it reaches a "user" entry, then pops that one too. For
        // [user A, server B, user C, server D, server E] it returns the ids of E, D and C, leaving
        // [user A, server B]. On an empty list it returns an empty list.
        val resultMessageIds = ArrayList<Long>()
        var chatMessageInfo = messageList.lastOrNull()

        while (chatMessageInfo != null && chatMessageInfo.from != "user"
        ) {
            resultMessageIds.add(chatMessageInfo.id)
            messageList.removeLast()
            chatMessageInfo = messageList.lastOrNull()
        }

        // the boundary message itself is removed too
        if (chatMessageInfo != null && chatMessageInfo.from == "user") {
            resultMessageIds.add(chatMessageInfo.id)
            messageList.removeLast()
        }

        return resultMessageIds
    }

    private fun buildChatParams(
        question: String,
        conversationId: String
    ): ChatParams {
        return ChatParams(
            question = question,
            conversationId = conversationId,
            roleId = roleInfo.roleId,
        )
    }

    private fun canStartNewConversation(): Boolean {
        // An empty list always allows a new conversation. A trailing divider or preset entry
        // blocks one, so repeated resets add no stacked dividers.
        val lastMessage = messageList.lastOrNull() ?: return true

        // Allow new conversation if last item is neither a "new_conversation" divider nor a preset message
        return !(lastMessage.from == "new_conversation" || lastMessage.from == "preset")

    }

    /**
     * postValue may be called from this IO coroutine; LiveData delivers the value on the main
     * thread.
     */
    internal fun messageReceived() {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading = false
            generatingState.postValue(true)
        }
    }

    internal fun onMessageReceivedError(userQuestion: String, conversationId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            isLoading = false
            // Reads the last entry, so the list must hold the entries the send added. A resumed
            // send ends with the "server" skeleton, which is marked failed in place.
            if (messageList[messageList.size - 1].from == "server") {
                messageList[messageList.size - 1].state = "fail"
            } else if (messageList[messageList.size - 1].from == "wait") {
                messageList.removeLast()
                val chatMessage = arrayListOf<ChatItem>(
                    ChatItem(
                        "text",
                        "${roleInfo.roleType} did not respond"
                    )
                )
                val failMessage = ChatMessageInfo(
                    conversationId = conversationId,
                    messageItems = chatMessage,
                    state = "fail",
                    from = "server",
                    questionText = userQuestion
                )
                messageList.add(failMessage)
            }
            generatingState.postValue(true)
        }
    }

    @Keep
    private fun noOp(first: String, second: String) {
    }


    /**
     * Replaces the task id of the AI art message whose task id is [oldTaskId] and persists it.
     * @return index of the updated message, or -1
     */
    fun updateAiArtTaskId(oldTaskId: String, newTaskId: String): Int {
        // Only the first "server_ai_art" entry whose first item carries oldTaskId is changed. The
        // new task id is set in memory right away and stored later on the IO dispatcher.
        for (i in 0 until messageList.size) {
            val chatMessageInfo = messageList[i]
            if (chatMessageInfo.from == "server_ai_art") {
                val chatItem = chatMessageInfo.messageItems.first()
                if (chatItem.taskId == oldTaskId) {
                    chatItem.taskId = newTaskId
                    viewModelScope.launch(Dispatchers.IO) {
                        updateAiArtMessageTaskId(chatMessageInfo, chatItem)
                    }
                    return i
                }
            }
        }
        return -1
    }

    fun sendUserMessage(message: String) {
        // Without a current conversation the message is dropped and the list is unchanged.
        val conv = currentConversation ?: return
        val messageItem =
            ChatMessageInfo(
                conversationId = conv.conversationId,
                messageItems = arrayListOf<ChatItem>(ChatItem("text", message)),
                state = "empty",
                from = "user"
            )
        // The user entry starts in state "empty", which removeEmptyAndFailedMessages drops along
        // with failed entries. The "wait" entry after it is what the error handler replaces.
        messageList.add(messageItem)

        val waitItem =
            ChatMessageInfo(
                conversationId = conv.conversationId,
                messageItems = arrayListOf<ChatItem>(),
                from = "wait"
            )
        messageList.add(waitItem)
        generatingState.postValue(true)

        sendMessageToServer(message, conv)
    }

    /**
     * Nothing is stored here; only the in-memory extra changes.
     */
    fun updateAiArtExtra(taskId: String, index: Int): Int {
        for (i in 0 until messageList.size) {
            val chatMessageInfo = messageList[i]
            if (chatMessageInfo.from == "server_ai_art") {
                val chatItem = chatMessageInfo.messageItems.first()
                // Returns -1 when the entry already holds this index. Example: with extra "2",
                // calling with index 2 returns -1, while calling with 3 sets "3" and returns the
                // entry's position.
                if (chatItem.taskId == taskId && chatMessageInfo.extra != index.toString()) {
                    chatMessageInfo.extra = index.toString()
                    return i
                }

            }
        }
        return -1
    }

    /**
     * The URL is set on the first item in memory, and the items are saved under the message's
     * current id on the IO dispatcher.
     */
    fun updateAiArtUrl(taskId: String, url: String): Int {
        for (i in 0 until messageList.size) {
            val chatMessageInfo = messageList[i]
            if (chatMessageInfo.from == "server_ai_art") {
                val chatItem = chatMessageInfo.messageItems.first()
                if (chatItem.taskId == taskId) {
                    chatItem.url = url
                    viewModelScope.launch(Dispatchers.IO) {
                        ChatRepository.getInstance().saveChatItems(chatMessageInfo.id, arrayListOf(chatItem))
                    }
                    return i
                }

            }
        }
        return -1
    }

    fun addAiArtPrompt(
        prompt: String,
        ratioItem: RatioItem,
        inspirationId: String,
        callback: () -> Unit
    ) {
        // Returns early with no current conversation, and the callback is not invoked in that
        // case.
        val conversation = currentConversation ?: return
        val chatItem =
            arrayListOf<ChatItem>(ChatItem("text", prompt, ratio = ratioItem.radio))
        val messageItem =
            ChatMessageInfo(
                conversationId = conversation.conversationId,
                messageItems = chatItem,
                from = "user_ai_art"
            )
        messageList.add(messageItem)
        insertMessage(messageItem)
        generatingState.postValue(true)

        // Runs right after the save is started, not after it finishes, because insertMessage saves
        // asynchronously.
        callback.invoke()
    }

    fun removeEmptyAndFailedMessages() {
        // Removal goes through the iterator so entries can be dropped during the loop without a
        // concurrent modification error.
        val iterator = messageList.iterator()
        while (iterator.hasNext()) {
            val messageInfo = iterator.next()
            if (messageInfo.state == "empty" || messageInfo.state == "fail") {
                iterator.remove()
            }
        }
        generatingState.postValue(true)
    }

    fun resetAndNewConversation()  {

        // Skipped when the list already ends with a divider or preset entry.
        if (!canStartNewConversation()) {
            return
        }

        // The divider is added in the callback on the main thread, so it appears only after the
        // new conversation was stored and set as current.
        createNewConversation {
            messageList.add(
                ChatMessageInfo(
                    conversationId = "",
                    messageItems = ArrayList<ChatItem>(),
                    from = "new_conversation"
                )
            )
            generatingState.postValue(true)
        }
    }

    fun addServerAiArtMessage(
        prompt: String,
        ratioItem: RatioItem,
        inspirationId: String,
        taskId: String,
        state: String= "empty"
    ) {
        // Every entry built here holds exactly one item, which the AI art lookups read with
        // first().
        val conversation = currentConversation ?: return
        val chatItem =
            arrayListOf<ChatItem>(
                ChatItem(
                    "text",
                    prompt,
                    ratio = ratioItem.radio,
                    taskId = taskId,
                    inspirationId = inspirationId,
                )
            )

        val chatMessageInfo =
            ChatMessageInfo(
                conversationId = conversation.conversationId,
                messageItems = chatItem,
                state = state,
                from = "server_ai_art",
            )
        messageList.add(chatMessageInfo)
        insertMessage(chatMessageInfo)
        generatingState.postValue(true)
    }

    override fun onCleared() {
        super.onCleared()
        // Uses isInitialized so clearing a view model whose roleInfo was never assigned does not
        // throw.
        if (::roleInfo.isInitialized) {
            MessageHelper.unregisterListener(roleInfo.roleId)
        }
    }

    fun initConversation(callback: (List<ChatConversationsCombo>) -> Unit) {
        // roleId is read and the list cleared on the calling thread before the IO work starts.
        // Loading then continues in the two-argument initConversation.
        val roleId = roleInfo.roleId
        messageList.clear()
        viewModelScope.launch(Dispatchers.IO) {
            initConversation(roleId, callback)
        }
    }

    fun setUsers(list: List<ChatUserInfo>) {
        userList.clear()
        userList.addAll(list)
        // postValue is used so setUsers can be called from any thread.
        lastUpdateTime.postValue(System.currentTimeMillis())


        // Users without role info or with an empty icon are skipped before preloading.
        val avatars = list.mapNotNull { it.roleInfo?.roleIcon }.filter { it.isNotEmpty() }
        RoleAvatars.preload(avatars)
    }
}
