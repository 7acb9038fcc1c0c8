package com.bribeza.chat.model

import com.bribeza.chat.data.response.RoleItem

/** A role the user has chatted with, as the role strip lists it. */
data class ChatUserInfo(
    val roleId: String,
    val roleInfo: RoleItem? = null,
)
