package com.bribeza.chat.data

import com.bribeza.chat.data.entity.ChatMessageInfo
import com.bribeza.chat.data.repository.ChatRepository
import com.bribeza.chat.data.response.ChatItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Stores the messages the chat shows without a request, so the history keeps them. */
object MessageManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Keeps the role's opening lines as the first rows of a new conversation. */
    fun savePrologue(conversationId: String, texts: ArrayList<String>) {
        scope.launch {
            texts.forEach {
                ChatRepository.getInstance().saveMessage(
                    ChatMessageInfo(conversationId = conversationId, messageItems = arrayListOf(ChatItem("text", it)), from = "preset")
                )
            }
        }
    }
}
