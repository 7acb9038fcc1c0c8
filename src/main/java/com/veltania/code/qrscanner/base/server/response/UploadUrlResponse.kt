/*
 * Response mapping the JSON keys upload_url and view_url onto two string fields, each defaulting
 * to empty.
 */
package com.veltania.code.qrscanner.base.server.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UploadUrlResponse(
        @SerializedName("upload_url")
        var upload_url: String = "",
        @SerializedName("view_url")
        var view_url: String = ""
): Serializable
