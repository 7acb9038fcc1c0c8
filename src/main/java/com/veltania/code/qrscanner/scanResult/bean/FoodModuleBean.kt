/*
 * Holds one food module read from JSON by Gson, each property bound to the key in its
 * SerializedName; every property has a default, so absent keys keep it.
 */
package com.veltania.code.qrscanner.scanResult.bean

import com.google.gson.annotations.SerializedName

data class FoodModuleBean(
    @SerializedName(value = "left")    var left: Int? = null,
    @SerializedName(value = "title")   var title: String = "",
    @SerializedName(value = "info")    var info: String = "",
    @SerializedName(value = "name")    var name: String = "",
    @SerializedName(value = "nutritionType") var nutritionType: String = "",
    @SerializedName(value = "processType")   var processType: String = "",
    @SerializedName(value = "hasOil")       var hasOil: Boolean = false
)
