/*
 * Finishes a received reply: stops loading, replaces the trailing messages with the received ones,
 * and resends the question if the last message is a sensitive hit.
 */
package com.bribeza.chat.conversation

import com.bribeza.chat.data.entity.ChatMessageInfo

internal fun ConversationViewModel.onReceivedEnd(
    messages: List<ChatMessageInfo>,
    conversationId: String,
    question: String
) {
    isLoading = false
    removeTrailingMessages()
    this@onReceivedEnd.messages.addAll(messages)
    this@onReceivedEnd.messages.lastOrNull()?.let { message ->
        if(message.isSensitiveHit()
        ) {
            currentConversation?.let { sendMessageToServer(question, it) }
        }
    }
    generatingState.postValue(true)
}
