package com.bribeza.chat.data.request

import com.google.gson.annotations.SerializedName

/** Body of /chat/user/conversation/record. */
data class ConversationRecordParams(
    @SerializedName("role_id") val roleId: String,
    @SerializedName("conversation_id") val conversationId: String,
)
