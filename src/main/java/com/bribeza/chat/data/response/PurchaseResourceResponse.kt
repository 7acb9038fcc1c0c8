package com.bribeza.chat.data.response

import com.google.gson.annotations.SerializedName

/** /chat/pay/resource: what a verified purchase adds. */
data class PurchaseResourceResponse(
    @SerializedName("times") val times: Int = 0,
)
