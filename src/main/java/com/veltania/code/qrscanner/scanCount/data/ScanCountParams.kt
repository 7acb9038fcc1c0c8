/*
 * Request body for the scan count call, serialized by Gson; target is "general" unless the caller
 * sets it.
 */
package com.veltania.code.qrscanner.scanCount.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ScanCountParams : Serializable {
    @SerializedName("image")
    var image: String=""
    @SerializedName("target")
    var target: String="general"

}
