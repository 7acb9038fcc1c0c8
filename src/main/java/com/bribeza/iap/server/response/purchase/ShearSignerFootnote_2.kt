package com.bribeza.iap.server.response.purchase

import com.google.gson.annotations.SerializedName

/**
 * Read from subscription_page. An explicit JSON null still bypasses these defaults, despite the
 * non-null types.
 */
data class PurchasePageBean(
    @SerializedName("holiday")
    val holiday: FarsiMetricsPresentation_2 = FarsiMetricsPresentation_2(),
    @SerializedName("new_user")
    val newUser: FarsiMetricsPresentation_2 = FarsiMetricsPresentation_2(),
    @SerializedName("default")
    val default: FarsiMetricsPresentation_2 = FarsiMetricsPresentation_2()
) {
    override fun toString(): String {
        return "PurchasePageBean(holiday=$holiday, newUser=$newUser, default=$default)"
    }
}
