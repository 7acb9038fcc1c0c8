/*
 * Search request serialized by Gson under snake_case keys. Defaults are an empty keyword and
 * custom site id, US site ids for both stores, useAsin 0 and an empty store list.
 */
package com.veltania.code.qrscanner.base.server.request

import com.google.gson.annotations.SerializedName
import com.bribeza.networklibrary.http.librequest.BaseRequest

class SearchRequest : BaseRequest() {
    @SerializedName("keyword")
    var keyword: String = ""

    @SerializedName("amazon_keepa_site_id")
    var amazonSiteId: String = "US"

    @SerializedName("ebay_site_id")
    var ebaySiteId: String = "EBAY-US"

    @SerializedName("custom_site_id")
    var customSiteId: String = ""

    /**
     * Int flag sent as is rather than a boolean; 0 unless set.
     */
    @SerializedName("amazon_keepa_use_asin")
    var useAsin: Int = 0

    @SerializedName("stores")
    var storeList: ArrayList<String> = ArrayList()
}
