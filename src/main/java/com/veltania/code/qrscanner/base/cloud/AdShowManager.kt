/*
 * Decides per app scene whether to show an interstitial ad, and shows it through the
 * InterstitialAdManager singleton. applyAdConfig fills a lazily created AdShowConfig with one mode
 * value per scene, picking one of two fixed tables by InstallInfo.isRestricted. Each public
 * showAd* method passes its scene's mode and a counter key to showAdByMode, which bumps that
 * counter in CacheManager and decides whether to run showAd. showAd requests ads when none is
 * ready, and on a real show it records lastShowTime, which canShowAd uses to keep at least 5 s
 * between shows. The region check is separate, computed once from the device MCC and cached.
 */
package com.veltania.code.qrscanner.base.cloud

import android.app.Activity
import com.bribeza.base.app.AppBootstrap
import com.bribeza.base.install.InstallInfo
import com.bribeza.cache.storage.CacheManager
import com.bribeza.networklibrary.common.util.DeviceUtil
import com.telsavio.handler.hotsplash.HotSplashState
import com.telsavio.telsavio.ad.listener.AdShowListener
import com.telsavio.telsavio.ad.manager.InterstitialAdManager

/**
 * @Description: 广告相关显示都封装在该类中
 */
object AdShowManager {

    /**
     * The single AdShowConfig instance, created on first use, that applyAdConfig writes and every
     * showAd* method reads its scene mode from; modes read before applyAdConfig runs are whatever
     * AdShowConfig starts with.
     */
    private val AdShowConfig by lazy { AdShowConfig() }
    /**
     * Null until isOutsideRestrictedRegions first runs, then holds its answer for the rest of the
     * process.
     */
    private var isOutsideRastrictedRegionCache: Boolean? = null
    /**
     * Compared against the upper-cased country code derived from the MCC.
     */
    private val restrictedRegion = listOf("US")

    private fun getAdStatusConfig() = AdShowConfig

    /**
     * Set only in onAdShowed and held in memory, so it starts at 0 each process and the first
     * ready ad is never held back by the 5 s gap.
     */
    private var lastShowTime = 0L

    // An interstitial is ready and at least 5 s have passed since the last one showed.
    private fun canShowAd() = InterstitialAdManager.getInstance().hasReadyAd(AppBootstrap.appContext) &&
            System.currentTimeMillis() - lastShowTime >= 5 * 1000

    /**
     * Shows a cached interstitial for the scene; with none ready it asks for one and shows
     * nothing, so the listener hears only of an ad that showed.
     */
    fun showAd(activity: Activity, scenes: String, listener: AdShowListener? = null) {
        val manager = InterstitialAdManager.getInstance()
        // With no ready ad it only starts loading and returns, so this call shows nothing and the
        // listener hears nothing; a later call can use the loaded ad.
        if (!manager.hasReadyAd(activity)) {
            manager.loadAds(activity.applicationContext)
            return
        }
        manager.loadAd(activity, scenes, object : AdShowListener {
            override fun onAdShowed(adPlatform: String?, adType: String?, msg: String?) {
                // Stamped when the ad actually shows, not when it is requested, so a failed show
                // does not start the 5 s gap.
                lastShowTime = System.currentTimeMillis()
                // Set true here and back to false only in onAdClosed; onAdShowFailed leaves it
                // unchanged.
                HotSplashState.setShowing(true)
                listener?.onAdShowed(adPlatform, adType, msg)
            }

            override fun onAdClosed(adPlatform: String?, adType: String?, msg: String?) {
                HotSplashState.setShowing(false)
                listener?.onAdClosed(adPlatform, adType, msg)
            }

            override fun onAdClicked(adPlatform: String?, adType: String?, msg: String?) {
                listener?.onAdClicked(adPlatform, adType, msg)
            }

            override fun onAdShowFailed(adPlatform: String?, adType: String?, errMsg: String?) {
                listener?.onAdShowFailed(adPlatform, adType, errMsg)
            }
        })
    }

    /**
     * 排除类型的广告设置
     * 410,404,405,510,470,724,420,424,419
     */
    private val excludeAdvertisers = arrayListOf("410", "404", "405", "510", "470", "724", "420", "424", "419")

    // 根据模式和 key 对应的计数决定是否展示广告并执行 block，返回广告是否可展示
    private fun showAdByMode(mode: Int, key: String, block: () -> Unit): Boolean {
        // The stored count plus one is the number of this call, e.g. a stored 2 gives count 3.
        // Only some branches below write it back, so a call that is not stored is counted again
        // next time.
        val count = CacheManager.getInt(key, 0) + 1
        var result = false
        when (mode) {
            // Mode 0 does nothing: no block, no counter write, returns false.
            0 -> {

            }

            // Mode 1 runs block on every call. The return is only canShowAd's answer: when it is
            // false the block still calls showAd, which either requests ads or shows a ready ad
            // even inside the 5 s gap.
            1 -> {
                val canLoadAd = canShowAd()
                if (canLoadAd) {
                    result = true
                    block()
                } else {
                    block()
                }
            }

            // Mode 2 tries on odd counts and skips even ones. Trace from stored 0 with an ad
            // ready: count 1 tries and stores 1, count 2 skips and stores 2, count 3 tries. If no
            // ad is ready on an odd count, the count is not stored, so the next call is that same
            // odd count again.
            2 -> {
                if (count % 2 == 1) {
                    val canLoadAd = canShowAd()
                    if (canLoadAd) {
                        CacheManager.put(key, count)
                        result = true
                        block()
                    } else {
                        block()
                    }
                } else {
                    CacheManager.put(key, count)
                }
            }

            // Mode 3 tries on the first call and on every even count, skipping odd counts above 1.
            // From stored 0 with ads ready: 1 tries, 2 tries, 3 skips and stores 3, 4 tries. A try
            // without a ready ad is not stored and repeats.
            3 -> {
                if (count == 1 || count % 2 == 0) {
                    val canLoadAd = canShowAd()
                    if (canLoadAd) {
                        CacheManager.put(key, count)
                        result = true
                        block()
                    } else {
                        block()
                    }
                } else {
                    CacheManager.put(key, count)
                }
            }

            // Mode 4 always skips counts 1 and 2 and then tries on odd counts. From stored 0: 1
            // and 2 are stored and skipped, 3 tries, 4 is skipped, 5 tries. Here the count is
            // stored after block runs, and only when an ad was ready.
            4 -> {
                if (count == 1 || count % 2 != 1) {
                    CacheManager.put(key, count)
                } else {
                    val canLoadAd = canShowAd()
                    if (canLoadAd) {
                        result = true
                        block()
                        CacheManager.put(key, count)
                    } else {
                        block()
                    }
                }
            }

            else -> {
                val canLoadAd = canShowAd()
                if (canLoadAd) {
                    result = true
                    block()
                } else {
                    block()
                }
            }
        }
        // True only when canShowAd held and block ran; false in mode 0, on a skipped count, and
        // when the block ran without a ready ad or inside the 5 s gap.
        return result
    }

    // 是否启用广告（默认）
    fun shouldApplyEnabledConfig() = !InstallInfo.isRestricted()

    // Whether low ratings of the automatic rating prompt go to the feedback form (ScorePopup). No
    // cloud config the app receives names this switch, so they go to the store.
    fun isFeedbackEnabled() = false

    /**
     * Call this before the showAd* methods, because every one of them reads its mode from
     * AdShowConfig; it can be called again to switch tables.
     */
    fun applyAdConfig() {
        if (shouldApplyEnabledConfig()) {
            applyEnabledConfig()
        } else {
            applyDisabledConfig()
        }
    }

    // 启用广告（默认）
    private fun applyEnabledConfig() {
        // Both tables use only modes 0 and 1, so in these tables a scene shows an ad on each call
        // or never, and the counter modes 2 to 4 go unused.
        getAdStatusConfig().openResultPageWithScan = 1
        getAdStatusConfig().exitResultPageWithScan = 1
        getAdStatusConfig().openCreatePage = 1
        getAdStatusConfig().exitCreatePage = 0
        getAdStatusConfig().openResultPageWithCreate = 1
        getAdStatusConfig().exitResultPageWithCreate = 0
        getAdStatusConfig().openBarCodeChoosePage = 1
        getAdStatusConfig().exitBarCodeChoosePage = 0
        getAdStatusConfig().enterQrCodeChoosePage = 1
        getAdStatusConfig().openSavePage = 1
        getAdStatusConfig().exitAlbumPage = 1
        getAdStatusConfig().openResultPageWithAlbum = 0
        getAdStatusConfig().exitResultPageWithAlbum = 1
        getAdStatusConfig().openResultPageWithCustomRecognition = 0
        getAdStatusConfig().exitResultPageWithCustomRecognition = 1
        getAdStatusConfig().exitBarcodeInputDialogWithCustomRecognition = 0
        getAdStatusConfig().openResultPageWithHistory = 1
        getAdStatusConfig().exitResultPageWithHistory = 0
        getAdStatusConfig().exitSearchPage = 1
        getAdStatusConfig().openResultPageWithSearch = 0
        getAdStatusConfig().exitResultPageWithSearch = 1
        getAdStatusConfig().resultPageSwitchUI = 1
        getAdStatusConfig().openResultMoreInfoPage = 1
        getAdStatusConfig().exitResultMoreInfoPage = 1
        getAdStatusConfig().openExportPage = 1
        getAdStatusConfig().themeSuccess = 1
        getAdStatusConfig().openBrowser = 1
        getAdStatusConfig().decorateSuccess = 1
        getAdStatusConfig().exitPurchasePage = 1
        getAdStatusConfig().coldStartApp = 1
        getAdStatusConfig().openFoodInfo = 1
        getAdStatusConfig().openCouponResult = 1
        getAdStatusConfig().openCouponList = 1
        getAdStatusConfig().caloriesPage = 1
        getAdStatusConfig().openIdentifyBrowser = 1
        getAdStatusConfig().textSuccessPage = 1
        getAdStatusConfig().pdfSuccessPage = 1
        getAdStatusConfig().countSuccessPage = 1
    }

    // 禁用广告
    private fun applyDisabledConfig() {
        // This branch sets fewer values than applyEnabledConfig. For example, themeSuccess
        // and decorateSuccess are not touched, so after an earlier enabled call they stay at 1.
        getAdStatusConfig().openResultPageWithScan = 0
        getAdStatusConfig().exitResultPageWithScan = 1
        getAdStatusConfig().openBarCodeChoosePage = 0
        getAdStatusConfig().exitBarCodeChoosePage = 0
        getAdStatusConfig().openSavePage = 0
        getAdStatusConfig().exitAlbumPage = 0
        getAdStatusConfig().openResultPageWithHistory = 0
        getAdStatusConfig().exitResultPageWithHistory = 0
        getAdStatusConfig().exitResultPageWithSearch = 0
        getAdStatusConfig().resultPageSwitchUI = 0
        getAdStatusConfig().openResultMoreInfoPage = 0
        getAdStatusConfig().exitResultMoreInfoPage = 1
        getAdStatusConfig().openExportPage = 0
        getAdStatusConfig().openBrowser = 0
        getAdStatusConfig().exitPurchasePage = 0
        getAdStatusConfig().coldStartApp = 1
        getAdStatusConfig().openFoodInfo = 0
        getAdStatusConfig().caloriesPage = 0
        getAdStatusConfig().openIdentifyBrowser = 1
        getAdStatusConfig().textSuccessPage = 0
        getAdStatusConfig().pdfSuccessPage = 0
        getAdStatusConfig().countSuccessPage = 0
    }
    /**
     * Worked through once per process: later calls return the cached value, even if the SIM or
     * network changes.
     */
    fun isOutsideRestrictedRegions(): Boolean {
        isOutsideRastrictedRegionCache?.let { return it }
        // DeviceUtil gives the device MCC and MccCountryCodes maps it to a country code, which may
        // be null.
        val currentRegion: String? = com.veltania.code.qrscanner.base.i18n.MccCountryCodes.getCountryCode(DeviceUtil.getMcc(AppBootstrap.appContext))
        // A null country code gives contains(null) false, so an unknown region counts as outside;
        // the upper-casing makes "us" and "US" match alike.
        val outsideRegions = !restrictedRegion.contains(currentRegion?.uppercase())
        isOutsideRastrictedRegionCache = outsideRegions
        return outsideRegions
    }

    /**
     * 冷启动-剩余广告显示
     */
    fun showAdColdStartApp(activity: Activity, scenes: String, listener: AdShowListener): Boolean {
        // Like every showAd* method below, it returns showAdByMode's result, pairing one
        // AdShowConfig field with one counter key; the listener, where given, reaches only the
        // callbacks of an ad that showed.
        return showAdByMode(getAdStatusConfig().coldStartApp, "sp_key_scan_cold_start_app") {
            showAd(activity, scenes, listener)
        }
    }

    /**
     * 扫码-手动输入条形码弹窗关闭
     */
    fun showAdExitBarcodeInputDialogWithCustomRecognition(activity: Activity, scenes: String): Boolean {
        // Mode 0 in both tables, so this returns false and never calls showAd unless the mode is
        // changed elsewhere.
        return showAdByMode(getAdStatusConfig().exitBarcodeInputDialogWithCustomRecognition, "sp_key_scan_input_bar_code_dialog_close_count") {
            showAd(activity, scenes)
        }

    }

    /**
     * 导出
     * 创建-自定义创建
     */
    fun showAdExitBarCodeChoosePage(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().exitBarCodeChoosePage, "sp_key_create_exit_barcode_choose_page_count") {
            showAd(activity, scenes)
        }
    }

    /**
     * 导出
     * 创建-自定义创建-进入导出页
     */
    fun showAdOpenExportPage(activity: Activity, scenes: String, listener: AdShowListener? = null): Boolean {
        return showAdByMode(getAdStatusConfig().openExportPage, "sp_key_result_open_export_page") {
            showAd(activity, scenes, listener)
        }
    }

    /**
     * 导出
     * 创建-二维码、条形码类型选择页
     */
    fun showAdOpenBarCodeChoosePage(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().openBarCodeChoosePage, "sp_key_create_barcode_choose_page_count") {
            showAd(activity, scenes)
        }
    }

    /**
     * 退出-任意点击屏幕退出
     */
    fun showAdExitSearchPage(activity: Activity, scenes: String): Boolean {
        // exitSearchPage is set only in the enabled table, so the disabled table leaves it at its
        // earlier value.
        return showAdByMode(getAdStatusConfig().exitSearchPage, "sp_key_search_search_page_exit_count") {
            showAd(activity, scenes)
        }
    }

    /**
     * 退出-详情页退出
     */
    fun showAdExitResultMoreInfoPage(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().exitResultMoreInfoPage, "sp_key_result_exit_more_info_page_count") {
            showAd(activity, scenes)
        }
    }

    /**
     * 退出-扫码点击屏幕退出
     */
    fun showAdExitResultWithScan(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().exitResultPageWithScan, "sp_key_scan_scan_into_info_result_page_count") {
            showAd(activity, scenes)
        }
    }

    /**
     * 退出-相册列表页退出
     */
    fun showAdExitAlbumPage(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().exitAlbumPage, "sp_key_album_exit_page_count") {
            showAd(activity, scenes)
        }
    }

    /**
     * 搜索
     * 搜索-出现搜索结果后进入详情页
     */
    fun showAdOpenResultMoreInfoPage(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().openResultMoreInfoPage, "sp_key_result_open_more_info_page_count") {
            showAd(activity, scenes)
        }
    }

    /**
     * 二维码详情
     * 二维码详情-二维码相关打开文本详情页
     */
    fun showAdOpenTextResultPage(activity: Activity, scenes: String, listener: AdShowListener? = null): Boolean {
        return showAdByMode(getAdStatusConfig().textSuccessPage, "sp_key_result_open_text_result_page") {
            showAd(activity, scenes, listener)
        }
    }

    /**
     * 条形码详情
     * 扫描详情-基本信息-进入营养成分表页
     */
    fun showAdOpenCaloriesPage(activity: Activity, scenes: String, listener: AdShowListener? = null): Boolean {
        return showAdByMode(getAdStatusConfig().caloriesPage, "sp_key_result_open_calories_page") {
            showAd(activity, scenes, listener)
        }
    }

    /**
     * 条形码详情
     * 条形码详情-点击信息横幅从浏览器访问带入搜索内容在搜索页打开详情页
     */
    fun showAdOpenIdentifyBrowser(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().openIdentifyBrowser, "sp_key_result_open_identify_browser") {
            showAd(activity, scenes)
        }
    }

    /**
     * 条形码详情
     * 扫描详情-进入详情页底部槽点营养表Tab条
     */
    fun showAdOpenFoodInfoPage(activity: Activity, scenes: String, listener: AdShowListener? = null): Boolean {
        return showAdByMode(getAdStatusConfig().openFoodInfo, "sp_key_purchase_open_food_info") {
            showAd(activity, scenes, listener)
        }
    }

    /**
     * pdf内容详情
     * pdf内容详情-点击pdf文件内容
     */
    fun showAdOpenPdfResultPage(activity: Activity, scenes: String, listener: AdShowListener? = null): Boolean {
        // Uses the same counter key as showAdOpenTextResultPage, so calls to either method advance
        // one shared count under the counter modes.
        return showAdByMode(getAdStatusConfig().pdfSuccessPage, "sp_key_result_open_text_result_page") {
            showAd(activity, scenes, listener)
        }
    }

    /**
     * 二维码详情
     * 二维码详情-二维码相关打开在线搜索
     */
    fun showAdOpenBrowser(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().openBrowser, "sp_key_skin_open_browser") {
            showAd(activity, scenes)
        }
    }

    /**
     * 相机页
     * 相机页-相册打开详情页
     */
    fun showAdOpenResultPageWithAlbum(activity: Activity, scenes: String): Boolean {
        // Mode 0 in the enabled table, and not set by the disabled one, so it shows nothing unless
        // the starting value differs.
        return showAdByMode(getAdStatusConfig().openResultPageWithAlbum, "sp_key_scan_from_album_count") {
            showAd(activity, scenes)
        }
    }

    /**
     * 相机页
     * 相机页－计数页面－计数成功
     */
    fun showAdOpenCountResultPage(activity: Activity, scenes: String, listener: AdShowListener? = null): Boolean {
        return showAdByMode(getAdStatusConfig().countSuccessPage, "sp_key_result_open_count_result_page") {
            showAd(activity, scenes, listener)
        }
    }

    /**
     * 工具
     * 工具－工具列表点切换
     */
    fun showAdResultPageSwitchUI(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().resultPageSwitchUI, "sp_key_scan_switch_btn_count") {
            showAd(activity, scenes)
        }
    }

    /**
     * 主题
     * 主题－转盘抽取成功后点领取打开对应主题下载页
     */
    fun showAdThemeSuccess(activity: Activity, scenes: String, listener: AdShowListener? = null): Boolean {
        // themeSuccess is written only by the enabled table.
        return showAdByMode(getAdStatusConfig().themeSuccess, "sp_key_skin_theme_success") {
            showAd(activity, scenes, listener)
        }
    }

    /**
     * 扫码结果落地页
     */
    fun showAdOpenResultWithScan(activity: Activity, scenes: String): Boolean {
        // openResultPageWithScan is 1 when enabled and 0 when disabled, so it shows on each call
        // only in the enabled case.
        return showAdByMode(getAdStatusConfig().openResultPageWithScan, "sp_key_scan_success_count") {
            showAd(activity, scenes)
        }
    }
    /**
     * Exit Purchase Page
     */
    fun showAdExitPurchasePage(activity: Activity, scenes: String, listener: AdShowListener? = null): Boolean {
        // Passes the optional listener through, so the caller can wait for onAdClosed before
        // leaving; with no ready ad no callback comes.
        return showAdByMode(getAdStatusConfig().exitPurchasePage, "sp_key_purchase_exit_purchase_page") {
            showAd(activity, scenes, listener)
        }
    }
}
