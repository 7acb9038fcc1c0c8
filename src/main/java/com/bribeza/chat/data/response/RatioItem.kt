package com.bribeza.chat.data.response

import com.google.gson.annotations.SerializedName

/** An aspect ratio offered for image generation, e.g. "1:1". */
data class RatioItem(
    @SerializedName("radio") val radio: String = "1:1",
) {
    companion object {
        fun default(): RatioItem = RatioItem()
    }
}
