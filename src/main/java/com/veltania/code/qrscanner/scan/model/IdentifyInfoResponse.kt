/*
 * Gson fills two mutable URL strings from the upload_url and view_url JSON keys, and the class is
 * Serializable.
 */
package com.veltania.code.qrscanner.scan.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IdentifyInfoResponse(
    @SerializedName("upload_url")
    var uploadUrl: String = "",
    @SerializedName("view_url")
    var viewUrl: String = "",
) : Serializable
