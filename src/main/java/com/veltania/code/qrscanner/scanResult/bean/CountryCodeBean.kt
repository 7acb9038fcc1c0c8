/*
 * Gson reads a JSON "data" array of countries, each holding a list of codes, one country code and
 * an English name; absent keys stay empty.
 */
package com.veltania.code.qrscanner.scanResult.bean

import com.google.gson.annotations.SerializedName

data class CountryCodeBean(
    @SerializedName("data")
    var data: List<Data> = listOf()
) {
    data class Data(
        @SerializedName("code")
        var code: List<String> = listOf(),
        @SerializedName("country_code")
        var countryCode: String = "",
        @SerializedName("name_en")
        var nameEn: String = ""
    )
}
