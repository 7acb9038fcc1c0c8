/*
 * Gson reads the subscription_page object into this, keyed like PopUpBean by holiday, new_user and
 * default.
 */
package com.bribeza.iap.server.response.purchase

import com.google.gson.annotations.SerializedName

data class PurchasePageBean(
    @SerializedName("holiday")
    val holiday: ComboInfo = ComboInfo(),
    @SerializedName("new_user")
    val newUser: ComboInfo = ComboInfo(),
    @SerializedName("default")
    val default: ComboInfo = ComboInfo()
) {
    /**
     * Each ComboInfo prints through its own toString.
     */
    override fun toString(): String {
        return "PurchasePageBean(holiday=$holiday, newUser=$newUser, default=$default)"
    }
}
