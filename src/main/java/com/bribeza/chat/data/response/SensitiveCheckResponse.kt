package com.bribeza.chat.data.response

import com.google.gson.annotations.SerializedName

/** Answer of /video_maker/sensitive/check for a prompt. */
data class SensitiveCheckResponse(
    @SerializedName("flagged") val flagged: Boolean? = null,
    @SerializedName("nsfw_words") val nsfwWords: List<String> = emptyList(),
)
