package com.veltania.code.qrscanner.setting.contact.bean

import com.google.gson.annotations.SerializedName

/** The /chat/user/qa/list answer: the conversation's messages, oldest first. */
data class ContactHistoryListResponse(
    @SerializedName("messages") var messages: List<ContactMessage> = emptyList()
)
