package com.veltania.code.qrscanner.setting.contact.bean

import com.google.gson.annotations.SerializedName

/**
 * One row of the contact-us chat: a message of the /chat/user/qa/list answer, or one the screen
 * adds itself (the user's sends, the tip, the topic list, the scanned code, auto replies).
 * state: 0 sending, 1 sent, 2 failed, 3 held back until a reply is reviewed.
 */
data class ContactMessage(
    @SerializedName("message_id") var messageId: Long = 0,
    @SerializedName("text") var text: String = "",
    @SerializedName("image") var image: String = "",
    @SerializedName("comment_time") var commentTime: Long = 0,
    @SerializedName("message_type") var messageType: String = "",
    @SerializedName("is_reviewed") var isReviewed: Boolean = false,
    var isAuto: Boolean = false,
    var isCode: Boolean = false,
    var state: Int = 1,
    var topic: List<String> = emptyList()
)
