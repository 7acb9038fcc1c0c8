/*
 * Carries a product's name, image and source link read by Gson; absent keys stay empty strings,
 * and Serializable permits Java serialization.
 */
package com.veltania.code.qrscanner.scanResult.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoogleProductBean(
    @SerializedName("product_name")
    var productName: String = "",
    @SerializedName("image")
    var image: String = "",
    @SerializedName("source_link")
    var sourceLink: String = ""
) : Serializable
