/*
 * Collects the event-name constants and passes events to two analytics libraries. Firebase
 * Analytics takes Bundle parameters, and AppsFlyer takes map parameters. Both calls go through
 * each library's shared instance, so a caller only needs a Context. The truncate extension limits
 * a string to 100 characters.
 */
package com.veltania.code.qrscanner.base.report

import android.content.Context
import android.os.Bundle

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics

object EventReporter {
    const val USER_ACTION_EVENT: String = "user_action_event"
    const val UD_CONT_SCAN_INFO: String = "ud_cont_scan_info"
    const val UD_SCAN_INFO: String = "ud_scan_info"
    const val UD_RESULT_FUNNEL: String = "ud_result_funnel"
    const val UD_THEME_INFO: String = "ud_theme_info"
    const val UD_FEEDBACK_INFO: String = "ud_feedback_info"
    const val QRCODE_DETECTOR_RESULT: String = "qrcode_detector_result"
    const val ROOM_REPORT_CRASH = "room_report_crash"
    const val UD_HOT_OPEN_PAGE = "ud_hot_open_page"
    const val UD_GENERATE_INFO = "ud_generate_info"
    const val UD_AUTHZ_INFO = "ud_authz_info"
    const val UD_CLICK_INFO = "ud_click_info"
    const val UD_FOOD_OPEN_INFO = "ud_food_open_info"
    const val UD_BARCODE_IDENTIFY = "ud_barcode_identify"
    const val UD_ALBUM_INFO = "ud_album_info"
    const val UD_NETWORK_DISCONNECT_INFO = "ud_network_disconnect_info"

    /**
     * 字符串长度如果超过 100，则截取前 100 个字符；为 null 时返回空字符串
     */
    fun String?.truncate(): String {
        // 字符串长度如果太长，则截取一定长度
        this?.let {
            // Example: a 150-character string returns its first 100 characters. A string of
            // exactly 100 characters is returned unchanged because the check is strictly greater.
            if (this.length > 100) {
                return it.substring(0, 100)
            }

            return it
        }?: return ""
    }

    /**
     * 给 fb 上报事件
     */
    fun logEvent(context: Context, eventName: String, params: Bundle) {
        // getInstance returns the same Firebase Analytics instance for the app each time, so
        // calling it for every event creates no new client.
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params)
    }

    /**
     * 给 appsFlyer 上报事件
     */
    fun logAppsFlyerEvent(
        context: Context,
        eventName: String,
        map: Map<String, Any>
    ) {
        // AppsFlyer takes the Context on each logEvent call rather than in getInstance.
        AppsFlyerLib.getInstance().logEvent(context, eventName, map)
    }
}
