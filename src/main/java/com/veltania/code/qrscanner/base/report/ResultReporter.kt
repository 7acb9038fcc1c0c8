/*
 * Logs result-page, network, search-platform, scan-count and price-display events through
 * EventReporter, each as a Bundle built from its arguments. reportResultEntry and
 * reportResultFunnel save the result format and source page in two object fields.
 * reportResultAction reads those fields, so an action report carries whatever the latest entry or
 * funnel call set. reportScanCount and countResultPage keep running counters in CacheManager
 * across calls.
 */
package com.veltania.code.qrscanner.base.report

import android.os.Bundle

import com.blankj.utilcode.util.NetworkUtils
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager

object ResultReporter {
    /**
     * Holds "info" or "code" once an entry or funnel report runs, and stays empty until then.
     */
    private var resultFormat = ""
    /**
     * Changes only when a non-null fromPage arrives, so a null keeps the previous page for later
     * action reports.
     */
    private var formerPage = 0

    fun reportResultEntry(
        fromPage: Int?,
        isInfo: Boolean = true,
        type: String,
        priceShow: Boolean = false
    ) {
        if (fromPage != null) {
            formerPage = fromPage
        }
        resultFormat = if (isInfo) "info" else "code"

        val bundle = Bundle()
        // The action is 11 when a price is shown, otherwise the ReportEvents.ParamCodes.CODE_10
        // constant.
        val action = if (priceShow) 11 else ReportEvents.ParamCodes.CODE_10
        bundle.putInt("result_action", action)
        bundle.putString("result_format", if (isInfo) "info" else "code")
        bundle.putString("result_type", type.lowercase())
        // A null fromPage is logged here as 0, even though the stored formerPage keeps its earlier
        // value.
        bundle.putInt("result_former_page", fromPage ?: 0)

        EventReporter.logEvent(AppBootstrap.appContext.applicationContext, "ud_result_funnel", bundle)
    }

    fun reportResultAction(action: Int, type: String) {
        val bundle = Bundle()
        bundle.putInt("result_action", action)
        // The format and page come from the last entry or funnel call, not from arguments.
        bundle.putString("result_format", resultFormat)
        bundle.putString("result_type", type.lowercase())
        bundle.putInt("result_former_page", formerPage)

        EventReporter.logEvent(AppBootstrap.appContext.applicationContext, "ud_result_funnel", bundle)
    }
    /**
     * 结果页面埋点
     */
    fun reportResultFunnel(fromPage: Int?, isInfo: Boolean = true, type: String) {
        if (fromPage != null) {
            formerPage = fromPage
        }
        resultFormat = if (isInfo) "info" else "code"

        val bundle = Bundle()
        // Action 0 is used for the page view itself; the rest of the Bundle has the same shape as
        // in reportResultEntry.
        bundle.putInt("result_action", 0)
        bundle.putString("result_format", if (isInfo) "info" else "code")
        bundle.putString("result_type", type.lowercase())
        bundle.putInt("result_former_page", fromPage ?: 0)

        EventReporter.logEvent(AppBootstrap.appContext.applicationContext, "ud_result_funnel", bundle)
    }

    /**
     * 网络状态
     */
    fun reportNetworkStatus(action: Int) {
        val bundle = Bundle()
        bundle.putInt("net_action", action)
        // net_status is added only for action 1: 10 if connected, 11 if not.
        if (action == 1) {
            if (NetworkUtils.isConnected()) {
                bundle.putInt("net_status", 10)
            } else {
                bundle.putInt("net_status", 11)
            }
        }
        EventReporter.logEvent(AppBootstrap.appContext.applicationContext, "ud_network_disconnect_info", bundle)
    }

    /**
     * 不同code点击搜索平台
     */
    fun reportSearchPlatforms(code: String, barcodeType: String) {
        val bundle = Bundle()
        bundle.putString("sp_barcode_info", code)
        bundle.putString("sp_barcode_type", barcodeType)

        EventReporter.logEvent(AppBootstrap.appContext.applicationContext, "ud_search_platform_infos", bundle)
    }

    /**
     * 累计/阶段拍照/扫码/解码成功次数
     */
    fun reportScanCount() {
        // The counter is incremented and saved before the comparison. With the default target of
        // 3, the first two calls only store 1 and 2. The third call logs scan_cnt 3 and resets the
        // counter to 0.
        val count = (CacheManager.getInt("sp_key_scan_uac_current_count", 0) + 1).also {
            CacheManager.put("sp_key_scan_uac_current_count", it)
        }
        if (count >= CacheManager.getInt("sp_key_scan_uac_target_count", 3)) {
            val bundle = Bundle()
            bundle.putInt("scan_cnt", count)
            EventReporter.logEvent(AppBootstrap.appContext.applicationContext, "uac_scan_many", bundle)
            CacheManager.put("sp_key_scan_uac_current_count", 0)
        }
    }

    fun onResultPageShown() {
        countResultPage()
    }

    private fun countResultPage() {
        // apply returns the incremented value just stored. This counter is never reset, so
        // show_cnt keeps growing.
        val count = (CacheManager.getInt("sp_key_result_show_result_page_count", 0) + 1).apply {
            CacheManager.put("sp_key_result_show_result_page_count", this)
        }

        val bundle = Bundle()
        bundle.putInt("show_cnt", count)
        EventReporter.logEvent(AppBootstrap.appContext.applicationContext, "uac_result_page", bundle)

        // The same count is sent again as an AppsFlyer event, as a map rather than a Bundle.
        hashMapOf<String, Any>().apply {
            put("show_cnt", count)
            EventReporter.logAppsFlyerEvent(AppBootstrap.appContext.applicationContext, "uac_result_page", this)
        }
    }

    fun reportPriceShow(resultType: String, vararg platFromList: Int) {
        val priceFromStr = StringBuilder()
        var count = 0
        // Codes 1 to 4 name platforms, and any other code is skipped and not counted. For example,
        // (2, 9, 1) gives "amazon,ebay" with a count of 2.
        for (symbol in platFromList) {
            var from: String? = null
            when (symbol) {
                1 -> from = "ebay"
                2 -> from = "amazon"
                3 -> from = "googleBook"
                4 -> from = "walmart"
            }
            if (!from.isNullOrEmpty()) {
                if (priceFromStr.isNotEmpty()) {
                    priceFromStr.append(",")
                }
                priceFromStr.append(from)
                count++
            }
        }
        // When no code matches, nothing is logged.
        if (count == 0) {
            return
        }
        val bundle = Bundle()
        bundle.putString("result_type", resultType.lowercase())
        bundle.putString("price_from", priceFromStr.toString())
        bundle.putInt("price_platform_count", count)
        EventReporter.logEvent(AppBootstrap.appContext.applicationContext, "uac_show_price", bundle)
    }
}
