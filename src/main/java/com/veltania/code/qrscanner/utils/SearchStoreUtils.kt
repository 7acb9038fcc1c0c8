/*
 * Maps the SIM operator's mobile country code, read through DeviceUtil, to a country code or an
 * eBay site ID for store searches. countryCode and ebayCode look the code up in their own tables
 * and fall back to US values when it is empty or unlisted, while localeTag asks MccCountryCodes
 * and returns an empty string instead. Each call reads the operator again, so no state is kept.
 */
package com.veltania.code.qrscanner.utils

import android.content.Context

import com.veltania.code.qrscanner.base.i18n.MccCountryCodes
import com.veltania.code.qrscanner.base.util.DeviceUtil

/**
 * 将地区码根据不同国家 转换为 ebay 的自定义格式
 */
object SearchStoreUtils {

    /**
     * Keys are three-digit MCCs, and several territories share their parent country's site, e.g.
     * "346" gives "EBAY-GB"; an unlisted code such as "440" falls back to "EBAY-US" in ebayCode.
     */
    private val ebayCodeByMcc = hashMapOf(
            // United States
            "310" to "EBAY-US",
            "311" to "EBAY-US",
            "313" to "EBAY-US",
            "316" to "EBAY-US",
            // United Kingdom
            "234" to "EBAY-GB",
            "235" to "EBAY-GB",
            "266" to "EBAY-GB", // GIBRALTAR
            "346" to "EBAY-GB", // CAYMAN ISLANDS
            // Germany
            "262" to "EBAY-DE",
            // France
            "208" to "EBAY-FR",
            "308" to "EBAY-FR", // SAINT PIERRE AND MIQUELON
            "340" to "EBAY-FR", // GUADELOUPE
            "546" to "EBAY-FR", // NEW CALEDONIA
            "547" to "EBAY-FR", // FRENCH POLYNESIA
            "647" to "EBAY-FR", // REUNION
            // Italy
            "222" to "EBAY-IT",
            // Spain
            "214" to "EBAY-ES",
            // Canada
            "302" to "EBAY-ENCA",
            // Netherlands
            "204" to "EBAY-NL",
            "362" to "EBAY-NL", // CURACAO, BONAIRE, SINT MAARTEN
            "363" to "EBAY-NL", // ARUBA
            // Australia
            "505" to "EBAY-AU",
            // Switzerland
            "228" to "EBAY-CH",
            // India
            "404" to "EBAY-IN",
            "405" to "EBAY-IN",
            // Poland
            "260" to "EBAY-PL",
            // Austria
            "232" to "EBAY-AT",
            // Ireland
            "272" to "EBAY-IE",
            // Malaysia
            "502" to "EBAY-MY",
            // Singapore
            "525" to "EBAY-SG",
            // Hong Kong
            "454" to "EBAY-HK",
            // Philippines
            "515" to "EBAY-PH",
            // Belgium
            "206" to "EBAY-FRBE"
    )

    /**
     * Covers a different set from the eBay table: "440" gives "JP" here but has no eBay site,
     * while "505" appears only in the eBay table.
     */
    private val countryByMcc = hashMapOf(
            "310" to "US",
            "311" to "US",
            "313" to "US",
            "316" to "US",
            "234" to "GB",
            "235" to "GB",
            "266" to "GB", // GIBRALTAR
            "346" to "GB", // CAYMAN ISLANDS
            "262" to "DE",
            "208" to "FR",
            "308" to "FR", // SAINT PIERRE AND MIQUELON
            "340" to "FR", // GUADELOUPE
            "546" to "FR", // NEW CALEDONIA
            "547" to "FR", // FRENCH POLYNESIA
            "647" to "FR", // REUNION
            "440" to "JP",
            "302" to "CA",
            "460" to "CN",
            "222" to "IT",
            "214" to "ES",
            "404" to "IN",
            "405" to "IN",
            "334" to "MX"
    )

    /**
     * Plain string keys naming the search backends, compile-time constants so they can serve in
     * when branches and annotations.
     */
    object SearchSource {
        const val EBAY = "ebay"
        const val OPEN_FOOD = "open_food"
        const val AMAZON_KEEPA = "amazon_keepa"
        const val SERP_WALMART = "serp_walmart"
        const val CUSTOM = "custom"
    }

    fun countryCode(context: Context): String {
        val mcc = DeviceUtil.getSimOperatorPrefix(context)

        if(mcc.isNotEmpty()) {
            // The inner return leaves the function with a match; the Elvis then gives "US" for an
            // MCC not in the table, e.g. "999".
            return countryByMcc[mcc]?.let{ return it } ?: "US"
        }
        return "US"
    }

    fun localeTag(context: Context) : String {
        val mcc = DeviceUtil.getSimOperatorPrefix(context)
        // Unlike the other two, this skips the empty check and yields an empty string, not a
        // default country, when MccCountryCodes finds nothing.
        return MccCountryCodes.getCountryCode(mcc) ?: ""
    }

    fun ebayCode(context: Context) : String {
        val mcc = DeviceUtil.getSimOperatorPrefix(context)

        if(mcc.isNotEmpty()) {
            return ebayCodeByMcc[mcc]?.let{ return it } ?: "EBAY-US"
        }
        return "EBAY-US"
    }
}
