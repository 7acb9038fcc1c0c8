package com.bribeza.chat.data.response

import com.google.gson.annotations.SerializedName

/** A ready-made picture idea of /video_maker/ai/inspiration/recommend: picking it fills the prompt and the style. */
data class AiArtInspiration(
    @SerializedName("id") val id: String = "",
    @SerializedName("prompt") val prompt: String = "",
    @SerializedName("style") val style: String = "",
    @SerializedName("image") val image: String = "",
)
