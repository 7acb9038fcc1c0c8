package com.bribeza.chat.data.request

import com.google.gson.annotations.SerializedName

/** Body of /video_maker/sd_task/new: a picture from a prompt. */
data class SdTaskParams(
    @SerializedName("prompt") val prompt: String,
    @SerializedName("style") val style: String,
    @SerializedName("ratio") val ratio: String,
    @SerializedName("inspiration_id") val inspirationId: String,
)
