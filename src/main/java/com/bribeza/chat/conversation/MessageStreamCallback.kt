package com.bribeza.chat.conversation

import androidx.lifecycle.viewModelScope
import com.bribeza.chat.data.entity.ChatConversation
import com.bribeza.chat.data.entity.ChatMessageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageStreamCallback(
    private val model: ConversationViewModel,
    private val conversation: ChatConversation,
    private val content: String
) : MessageHelper.MessageCallback {
    override fun onStreamReceive(streamMessage: String) {
        val viewModel = model
        // Posted to Main inside viewModelScope, so message state is only touched on the main
        // thread and updates stop once the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // A chunk is applied only while the last message is still "generating"; chunks
            // arriving after it has changed state, or with no messages, are dropped.
            if (viewModel.messages.lastOrNull()?.state == "generating") {
                // Replaces the first item's content with the received text rather than appending
                // to it.
                viewModel.messages.lastOrNull()?.messageItems?.firstOrNull()?.content = streamMessage
                viewModel.generating.value = true
            }
        }
    }

    override fun onReceivedError(conversationId: String) {
        // The role is cleared synchronously, before the main-thread handling is queued, on both
        // the error and end paths.
        MessageHelper.clearRole(model.role.roleId)
        model.viewModelScope.launch(Dispatchers.Main) {
            onReceivedError(model, content, conversationId)
        }
    }

    override fun onMessageReceived(message: String, conversationId: String) {
        model.viewModelScope.launch(Dispatchers.Main) {
            onMessageReceived(model)
        }
    }

    override fun onStartReceive() {
        model.viewModelScope.launch(Dispatchers.Main) {
            onStartReceive(model, conversation)
        }
    }

    override fun onReceivedEnd(conversationId: String, messages: MutableList<ChatMessageInfo>) {
        MessageHelper.clearRole(model.role.roleId)
        val viewModel = model
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            onReceivedEnd(viewModel, messages, conversationId, content)
        }
    }
}
