/*
 * Seeds a newly created conversation with the role's prologue message. When image generation is
 * enabled and the role has a non-blank style id, it also adds an image guide message. It then
 * saves the prologue text and sets generatingState on the main dispatcher.
 */
package com.bribeza.chat.conversation

import androidx.lifecycle.viewModelScope

import com.bribeza.chat.access.AccessManager
import com.bribeza.chat.data.MessageManager
import com.bribeza.chat.data.entity.ChatConversation
import com.bribeza.chat.data.entity.ChatMessageInfo
import com.bribeza.chat.data.response.ChatItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implemented as Function1 so it can be passed directly as the (ChatConversation) -> Unit
 * callback.
 */
internal class ConversationViewModelInitConversationCallback(
    private val model: ConversationViewModel
) : Function1<ChatConversation, Unit> {
    override fun invoke(it: ChatConversation) {
        val items = arrayListOf(ChatItem("text", model.roleInfo.prologue.text))
        val messageInfo = ChatMessageInfo(
            conversationId = it.conversationId,
            messageItems = items,
            from = "preset"
        )
        model.messages.add(messageInfo)
        with(AccessManager.getInstance()) {
            if (enabledGenerateImg) {
                // A null sd and a null or blank styleId both skip the image message.
                if (!model.roleInfo.sd?.styleId.isNullOrBlank()) {
                    val items = arrayListOf(ChatItem("img", roleImage = model.roleInfo.roleImage))
                    val messageInfo = ChatMessageInfo(
                        conversationId = it.conversationId,
                        messageItems = items,
                        from = "server_ai_art_guide"
                    )
                    model.messages.add(messageInfo)
                }
            }
        }
        // Only the prologue text is saved here, not the image message.
        MessageManager.savePrologue(it.conversationId, arrayListOf(model.roleInfo.prologue.text))
        model.viewModelScope.launch(Dispatchers.Main) {
            model.generatingState.value = true
        }
    }
}
