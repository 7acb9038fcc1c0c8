package com.bribeza.chat.data.response

import com.google.gson.annotations.SerializedName

/** A group of suggested first messages. */
data class SuggestMessage(
    @SerializedName("messages") val messages: List<String> = emptyList(),
    var index: Int = 0,
)
