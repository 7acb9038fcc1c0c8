/*
 * Gson model for a response with an error code, a message and a lock string; when the JSON omits
 * them they keep -1 and empty strings.
 */
package com.bribeza.networklibrary.common.model

import com.google.gson.annotations.SerializedName

data class RegionsLimitBean(
    @SerializedName("error") var error: Int = -1,
    @SerializedName("msg") var msg: String = "",
    @SerializedName("lock") var lock: String = ""
) {
    override fun toString(): String {
        return "RegionsLimitBean(error=$error, msg=$msg, lock=$lock)"
    }
}
