/*
 * Gson-mapped result of the scan count call, carrying an image string and its count.
 */
package com.veltania.code.qrscanner.scanCount.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ScanCountResponse(
    @SerializedName("image")
    var image: String="",
    @SerializedName("count")
    var count: Int=0
) : Serializable
