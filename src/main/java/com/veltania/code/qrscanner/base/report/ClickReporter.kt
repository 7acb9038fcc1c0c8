/*
 * Builds single-value Bundles and logs them through EventReporter. One method logs a hot-open
 * event carrying an integer. The other three log events that all use the name ud_click_info and
 * the click_action key, and they differ only in how the action string is formed, so reports tell
 * them apart by the string's prefix.
 */
package com.veltania.code.qrscanner.base.report

import android.content.Context
import android.os.Bundle

import com.bribeza.base.app.AppBootstrap

object ClickReporter {
    object Keys {
        const val CLICK_ACTION = "click_action"
    }

    object Pages {
        const val AUTO_OPEN_WEBSITE = "page_auto_open_website"
        const val CONTACT_US = "page_contact_us"
        const val SCAN_COUNT_RESULT = "page_scan_count_result"
        const val SCAN_COUNT_PHOTO_CLIP = "page_scan_count_photo_clip"
        const val DOCUMENT_EXPORT = "page_document_export"
    }

    /**
     * The context comes from AppBootstrap.appContext rather than the caller, so this can be called
     * without a Context.
     */
    fun logHotOpen(hotOpenType: Int) {
        val bundle = Bundle()
        bundle.putInt("ud_hot_open_info", hotOpenType)
        EventReporter.logEvent(
            AppBootstrap.appContext,
            EventReporter.UD_HOT_OPEN_PAGE,
            bundle
        )
    }

    /**
     * clickAction is sent as given, without the lower-casing the two methods below apply.
     */
    fun logClick(context: Context, clickAction: String) {
        val bundle = Bundle()
        bundle.putString(Keys.CLICK_ACTION, clickAction)
        EventReporter.logEvent(
            context,
            EventReporter.UD_CLICK_INFO,
            bundle
        )
    }

    fun logGenerateClick(context: Context, format: String) {
        val bundle = Bundle()
        // Example: the format "QR_CODE" gives "click_generate_qr_code".
        bundle.putString(Keys.CLICK_ACTION, "click_generate_${format.lowercase()}")
        EventReporter.logEvent(
            context,
            EventReporter.UD_CLICK_INFO,
            bundle
        )
    }

    fun logClickFormat(context: Context, format: String) {
        val bundle = Bundle()
        // Example: "EAN_13" gives "click_ean_13", logged under the same key as logGenerateClick's
        // values.
        bundle.putString(Keys.CLICK_ACTION, "click_${format.lowercase()}")
        EventReporter.logEvent(
            context,
            EventReporter.UD_CLICK_INFO,
            bundle
        )
    }
}
