/*
 * Gson reads the pop_up object into this, one ComboInfo per holiday, new_user and default key.
 */
package com.bribeza.iap.server.response.purchase

import com.google.gson.annotations.SerializedName

data class PopUpBean(
    @SerializedName("holiday")
    val holiday: ComboInfo = ComboInfo(),
    @SerializedName("new_user")
    val newUser: ComboInfo = ComboInfo(),
    @SerializedName("default")
    val default: ComboInfo = ComboInfo()
) {
    /**
     * Names newUser as in Kotlin, not by its JSON key.
     */
    override fun toString(): String {
        return "PopUpBean(holiday=$holiday, newUser=$newUser, default=$default)"
    }
}
