/*
 * Gson maps the purchase config answer here: the pop_up and subscription_page sections plus one
 * random_discount ComboInfo.
 */
package com.bribeza.iap.server.response.purchase

import com.google.gson.annotations.SerializedName

/**
 * With every field defaulted, a section the JSON omits stays an empty bean, not null.
 */
data class PurchaseConfigResponse(
    @SerializedName("pop_up")
    val popUpBean: PopUpBean = PopUpBean(),
    @SerializedName("subscription_page")
    val purchasePageBean: PurchasePageBean = PurchasePageBean(),
    @SerializedName("random_discount")
    val randomDiscountBean: ComboInfo = ComboInfo()
) {
    override fun toString(): String {
        return "PurchaseConfigResponse(popUpBean=$popUpBean, purchasePageBean=$purchasePageBean, randomDiscountBean=$randomDiscountBean)"
    }
}
