package com.bribeza.chat.data.entity

/** A conversation with its messages, oldest first. */
data class ChatConversationsCombo(
    val conversation: ChatConversation,
    val messages: List<ChatMessageInfo>,
)
