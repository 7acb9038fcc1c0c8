/*
 * A suspending helper that saves one ChatItem under the given message's id through ChatRepository,
 * passing it as a single-element list.
 */
package com.bribeza.chat.conversation

import com.bribeza.chat.data.entity.ChatMessageInfo
import com.bribeza.chat.data.repository.ChatRepository
import com.bribeza.chat.data.response.ChatItem

suspend fun updateAiArtMessageTaskId(
    chatMessage: ChatMessageInfo,
    message: ChatItem
) {
    ChatRepository.getInstance().saveChatItems(chatMessage.id, arrayListOf(message))
}
