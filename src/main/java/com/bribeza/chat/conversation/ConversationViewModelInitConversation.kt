/*
 * Loads a role's stored conversations and rebuilds the view model's message list from them, or
 * creates a new conversation when none are stored. When stored ones exist, the caller's callback
 * gets the list first, and the messages are then appended on the main dispatcher.
 */
package com.bribeza.chat.conversation

import androidx.lifecycle.viewModelScope

import com.bribeza.chat.data.entity.ChatConversationsCombo
import com.bribeza.chat.data.entity.ChatMessageInfo
import com.bribeza.chat.data.repository.ChatRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun ConversationViewModel.initConversation(
    roleId: String,
    callback: (List<ChatConversationsCombo>) -> Unit
) {
    // On an empty list the caller's callback is not invoked; the prologue callback seeds the new
    // conversation instead.
    val list = ChatRepository.getInstance().getConversationCombos(roleId)
    if (list.isEmpty()) {
        createNewConversation(callback = ConversationViewModelInitConversationCallback(this@initConversation))
    } else {
        callback.invoke(list)
        viewModelScope.launch(Dispatchers.Main) {
            list.forEachIndexed { index, chatConversationsCombo ->
                if (index > 0 && list.lastIndex != index) {
                    // 在 1 以及后面（最后一个除外）的历史会话 messages 之前添加一个标记
                    messages.add(
                        ChatMessageInfo(
                            conversationId = "",
                            from = "new_conversation",
                            messageItems = arrayListOf()
                        )
                    )
                }
                messages.addAll(chatConversationsCombo.messages)
                // Three combos A, B, C yield the messages A, marker, B, C, and C becomes the
                // current conversation.
                if (list.lastIndex == index) {
                    currentConversation = chatConversationsCombo.conversation
                }
            }
            generatingState.value = true
            checkMessage()
        }
    }
}
