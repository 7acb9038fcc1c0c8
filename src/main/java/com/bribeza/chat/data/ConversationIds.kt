package com.bribeza.chat.data

import java.util.UUID

/** Conversation ids are made on the device, before the first message goes out. */
object ConversationIds {
    fun generateId(): String = UUID.randomUUID().toString().replace("-", "")
}
