/*
 * Gson model of the push-message reply: a list of pairs of role id and content, where each field
 * takes its default when the JSON leaves it out.
 */
package com.bribeza.chat.data.response

import com.google.gson.annotations.SerializedName

/** /chat/user/role/push_message: a first line per role. */
data class PushMessageResponse(
    @SerializedName("messages") val messages: List<PushMessage> = emptyList(),
) {
    data class PushMessage(
        @SerializedName("role_id") val roleId: String = "",
        @SerializedName("content") val content: String = "",
    )
}
