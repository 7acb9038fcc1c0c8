package com.veltania.code.qrscanner.setting.contact.bean

import com.google.gson.annotations.SerializedName

/** The /chat/user/qa/unread answer: how many replies the user has not read yet. */
data class ContactUnreadResponse(
    @SerializedName("count") var count: Int = 0
)
