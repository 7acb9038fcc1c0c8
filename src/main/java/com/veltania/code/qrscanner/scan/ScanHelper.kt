/*
 * Holds app-wide scan state and turns scan results into display text. Scan and result-page
 * counters, the rating flag and the batch flag live in companion fields. The counters are mirrored
 * to CacheManager, so restoreCounters should run before any counter is read or incremented.
 * Country-prefix tables are parsed from JSON assets on first use and matched against a barcode's
 * leading digits. Contact, event, food and other results are flattened into newline-separated
 * strings, and repeated raw texts are filtered out when results are merged.
 */
package com.veltania.code.qrscanner.scan

import android.content.Context

import com.veltania.code.qrscanner.scanResult.bean.CountryCodeBean
import com.veltania.code.qrscanner.scanResult.bean.FoodInfoResponse
import com.veltania.code.qrscanner.scanResult.bean.ScanResultBean
import com.veltania.code.qrscanner.utils.typeNameFromCode
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager

import java.util.ArrayList
import java.util.Locale

class ScanHelper {

    companion object {
        /**
         * In-memory mirrors of the persisted counters; they start at 0 in each process until
         * restoreCounters loads the stored values.
         */
        private var scanCount = 0
        private var resultPageCount = 0
        /**
         * Each asset is read and parsed only on first access; Kotlin's default lazy is
         * synchronized, so concurrent first calls parse once.
         */
        private val countryCodeLazy = lazy { readCountryCode() }
        private val bookCountryCodeLazy = lazy { readBookCountryCode() }
        /**
         * Only setRatingEnabled and dismissRatingForever change this, so it reads false until one
         * of them runs in the current process.
         */
        private var ratingEnabled = false
        private var batchScan = false

        private const val KEY_FEATURE_ENABLED = "sp_key_scan_feature_enabled"
        private const val KEY_RATING_ENABLED = "sp_key_scan_rating_enabled"
        private const val KEY_RATING_SHOWN = "sp_key_scan_rating_shown"
        private const val KEY_RATING_TWO_SHOWN = "sp_key_scan_rating_two_shown"
        private const val KEY_RATING_FIVE_SHOWN = "sp_key_scan_rating_five_shown"
        private const val KEY_SCAN_COUNT = "sp_key_scan_scan_count"

        /**
         * Batch scan collects every code seen into one list instead of opening each result.
         */
        fun isBatchScan(): Boolean = batchScan

        fun setBatchMode(enabled: Boolean) {
            batchScan = enabled
        }

        private fun readCountryCode(): CountryCodeBean {
            val readAssetString = ResourceUtils.readAssets2String("country_code.json")
            return GsonUtils.fromJson(readAssetString, CountryCodeBean::class.java)
        }

        private fun readBookCountryCode(): CountryCodeBean {
            val readAssetString = ResourceUtils.readAssets2String("book_country_code.json")
            return GsonUtils.fromJson(readAssetString, CountryCodeBean::class.java)
        }

        private fun bookCountryCode(): CountryCodeBean = bookCountryCodeLazy.value

        private fun countryCode(): CountryCodeBean = countryCodeLazy.value

        /**
         * Passing false writes false to the cache permanently, and passing true never resets it.
         * The result is the stored value, which defaults to true when nothing has been written.
         */
        fun resolveFlag(enabled: Boolean = true): Boolean {
            if (!enabled) {
                CacheManager.put(KEY_FEATURE_ENABLED, false)
            }
            return CacheManager.getBoolean(KEY_FEATURE_ENABLED, true)
        }

        /**
         * Without a context and without a match the result is "". Without a match but with a
         * context, it is the unknown-area string.
         */
        fun findAreaName(context: Context?, barcode: String, useBookCode: Boolean = false): String {
            val countryCode = if (useBookCode) bookCountryCode() else countryCode()
            var areaName = context?.getString(R.string.unknow_area)
            // A GS1 prefix is the start of the code: the country whose prefix begins it.
            for (country in countryCode.data) {
                val matchedCode = country.code.findLast {
                    barcode.startsWith(it)
                }
                if (matchedCode != null) {
                    areaName = country.nameEn
                }
            }
            return areaName ?: ""
        }

        /**
         * A null result yields "". Email, Phone and Website can yield null when the matching
         * sub-object or field is missing.
         */
        fun toDisplayText(result: ScanResultBean?): String? {
            if (result == null) return ""
            return when (typeNameFromCode(result.type)) {
                "Contact" -> {
                    // Only name, organization, title and addresses go through
                    // QuotedPrintableDecoder; phones, emails and URLs are appended as-is. Each
                    // non-blank part ends with a newline.
                    val sb = StringBuilder()
                    val contact = result.contact
                    if (contact != null) {
                        if (!contact.name?.value.isNullOrBlank()) {
                            sb.append(QuotedPrintableDecoder.decode(contact.name?.value))
                            sb.append("\n")
                        }
                        if (!contact.organization.isNullOrBlank()) {
                            sb.append(QuotedPrintableDecoder.decode(contact.organization))
                            sb.append("\n")
                        }
                        if (!contact.title.isNullOrBlank()) {
                            sb.append(QuotedPrintableDecoder.decode(contact.title))
                            sb.append("\n")
                        }
                        contact.phones.forEach {
                            if (!it.number.isNullOrBlank()) {
                                sb.append(it.number)
                                sb.append("\n")
                            }
                        }
                        contact.emails.forEach {
                            if (!it.address.isNullOrBlank()) {
                                sb.append(it.address)
                                sb.append("\n")
                            }
                        }
                        contact.urls.forEach {
                            sb.append(it)
                            sb.append("\n")
                        }
                        contact.addresses.forEach {
                            // joinToString uses its default ", " separator, so lines ["1 Main St",
                            // "Springfield"] become "1 Main St, Springfield" before decoding.
                            sb.append(QuotedPrintableDecoder.decode(it.addressLines.joinToString()))
                            sb.append("\n")
                        }
                    }
                    sb.toString()
                }

                "Email" -> {
                    result.email?.address
                }

                "Event" -> {
                    val sb = StringBuilder()
                    val event = result.event
                    if (event != null) {
                        if (!event.summary.isNullOrBlank()) {
                            sb.append(event.summary)
                            sb.append("\n")
                        }
                        if (!event.location.isNullOrBlank()) {
                            sb.append(event.location)
                            sb.append("\n")
                        }
                        if (!event.description.isNullOrBlank()) {
                            sb.append(event.description)
                            sb.append("\n")
                        }
                        if (!event.start?.value.isNullOrBlank()) {
                            sb.append(event.start?.value)
                            sb.append("\n")
                        }
                        // The end value gets no trailing newline, unlike the earlier event parts.
                        if (!event.end?.value.isNullOrBlank()) {
                            sb.append(event.end?.value)
                        }
                    }
                    sb.toString()
                }

                "Phone" -> {
                    result.phone?.number
                }

                "SMS" -> {
                    val sb = StringBuilder()
                    sb.append(result.sms?.phoneNumber).append('\n')
                    sb.append(result.sms?.message)
                    sb.toString()
                }

                "Website" -> {
                    result.website?.url
                }

                "WiFi" -> {
                    val sb = StringBuilder()
                    sb.append(result.wifi?.ssid).append('\n')
                    sb.append(result.wifi?.password)
                    sb.toString()
                }

                "Product" -> {
                    result.rawText
                }

                else -> result.rawText
            }
        }

        fun setResultPageCount(i: Int) {
            resultPageCount = i
        }

        // Asks for a rating once after the 2nd and once after the 5th scan
        fun showRatingPromptIfNeeded(): Boolean {
            if (CacheManager.getBoolean(KEY_RATING_SHOWN, false)) {
                return false
            }

            val scanCount = scanCountValue()
            // Only exact counts match: a count that jumps from 4 to 6 through addScanCount skips
            // the 5 prompt.
            return when (scanCount) {
                2 -> {
                    if (!CacheManager.getBoolean(KEY_RATING_TWO_SHOWN, false)) {
                        CacheManager.put(KEY_RATING_TWO_SHOWN, true)
                        true
                    } else false
                }

                5 -> {
                    if (!CacheManager.getBoolean(KEY_RATING_FIVE_SHOWN, false)) {
                        CacheManager.put(KEY_RATING_FIVE_SHOWN, true)
                        true
                    } else false
                }

                else -> {
                    false
                }
            }
        }

        fun isRatingEnabled(): Boolean = ratingEnabled

        /**
         * Persists the disabled state and always returns false.
         */
        fun dismissRatingForever(): Boolean {
            CacheManager.put(KEY_RATING_ENABLED, false)
            ratingEnabled = false
            return ratingEnabled
        }

        /**
         * Loads the persisted counters into memory. Without this, the next addScanCount or
         * incrementCounters would overwrite the stored totals with values counted from 0.
         */
        fun restoreCounters() {
            setScanCount(CacheManager.getInt(KEY_SCAN_COUNT, 0))
            setResultPageCount(CacheManager.getInt("sp_key_scan_scan_into_info_result_page_count", 0))
        }

        fun addScanCount(i: Int) {
            // Both writes read the in-memory value before it changes, so cache and memory stay
            // equal: with scanCount 3 and i = 2, both become 5.
            CacheManager.put(KEY_SCAN_COUNT, scanCountValue() + i)
            setScanCount(scanCountValue() + i)
        }

        fun resultPageCountValue(): Int = resultPageCount

        fun scanCountValue(): Int = scanCount

        fun setScanCount(i: Int) {
            scanCount = i
        }

        fun formatFoodInfo(foodInfo: FoodInfoResponse): String {
            var sb = ""
            // Uses the first non-blank of the four name fields in this order, or nothing if all
            // are blank.
            sb += if (!foodInfo.genericName.isNullOrBlank()) {
                "Food:${foodInfo.genericName}\n"
            } else if (!foodInfo.genericNameEn.isNullOrBlank()) {
                "Food:${foodInfo.genericNameEn}\n"
            } else if (!foodInfo.productName.isNullOrBlank()) {
                "Food:${foodInfo.productName}\n"
            } else if (!foodInfo.productNameEn.isNullOrBlank()) {
                "Food:${foodInfo.productNameEn}\n"
            } else {
                ""
            }
            if (!foodInfo.categories.isNullOrBlank()) {
                val appCtx = AppBootstrap.appContext
                sb += "${appCtx.getString(R.string.result_activity_area)}: ${foodInfo.categories}\n"
            }
            if (!foodInfo.nutriscoreGrade.isNullOrBlank()) {
                val appCtx = AppBootstrap.appContext
                // Locale.ROOT keeps upper-casing independent of the device locale, so a grade of
                // "b" shows as "B".
                sb += "${appCtx.getString(R.string.result_food_nutri_score)}: ${
                    foodInfo.nutriscoreGrade.uppercase(Locale.ROOT)
                }\n"
            }
            // The product code is always appended, even when null, and it is the last line, so it
            // has no trailing newline.
            val appCtx = AppBootstrap.appContext
            sb += "${appCtx.getString(R.string.result_food_code)}: ${foodInfo.code}"
            return sb
        }

        /**
         * Updates memory and the cache together, unlike the counters, which are written
         * separately.
         */
        fun setRatingEnabled(z: Boolean) {
            ratingEnabled = z
            CacheManager.put(KEY_RATING_ENABLED, z)
        }

        /**
         * Keeps the items of newList whose rawText appears nowhere in original, in their original
         * order. Duplicates inside newList are not removed: new [A, B, B] against original [A]
         * gives [B, B]. Each item scans all of original.
         */
        fun distinctNewResults(
            newList: List<ScanResultBean>,
            original: List<ScanResultBean>
        ): ArrayList<ScanResultBean> {
            val results = arrayListOf<ScanResultBean>()
            for (item in newList) {
                val exists = original.findLast {
                    it.rawText == item.rawText
                } != null
                if (!exists) {
                    results.add(item)
                }
            }
            return results
        }

        /**
         * Persists both counters before updating memory, each from its pre-increment value. A
         * result-page count of 4 is stored and held as 5.
         */
        fun incrementCounters() {
            CacheManager.put(KEY_SCAN_COUNT, scanCountValue() + 1)
            CacheManager.put("sp_key_scan_scan_into_info_result_page_count", resultPageCountValue() + 1)
            setScanCount(scanCountValue() + 1)
            setResultPageCount(resultPageCountValue() + 1)
        }
    }
}
