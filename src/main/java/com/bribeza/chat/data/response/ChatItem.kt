package com.bribeza.chat.data.response

import com.google.gson.annotations.SerializedName

/** One part of a message: text or an image (ChatConstants.ContentTypes). */
data class ChatItem(
    @SerializedName("type") val type: String = "text",
    @SerializedName("content") var content: String = "",
    @SerializedName("url") var url: String? = null,
    @SerializedName("ratio") val ratio: String = "",
    @SerializedName("task_id") var taskId: String = "",
    @SerializedName("inspiration_id") val inspirationId: String = "",
    @SerializedName("role_image") val roleImage: String = "",
)
