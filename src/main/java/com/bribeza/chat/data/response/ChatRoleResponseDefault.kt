package com.bribeza.chat.data.response

import com.google.gson.annotations.SerializedName

/** /chat/user/role/recommend: the roles offered before the user picks one. */
data class ChatRoleResponseDefault(
    @SerializedName("roles") val roles: List<RoleItem> = emptyList(),
)
