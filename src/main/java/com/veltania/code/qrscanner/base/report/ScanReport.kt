/*
 * Turns app events into analytics records. Each caller-facing method fills a fresh Bundle with
 * fixed keys and values. Most "e_action" methods end in logEvent, which flattens the Bundle to one
 * JSON string for AppsFlyer. The scan, album, continuous-scan, crash and detector methods pass
 * their Bundle and an event name to EventReporter, and some then fire a CallbackReporter call. The
 * object holds no mutable state, so the methods can be called in any order.
 */
package com.veltania.code.qrscanner.base.report

import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import com.blankj.utilcode.util.NetworkUtils
import com.bribeza.base.app.AppBootstrap
import org.json.JSONObject
import java.util.Locale

/**
 * Two reporting paths: e_action bundles go through logEvent to AppsFlyer, while scan, album, crash
 * and detector bundles go through EventReporter.logEvent under their own
 * event names.
 */
object ScanReport {

    /**
     * With SOURCE retention this annotation is dropped at compile time and cannot be read through
     * reflection at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ReportSource

    /**
     * Apart from the scan_action code, this matches logScanAction20 and logScanAction30. Only the
     * 30 variant also triggers a callback report.
     */
    fun logScanAction40(context: Context, scanDuration: Long) {
        val bundle = Bundle()
        bundle.putInt("scan_action", 40)
        bundle.putLong("scan_duration", scanDuration)
        val netType =
            NetworkUtils.getNetworkType().ordinal
        bundle.putInt("net_status", netType)
        EventReporter.logEvent(context, "ud_scan_info", bundle)
    }

    fun logExportScanText() {
        val bundle = Bundle()
        bundle.putString("e_action", "click_export")
        bundle.putString("e_category", "scan_text")
        // The category is fixed here. It is written as given, not lowercased.
        logEvent(bundle)
    }

    fun logClickCount() {
        val bundle = Bundle()
        bundle.putString("e_action", "click_count")
        logEvent(bundle)
    }

    fun logShowCountResult() {
        val bundle = Bundle()
        bundle.putString("e_action", "show_count_result")
        logEvent(bundle)
    }

    fun logScanAction20(context: Context, scanDuration: Long) {
        val bundle = Bundle()
        bundle.putInt("scan_action", 20)
        bundle.putLong("scan_duration", scanDuration)
        val netType =
            NetworkUtils.getNetworkType().ordinal
        bundle.putInt("net_status", netType)
        EventReporter.logEvent(context, "ud_scan_info", bundle)
    }

    /**
     * This uses the application-wide context from AppBootstrap, so callers need no Context of
     * their own.
     */
    fun logAlbumAction(albumAction: Int) {
        val bundle = Bundle()
        bundle.putInt("album_action", albumAction)
        EventReporter.logEvent(AppBootstrap.appContext, "ud_album_info", bundle)
    }

    /**
     * Unlike logScanSuccessByType, the category is stored without lowercasing.
     */
    fun logAppOpen(category: String) {
        val bundle = Bundle()
        bundle.putString("e_action", "app_open")
        bundle.putString("e_category", category)
        logEvent(bundle)
    }

    fun logFood(action: String) {
        val bundle = Bundle()
        bundle.putString("e_action", action)
        bundle.putString("e_category", "food")
        logEvent(bundle)
    }

    fun logClickScanFile() {
        val bundle = Bundle()
        bundle.putString("e_action", "click_scan_file")
        logEvent(bundle)
    }

    fun logScanSuccessHasInfo() {
        val bundle = Bundle()
        bundle.putString("e_action", "scan_succ_has_info")
        logEvent(bundle)
    }

    fun logScanAction30(context: Context, scanDuration: Long) {
        val bundle = Bundle()
        bundle.putInt("scan_action", 30)
        bundle.putLong("scan_duration", scanDuration)
        val netType =
            NetworkUtils.getNetworkType().ordinal
        bundle.putInt("net_status", netType)
        EventReporter.logEvent(context, "ud_scan_info", bundle)
        // After the scan record is sent, a success callback is also reported under the given
        // callback name and tag.
        CallbackReporter.reportCallback("on_identify_success", "en_camera_identify")
    }

    /**
     * The amount is sent with cont_scan_action 30. The two action-40 methods send the same event
     * name with no amount.
     */
    fun logContinuousScan(continuousScanAmount: Int) {
        val bundle = Bundle()
        bundle.putInt("cont_scan_action", 30)
        bundle.putInt("cont_scan_amount", continuousScanAmount)
        EventReporter.logEvent(AppBootstrap.appContext, "ud_cont_scan_info", bundle)
        StringBuilder().append("").append(bundle)
    }

    fun logShowScanFileResult() {
        val bundle = Bundle()
        bundle.putString("e_action", "show_scan_file_result")
        logEvent(bundle)
    }

    fun logScanSuccessByType(category: String, type: Int) {
        var action = ""
        // Only the codes 10, 12 and 15 are mapped. Any other type leaves action empty, and the
        // event is still sent. For example, type 12 with category "Book" gives e_action
        // "gallery_success" and e_category "book".
        when (type) {
            10 -> action = "scan_success"
            12 -> action = "gallery_success"
            15 -> action = "input_success"
            else -> {}
        }
        val bundle = Bundle()
        bundle.putString("e_action", action)
        // Locale.ROOT keeps the lowercasing independent of the device language.
        bundle.putString("e_category", category.lowercase(Locale.ROOT))
        logEvent(bundle)
    }

    // Sends the bundle as an AppsFlyer user action event.
    fun logEvent(bundle: Bundle) {
        // Every Bundle key becomes a JSON field with its raw value. For example,
        // {e_action=gallery} becomes the string {"e_action":"gallery"}.
        val jsonStr = JSONObject().apply { bundle.keySet().forEach { put(it, bundle.get(it)) } }.toString()
        val tmp = HashMap<String, Any>()
        // The whole payload travels as one string under a single parameter, so the receiving side
        // must parse that JSON to see the fields.
        tmp["callback_event_params"] = jsonStr
        // Any Throwable from the AppsFlyer call is printed and swallowed, so a reporting failure
        // never reaches the caller.
        try {
            AppsFlyerLib.getInstance()
                .logEvent(AppBootstrap.appContext, "user_action_event", tmp)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun logAction(action: String) {
        val bundle = Bundle()
        bundle.putString("e_action", action)
        logEvent(bundle)
    }

    fun logInputCode() {
        val bundle = Bundle()
        bundle.putString("e_action", "input_code")
        logEvent(bundle)
    }

    fun logInputBarcodeConfirm() {
        val bundle = Bundle()
        bundle.putString("e_action", "input_barcode_confirm")
        logEvent(bundle)
    }

    fun logCrash(context: Context, message: String?, stackTrace: String) {
        val bundle = Bundle()
        // Message and stack trace pass through EventReporter's truncate
        // before they are stored. The message may be null.
        bundle.putString("message", EventReporter.run { message.truncate() })
        bundle.putString("stackTrace", EventReporter.run { stackTrace.truncate() })
        // The truncated crash fields go out under their own event name, not through logEvent.
        EventReporter.logEvent(context, "room_report_crash", bundle)
    }

    fun logScanSuccessText() {
        val bundle = Bundle()
        bundle.putString("e_action", "scan_success")
        bundle.putString("e_category", "scan_text")
        logEvent(bundle)
    }

    fun logContinuousScan40() {
        val bundle = Bundle()
        bundle.putInt("cont_scan_action", 40)
        EventReporter.logEvent(AppBootstrap.appContext, "ud_cont_scan_info", bundle)
        StringBuilder().append("").append(bundle)
    }

    fun logGallerySuccessText() {
        val bundle = Bundle()
        bundle.putString("e_action", "gallery_success")
        bundle.putString("e_category", "scan_text")
        logEvent(bundle)
    }

    /**
     * When the category is empty, e_category is left out entirely. For example,
     * ("click_more_info", "URL") sends e_action "click_more_info" with e_category "url".
     */
    fun logActionWithCategory(action: String, category: String = "") {
        val bundle = Bundle()
        bundle.putString("e_action", action)
        if (category.isNotEmpty()) {
            bundle.putString("e_category", category.lowercase(Locale.ROOT))
        }
        logEvent(bundle)
    }

    fun logGallery() {
        val bundle = Bundle()
        bundle.putString("e_action", "gallery")
        logEvent(bundle)
    }

    fun logResultClickCount() {
        val bundle = Bundle()
        bundle.putString("e_action", "result_click_count")
        logEvent(bundle)
    }

    fun logChooseWood() {
        val bundle = Bundle()
        bundle.putString("e_action", "choose_wood")
        logEvent(bundle)
    }

    /**
     * The error code defaults to -1 when the caller omits it. After the scan_action 21 record, a
     * single-argument callback is reported.
     */
    fun logScanDetected(
        context: Context,
        scanDuration: Long,
        previousDetectedCount: Int,
        errorCode: Int = -1
    ) {
        val bundle = Bundle()
        bundle.putInt("scan_action", 21)
        bundle.putLong("scan_duration", scanDuration)
        bundle.putInt("previous_detected_count", previousDetectedCount)
        bundle.putInt("scan_error_code", errorCode)
        val netType =
            NetworkUtils.getNetworkType().ordinal
        bundle.putInt("net_status", netType)
        EventReporter.logEvent(context, "ud_scan_info", bundle)
        CallbackReporter.reportCallback("on_detected_code")
    }

    /**
     * This is the only scan_action variant without a scan_duration field.
     */
    fun logScanAction10(context: Context) {
        val bundle = Bundle()
        bundle.putInt("scan_action", 10)
        val netType =
            NetworkUtils.getNetworkType().ordinal
        bundle.putInt("net_status", netType)
        EventReporter.logEvent(context, "ud_scan_info", bundle)
    }

    fun logChooseCoin() {
        val bundle = Bundle()
        bundle.putString("e_action", "choose_coin")
        logEvent(bundle)
    }

    fun logQrDetectorResult(context: Context, raw: String, format: Int) {
        val bundle = Bundle()
        // The raw scan text passes through EventReporter's truncate before
        // it is stored.
        bundle.putString("raw", EventReporter.run { raw.truncate() })
        bundle.putInt("format", format)
        EventReporter.logEvent(context, "qrcode_detector_result", bundle)
    }

    /**
     * The type mapping repeats logScanSuccessByType. A link flag counts only when it equals
     * exactly 1.
     */
    fun logPriceLinks(
        category: String,
        type: Int,
        amazonLink: Int,
        ebayLink: Int,
        walmartLink: Int,
        googlebookLink: Int
    ) {
        var action = ""
        when (type) {
            10 -> action = "scan_success"
            12 -> action = "gallery_success"
            15 -> action = "input_success"
        }
        val bundle = Bundle()
        bundle.putString("e_action", action)
        bundle.putString("e_category", category.lowercase(Locale.ROOT))
        val links = ArrayList<String>()
        if (amazonLink == 1) {
            links.add("price_amazon")
        }
        if (ebayLink == 1) {
            links.add("price_ebay")
        }
        if (walmartLink == 1) {
            links.add("price_walmart")
        }
        if (googlebookLink == 1) {
            links.add("price_googlebook")
        }
        // E_label is present only if at least one flag was 1. With amazonLink=1 and walmartLink=1,
        // it is the JSON array string ["price_amazon","price_walmart"], always in the order
        // amazon, ebay, walmart, googlebook.
        if (links.size > 0) {
            val links_string = Gson().toJson(links)
            bundle.putString("e_label", links_string)
        }
        logEvent(bundle)
    }

    /**
     * This shares the event name with logQrDetectorResult. Only the extra ml_type field tells the
     * two apart.
     */
    fun logQrDetectorResultMl(context: Context, raw: String, mlType: Int, format: Int) {
        val bundle = Bundle()
        bundle.putString("raw", EventReporter.run { raw.truncate() })
        bundle.putInt("format", format)
        bundle.putInt("ml_type", mlType)
        EventReporter.logEvent(context, "qrcode_detector_result", bundle)
    }

    /**
     * The flag picks between the two success actions. The category is always scan_object.
     */
    fun logScanObject(fromGallery: Boolean) {
        val bundle = Bundle()
        if (fromGallery) {
            bundle.putString("e_action", "gallery_success")
        } else {
            bundle.putString("e_action", "scan_success")
        }
        bundle.putString("e_category", "scan_object")
        logEvent(bundle)
    }

    /**
     * The payload and event name are identical to logContinuousScan40.
     */
    fun logContinuousScanDone() {
        val bundle = Bundle()
        bundle.putInt("cont_scan_action", 40)
        EventReporter.logEvent(AppBootstrap.appContext, "ud_cont_scan_info", bundle)
        StringBuilder().append("").append(bundle)
    }

    /**
     * These name the action strings. logExportScanText writes its own literal, so changing
     * CLICK_EXPORT does not change what that method sends.
     */
    const val CLICK_MORE_INFO = "click_more_info"
    const val CLICK_EXPORT = "click_export"
    const val CLICK_SHOW_CODE = "click_show_code"
    const val SCAN = "scan"
}
