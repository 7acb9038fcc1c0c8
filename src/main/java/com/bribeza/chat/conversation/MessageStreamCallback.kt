/*
 * Feeds a streamed reply from MessageHelper into a ConversationViewModel's message list. Each
 * callback switches to the main thread through viewModelScope before it touches the view model.
 * onStart swaps the trailing "wait" placeholder for an empty "generating" server message, and
 * onChunk writes into that message. onFinish and onError unregister the listener by role id, then
 * hand the result or failure to the view model along with the sent content.
 */
package com.bribeza.chat.conversation

import androidx.lifecycle.viewModelScope
import com.bribeza.chat.data.entity.ChatConversation
import com.bribeza.chat.data.entity.ChatMessageInfo
import com.bribeza.chat.data.response.ChatItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageStreamCallback(
    private val model: ConversationViewModel,
    private val conversation: ChatConversation,
    private val content: String
) : MessageHelper.Listener {
    override fun onChunk(text: String) {
        val viewModel = model
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // Chunks are ignored unless the last message is the generating reply, so a chunk that
            // arrives before onStart swaps in the reply changes nothing. Each chunk replaces the
            // content rather than appending to it.
            if (viewModel.messages.lastOrNull()?.state == "generating") {
                viewModel.messages.lastOrNull()?.messageItems?.firstOrNull()?.content = text
                viewModel.inputState.value = true
            }
        }
    }

    override fun onError(conversationId: String) {
        MessageHelper.unregisterListener(model.roleInfo.roleId)
        model.viewModelScope.launch(Dispatchers.Main) {
            model.onMessageReceivedError(content, conversationId)
        }
    }

    override fun onComplete(text: String, conversationId: String) {
        model.viewModelScope.launch(Dispatchers.Main) {
            model.messageReceived()
        }
    }

    override fun onStart() {
        model.viewModelScope.launch(Dispatchers.Main) {
            startReply(model, conversation)
        }
    }

    override fun onFinish(conversationId: String, list: List<ChatMessageInfo>) {
        MessageHelper.unregisterListener(model.roleInfo.roleId)
        val viewModel = model
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.onReceivedEnd(list, conversationId, content)
        }
    }
}

/**
 * The first chunk turns the "wait" placeholder into the reply being written, which onChunk then
 * fills; later chunks find it in place.
 */
private fun startReply(model: ConversationViewModel, conversation: ChatConversation) {
    // Acts only while a "wait" placeholder is last, so a repeated onStart does not add a second
    // reply.
    if (model.messages.lastOrNull()?.from != "wait") return
    model.messages.removeLast()
    model.messages.add(
        ChatMessageInfo(
            conversationId = conversation.conversationId,
            messageItems = arrayListOf(ChatItem("text", "")),
            state = "generating",
            from = "server"
        )
    )
    model.generatingState.value = true
}
