/*
 * Builds a Bundle holding a callback event string and an optional entrance ID, and logs it under
 * "funnel" through EventReporter with the app context. entranceOf turns an integer page code into
 * one of the entrance strings also held in EntranceName, so callers can pass its result as the
 * entrance argument. EventName lists the event strings callers pass in, and Category repeats the
 * "funnel" literal that reportCallback writes directly.
 */
package com.veltania.code.qrscanner.base.report

import android.os.Bundle

import com.bribeza.base.app.AppBootstrap

/**
 * 回调相关数据的统计上报
 */
object CallbackReporter {

    //#####################
    // 调用举例:CallbackReporter.reportCallback(EventName.ON_DETECTED_CODE)
    //#####################

    /**
     * 回调事件上报
     *
     * @param eventString 事件string
     * @param entrance 来源入口ID（eg: en_camera_identify）
     */
    fun reportCallback(eventString: String, entrance: String? = null) {
        val bundle = Bundle()
        bundle.putString("callback_event", eventString)
        // entrance defaults to null, so the key may be stored with a null value.
        bundle.putString("callback_entrance", entrance)
        EventReporter.logEvent(AppBootstrap.appContext, "funnel", bundle)
    }

    /**
     * 获取入口，需根据项目实际情况调整
     *
     * @param fromPage 入口
     */
    fun entranceOf(fromPage: Int): String {
        // Example: entranceOf(12) gives "en_photo_identify", while an unmapped code such as 11
        // falls through to "en_other".
        return when (fromPage) {
            10 -> "en_camera_identify"
            12 -> "en_photo_identify"
            15 -> "en_input_barcode"
            else -> "en_other"
        }
    }

    /**
     * Values passed as eventString to reportCallback.
     */
    object EventName {

        const val ENTER_APP = "enter_app"
        const val SHOW_HOME_PAGE = "show_home_page"

        const val SHOW_SCAN_PAGE = "show_scan_page"
        const val ON_CAMERA_PERMISSION_SUCCESS = "on_camera_permission_success"
        const val ON_DETECTED_CODE = "on_detected_code"
        const val ON_IDENTIFY_SUCCESS = "on_identify_success"
        const val SHOW_RESULT_INFO = "show_result_info"
        const val SHOW_RESULT_INFO_PRICE = "show_result_info_price"
        const val REQUEST_FIND_ITEM = "request_find_item"
        const val OBTAIN_INFO_SUCCESS = "obtain_info_success"
        const val ENTER_RESULT_PAGE = "enter_result_page"
        const val SHOW_PHOTO_SECONDARY_PAGE = "show_photo_secondary_page"
        const val CLICK_PHOTO_SCAN = "click_photo_scan"

        const val SHOW_CAMERA_PERMISSION_DIALOG = "show_camera_permission_dialog"

        const val CLICK_INPUT_BARCODE = "click_input_barcode"
        const val ENTER_RESULT_BARCODE_PAGE = "enter_result_barcode_page"
        const val ON_BITMAP_GENERATE_SUCCESS = "on_bitmap_generate_success"
    }

    /**
     * These are the same literals entranceOf returns, so a change to one must be made in both
     * places.
     */
    object EntranceName {
        const val EN_CAMERA_IDENTIFY = "en_camera_identify"
        const val EN_OTHER = "en_other"
        const val EN_PHOTO_IDENTIFY = "en_photo_identify"
        const val EN_INPUT_BARCODE = "en_input_barcode"
    }

    object Category {
        const val FUNNEL = "funnel"
    }
}
