package com.bribeza.chat.data.entity

import com.bribeza.chat.base.constants.ChatConstants
import com.bribeza.chat.data.response.ChatItem
import java.util.Date

/**
 * One row of the chat history: who it is from (ChatConstants.ChatEvents), its state
 * (ChatConstants.TaskStatuses) and its items.
 */
data class ChatMessageInfo(
    var id: Long = 0L,
    val conversationId: String,
    val messageItems: ArrayList<ChatItem>,
    var state: String = "",
    val from: String = "",
    val questionText: String = "",
    var extra: String = "",
    var photoCreateTime: Long = 0L,
    val recordCreateTime: Date = Date(),
) {
    /** The text a waiting or generating reply answers. */
    val answerOfInput: String
        get() = questionText

    /** The reply was cut by the server's content check. */
    fun isSensitiveHit(): Boolean =
        messageItems.any { it.type == ChatConstants.ContentTypes.INTERRUPT_ERROR }
}
