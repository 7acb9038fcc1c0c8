package com.bribeza.chat.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A chat role as /chat/role/list serves it. */
data class RoleItem(
    @SerializedName("role_id") val roleId: String = "",
    @SerializedName("role_name") val roleName: String = "",
    @SerializedName("role_type") val roleType: String = "",
    @SerializedName("role_icon") val roleIcon: String = "",
    @SerializedName("role_image") val roleImage: String = "",
    @SerializedName("role_avatars") val roleAvatars: List<String> = emptyList(),
    @SerializedName("role_tags") val roleTags: List<String> = emptyList(),
    @SerializedName("gender") val gender: Int = 0,
    @SerializedName("prologue") val prologue: Prologue = Prologue(),
    @SerializedName("qas") val qas: List<Qa> = emptyList(),
    @SerializedName("sd") val sd: Sd? = null,
) {
    /** The role's opening line. */
    data class Prologue(@SerializedName("text") val text: String = "")

    /** A suggested question: shown as question, sent as apiQuestion; travels in an Intent extra. */
    data class Qa(
        @SerializedName("question") val question: String = "",
        @SerializedName("api_question") val apiQuestion: String = "",
    ) : Serializable

    /** Image generation settings of a role that draws. */
    data class Sd(
        @SerializedName("style_id") val styleId: String? = null,
        @SerializedName("tag_id") val tagId: String? = null,
    )
}
