/*
 * Builds a one-line text summary of a stored scan by parsing its raw string with toScanResultData
 * and choosing fields by the parsed type; unknown types fall back to the plain text field. getData
 * hands the finished text to highlightKey only when the keyword is non-null and non-empty.
 * highlightKey then wraps matches in an HTML font tag.
 */
package com.veltania.code.qrscanner.utils

import com.veltania.code.qrscanner.database.entity.ScanResult

object ScanResultSummary {
    fun getData(scanData: ScanResult, keyWord: String? = null): String {
        val result = scanData.rawString.toScanResultData()
        var text = ""
        when (result.type) {
            "Website" -> {
                text = result.websiteUrl
            }

            "Email" -> {
                text = result.emailAddress
            }

            "SMS" -> {
                text = "Phone: " + result.smsNum + " Main: " + result.smsContent
            }

            "Contact" -> {
                text = result.contactName
            }

            "Event" -> {
                val eventDescription = result.eventDescription
                // The description is appended only when it is not empty.
                text = if (!eventDescription.isEmpty())
                    "Event: " + result.eventTitle + " Description: " + result.eventDescription
                else
                    "Event: " + result.eventTitle
            }

            "Phone" -> {
                text = result.phoneNum
            }

            "WiFi" -> {
                text = "WIFI: " + result.wifiName + " Password: " + result.wifiPassword
            }

            else -> {
                text = result.text
            }
        }
        return keyWord?.takeIf { it.isNotEmpty() }?.let {
            highlightKey(it, text)
        } ?: text
    }

    /**
     * Every occurrence is wrapped, and matching is case-sensitive, so a key that differs only in
     * case is left unmarked.
     */
    fun highlightKey(key: String, text: String): String {
        return text.replace(
            key,
            "<font color=#F14172>" + key + "</font>", false
        )
    }
}
