/*
 * Gson fills each field from its SerializedName key when ChannelHelper.getInstallInfo reads the
 * cached record; every field starts null, so keys the record lacks stay null.
 */
package com.bribeza.networklibrary.common.model

import com.google.gson.annotations.SerializedName

/**
 * The stored install attribution (CacheKeys.FILE_INSTALL_INFO) that requests carry.
 */
class HttpInstallInfoBean {
    @SerializedName("cnl")
    var cnl: String? = null

    /**
     * Read from pcnl, the same key BaseRequest sends.
     */
    @SerializedName("pcnl")
    var pCnl: String? = null

    @SerializedName("utm_source")
    var utmSource: String? = null

    @SerializedName("utm_campaign")
    var utmCampaign: String? = null

    @SerializedName("utm_medium")
    var utmMedium: String? = null

    @SerializedName("utm_content")
    var utmContent: String? = null

    @SerializedName("utm_country")
    var utmCountry: String? = null

    @SerializedName("utm_creative_id")
    var utmCreativeId: String? = null
}
