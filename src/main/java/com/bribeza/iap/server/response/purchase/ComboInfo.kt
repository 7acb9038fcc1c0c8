/*
 * Gson model of a combo promotion: the purchase items plus popup display fields such as titles,
 * descriptions, button text and media. Every field has a default, so missing JSON keys leave empty
 * strings, empty lists or zero.
 */
package com.bribeza.iap.server.response.purchase

import com.google.gson.annotations.SerializedName

/**
 * Only purchaseList is read-only; the other fields are var, and the start and end times and cv
 * values stay raw strings with no parsing here.
 */
data class ComboInfo (
    @SerializedName("subscription_list")
    val purchaseList:List<PurchaseItem> = emptyList(),
    @SerializedName("start_time")
    var startTime:String = "",
    @SerializedName("end_time")
    var endTime:String = "",
    @SerializedName("start_cv")
    var starCv:String = "",
    @SerializedName("end_cv")
    var endCv:String = "",
    @SerializedName("duration")
    var duration: Int = 0,
    @SerializedName("title")
    var title:String = "",
    @SerializedName("title_image")
    var titleImage: List<String> = emptyList(),
    @SerializedName("pop_up_type")
    var popupType:String = "",
    @SerializedName("main_desc")
    var mainDesc:String = "",
    @SerializedName("sub_desc")
    var subDesc:String = "",
    @SerializedName("button_title")
    var buttonTitle:String = "",
    @SerializedName("promotion_name")
    var promotionName:String = "",
    @SerializedName("group_index")
    var groupIndex:String = "",
    @SerializedName("media_content")
    var mediaContent:List<String> = emptyList(),
    @SerializedName("media_type")
    var mediaType:String = "",
    @SerializedName("version")
    var version: Int = 0
)
