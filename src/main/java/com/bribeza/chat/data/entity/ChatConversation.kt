package com.bribeza.chat.data.entity

/** A conversation with one role (userId is the role id). */
data class ChatConversation(
    val id: Long = 0L,
    val conversationId: String = "",
    val name: String = "",
    val userId: String = "",
    val avatar: String = "",
)
