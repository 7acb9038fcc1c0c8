/*
 * Request model whose two nullable fields go out under Gson as suffix_name and business_type,
 * alongside whatever BaseRequest adds.
 */
package com.veltania.code.qrscanner.base.server.request

import com.google.gson.annotations.SerializedName
import com.bribeza.networklibrary.http.librequest.BaseRequest

class ObtainUrlRequest : BaseRequest() {
    @SerializedName("suffix_name")
    var suffixName: String? = null

    @SerializedName("business_type")
    var businessType: String? = null
}
