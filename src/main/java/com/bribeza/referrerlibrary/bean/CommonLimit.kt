/*
 * Gson-mapped settings: a nullable debug_state flag and a label defaulting to zero.
 */
package com.bribeza.referrerlibrary.bean

import com.google.gson.annotations.SerializedName

data class CommonLimit(
    @SerializedName("debug_state") var debugState :Boolean?= null,
    @SerializedName("label")var label :Int = 0
)
