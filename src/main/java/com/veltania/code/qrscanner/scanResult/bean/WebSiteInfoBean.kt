/*
 * Holds website preview fields read from JSON by Gson; every field defaults to an empty string, so
 * an absent key leaves that field empty.
 */
package com.veltania.code.qrscanner.scanResult.bean

import com.google.gson.annotations.SerializedName

data class WebSiteInfoBean( @SerializedName(value = "thumb") var thumb:String = "",  @SerializedName(value = "siteName") var siteName:String = "",
                            @SerializedName(value = "title") var title:String = "", @SerializedName(value = "description") var description:String = "",
                            @SerializedName(value = "image") var image:String = "")
