package com.bribeza.iap.server.response.purchase

import com.google.gson.annotations.SerializedName

/**
 * Same shape as PurchasePageBean, read from pop_up; absent variants fall back to
 * default-constructed instances.
 */
data class PopUpBean(
    @SerializedName("holiday")
    val holiday: FarsiMetricsPresentation_2 = FarsiMetricsPresentation_2(),
    @SerializedName("new_user")
    val newUser: FarsiMetricsPresentation_2 = FarsiMetricsPresentation_2(),
    @SerializedName("default")
    val default: FarsiMetricsPresentation_2 = FarsiMetricsPresentation_2()
) {
    override fun toString(): String {
        return "PopUpBean(holiday=$holiday, newUser=$newUser, default=$default)"
    }
}
