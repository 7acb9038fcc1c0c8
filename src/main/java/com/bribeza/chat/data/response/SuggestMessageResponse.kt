package com.bribeza.chat.data.response

import com.google.gson.annotations.SerializedName

/** /chat/suggest: suggestions keyed by audience ("man", "girl"). */
data class SuggestMessageResponse(
    @SerializedName("suggestions") val suggestions: Map<String, SuggestMessage> = emptyMap(),
)
