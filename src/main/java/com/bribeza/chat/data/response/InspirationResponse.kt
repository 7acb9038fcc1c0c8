package com.bribeza.chat.data.response

import com.google.gson.annotations.SerializedName

/** Answer of /video_maker/ai/inspiration/recommend for a role's tag: its picture ideas and the ratios offered. */
data class InspirationResponse(
    @SerializedName("inspirations") val inspirations: List<AiArtInspiration> = emptyList(),
    @SerializedName("ratios") val ratios: List<RatioItem> = emptyList(),
)
