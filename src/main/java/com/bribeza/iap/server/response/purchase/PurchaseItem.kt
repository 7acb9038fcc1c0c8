package com.bribeza.iap.server.response.purchase

import com.google.gson.annotations.SerializedName

/**
 * One plan of a ComboInfo's subscription_list. Defaults give Gson a no-arg constructor.
 */
data class PurchaseItem(
    @SerializedName("product_id")
    var productId: String = "",
    @SerializedName("product_type")
    var productType: String = "",
    // "subs", "inapp" or "lifetime"
    @SerializedName("type")
    var type: String = "",
    @SerializedName("period")
    var period: String = "",
    @SerializedName("price")
    var price: String = "",
    @SerializedName("localized_price")
    var localizedPrice: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("button_title")
    var buttonText: String = ""
)
