package com.bribeza.chat.data.response

import com.google.gson.annotations.SerializedName

/** /chat/role/list */
data class ChatRoleResponse(
    @SerializedName("roles") val roles: List<RoleItem> = emptyList(),
)
