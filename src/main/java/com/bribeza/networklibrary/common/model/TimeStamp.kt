/*
 * Gson model that maps the JSON "ts" field to time, which stays -1 when absent.
 */
package com.bribeza.networklibrary.common.model

import com.google.gson.annotations.SerializedName

data class TimeStamp(
    @SerializedName("ts") var time: Long = -1
) {
    override fun toString(): String {
        return "TimeStamp(time=$time)"
    }
}
