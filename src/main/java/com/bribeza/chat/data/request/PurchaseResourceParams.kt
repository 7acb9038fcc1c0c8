package com.bribeza.chat.data.request

import com.google.gson.annotations.SerializedName

/** Body of /chat/pay/resource. */
data class PurchaseResourceParams(
    @SerializedName("product_id") val productId: String,
    @SerializedName("purchase_token") val purchaseToken: String,
)
