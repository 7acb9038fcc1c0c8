package com.veltania.code.qrscanner.base.cloud

import android.app.Activity
import com.bribeza.base.app.OwnerPatternInterpolate_2
import com.bribeza.base.installl.FileTremorEstablish_2
import com.bribeza.cache.storage.StoreLegibleAccessory_2

/**
 * @Description: 广告相关显示都封装在该类中
 */
object AdShowManager {

    /**
     * Built on first access; after that every read and write goes to the same instance.
     */
    private val AdShowConfig by lazy { FarsiMetricsPresentation_2() }
    private var isOutsideRastrictedRegionCache: Boolean? = null
    private val restrictedRegion = listOf("US")

    private fun getAdStatusConfig() = AdShowConfig

    /**
     * 排除类型的广告设置
     * 410,404,405,510,470,724,420,424,419
     */
    private val excludeAdvertisers = arrayListOf("410", "404", "405", "510", "470", "724", "420", "424", "419")

    // 根据模式和 key 对应的计数决定是否展示广告并执行 block，返回广告是否可展示
    private fun showAdByMode(mode: Int, key: String, block: () -> Unit): Boolean {
        // The stored value defaults to 0, so the first call sees count 1. Only modes 2, 3 and 4
        // write the count back. Modes 0, 1 and the fallback leave the stored value as it is.
        val count = StoreLegibleAccessory_2.GramRegionsAltitude(key, 0) + 1
        var result = false
        when (mode) {
            // Mode 0 never runs block, saves nothing and always returns false.
            0 -> {

            }

            // Block always runs here. The result only reports whether an ad could be loaded.
            1 -> {
                val canLoadAd = com.telsavio.handler.handler.OwnerPatternInterpolate_2.IosRespondLyricist(OwnerPatternInterpolate_2.FarsiMetricsPresentation.HaloDialogDropping()) && com.telsavio.handler.handler.OwnerPatternInterpolate_2.PostOwningTransparency();
                if (canLoadAd) {
                    result = true
                    block()
                } else {
                    block()
                }
            }

            2 -> {
                // Alternating, starting with a run. From nothing stored the calls go: 1 run, 2
                // skip, 3 run, 4 skip. On a skipped call block does not run and the result is
                // false.
                if (count % 2 == 1) {
                    val canLoadAd = com.telsavio.handler.handler.OwnerPatternInterpolate_2.IosRespondLyricist(OwnerPatternInterpolate_2.FarsiMetricsPresentation.HaloDialogDropping()) && com.telsavio.handler.handler.OwnerPatternInterpolate_2.PostOwningTransparency();
                    // With no ad available the count is not saved. The next call sees the same odd
                    // count and tries again instead of moving on to a skip turn.
                    if (canLoadAd) {
                        StoreLegibleAccessory_2.RangeSlovakChromatic(key, count)
                        result = true
                        block()
                    } else {
                        block()
                    }
                } else {
                    // Saving the even count makes the next call odd again, so the sequence keeps
                    // alternating.
                    StoreLegibleAccessory_2.RangeSlovakChromatic(key, count)
                }
            }

            3 -> {
                // Runs on count 1 and on every even count: 1 run, 2 run, 3 skip, 4 run, 5 skip.
                // Odd counts above 1 are only saved.
                if (count == 1 || count % 2 == 0) {
                    val canLoadAd = com.telsavio.handler.handler.OwnerPatternInterpolate_2.IosRespondLyricist(OwnerPatternInterpolate_2.FarsiMetricsPresentation.HaloDialogDropping()) && com.telsavio.handler.handler.OwnerPatternInterpolate_2.PostOwningTransparency();
                    if (canLoadAd) {
                        StoreLegibleAccessory_2.RangeSlovakChromatic(key, count)
                        result = true
                        block()
                    } else {
                        block()
                    }
                } else {
                    StoreLegibleAccessory_2.RangeSlovakChromatic(key, count)
                }
            }

            4 -> {
                // The reverse of mode 3. Counts 1, 2, 4, 6 and so on are only saved, and odd
                // counts from 3 on run block, so the first run is on the third call.
                if (count == 1 || count % 2 != 1) {
                    StoreLegibleAccessory_2.RangeSlovakChromatic(key, count)
                } else {
                    val canLoadAd = com.telsavio.handler.handler.OwnerPatternInterpolate_2.IosRespondLyricist(OwnerPatternInterpolate_2.FarsiMetricsPresentation.HaloDialogDropping()) && com.telsavio.handler.handler.OwnerPatternInterpolate_2.PostOwningTransparency();
                    if (canLoadAd) {
                        result = true
                        block()
                        // Unlike modes 2 and 3, the count is saved after block. If block throws,
                        // the count stays unsaved and the same turn repeats.
                        StoreLegibleAccessory_2.RangeSlovakChromatic(key, count)
                    } else {
                        // With no ad available the count is not saved, so this odd turn is retried
                        // on the next call.
                        block()
                    }
                }
            }

            else -> {
                // Any mode other than 0 to 4 behaves like mode 1.
                val canLoadAd = com.telsavio.handler.handler.OwnerPatternInterpolate_2.IosRespondLyricist(OwnerPatternInterpolate_2.FarsiMetricsPresentation.HaloDialogDropping()) && com.telsavio.handler.handler.OwnerPatternInterpolate_2.PostOwningTransparency();
                if (canLoadAd) {
                    result = true
                    block()
                } else {
                    block()
                }
            }
        }
        return result
    }

    // 是否启用广告（默认）
    fun shouldApplyEnabledConfig() = !FileTremorEstablish_2.GreenScalarOperations()

    /**
     * Each branch writes only the setters it lists. A setter that the disabled branch leaves out
     * keeps whatever value it already held.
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
        getAdStatusConfig().PrileNix(1)
        getAdStatusConfig().PairListingUploaded(1)
        getAdStatusConfig().MixColoredVocabulary(1)
        getAdStatusConfig().LanriTor(0)
        getAdStatusConfig().FtpRadiansOverride(1)
        getAdStatusConfig().DrawsClosedEnumerate(0)
        getAdStatusConfig().ThickJoinedDesignations(1)
        getAdStatusConfig().VelbeVel(0)
        getAdStatusConfig().ObriRen(1)
        getAdStatusConfig().DalmeTix(1)
        getAdStatusConfig().BarsOutputsClinical(1)
        getAdStatusConfig().IdiomPlayedDescendents(0)
        getAdStatusConfig().BeingCursorQuaternary(1)
        getAdStatusConfig().AcresBoxingResulting(0)
        getAdStatusConfig().MouthInviteeProviding(1)
        getAdStatusConfig().UzbekFiltersMinimize(0)
        getAdStatusConfig().AnglePayloadUkrainian(1)
        getAdStatusConfig().EyeLicenseDesignated(0)
        getAdStatusConfig().SectRenewed(1)
        getAdStatusConfig().VitalEldestRedirects(0)
        getAdStatusConfig().AskRestoreOriginating(1)
        getAdStatusConfig().PushStoppedTransforming(1)
        getAdStatusConfig().ChainRestartGradient(1)
        getAdStatusConfig().ApplySpecifySeparators(1)
        getAdStatusConfig().WindyScoringSimultaneous(1)
        getAdStatusConfig().ClickSoloedLocations(1)
        getAdStatusConfig().SlashRefusedDeactivate(1)
        getAdStatusConfig().AngleUnableObsolete(1)
        getAdStatusConfig().CanOrangeDragging(1)
        getAdStatusConfig().GyroVolumesContinue(1)
        getAdStatusConfig().LanmeZa(1)
        getAdStatusConfig().LaSeriesCommands(1)
        getAdStatusConfig().DenyKirghizDescribes(1)
        getAdStatusConfig().QuareLin(1)
        getAdStatusConfig().BelowUpsideSubscriber(1)
        getAdStatusConfig().IoActionProduced(1)
        getAdStatusConfig().LogVortexRecognition(1)
        getAdStatusConfig().WeldeVia(1)
    }

    // 禁用广告
    private fun applyDisabledConfig() {
        // This branch sets fewer values than applyEnabledConfig. For example, MixColoredVocabulary
        // and FtpRadiansOverride are not touched, so after an earlier enabled call they stay at 1.
        getAdStatusConfig().PrileNix(0)
        getAdStatusConfig().PairListingUploaded(1)
        getAdStatusConfig().ThickJoinedDesignations(0)
        getAdStatusConfig().VelbeVel(0)
        getAdStatusConfig().DalmeTix(0)
        getAdStatusConfig().BarsOutputsClinical(0)
        getAdStatusConfig().AnglePayloadUkrainian(0)
        getAdStatusConfig().EyeLicenseDesignated(0)
        getAdStatusConfig().AskRestoreOriginating(0)
        getAdStatusConfig().PushStoppedTransforming(0)
        getAdStatusConfig().ChainRestartGradient(0)
        getAdStatusConfig().ApplySpecifySeparators(1)
        getAdStatusConfig().WindyScoringSimultaneous(0)
        getAdStatusConfig().SlashRefusedDeactivate(0)
        getAdStatusConfig().CanOrangeDragging(0)
        getAdStatusConfig().GyroVolumesContinue(1)
        getAdStatusConfig().LanmeZa(0)
        getAdStatusConfig().QuareLin(0)
        getAdStatusConfig().BelowUpsideSubscriber(1)
        getAdStatusConfig().IoActionProduced(0)
        getAdStatusConfig().LogVortexRecognition(0)
        getAdStatusConfig().WeldeVia(0)
    }
    fun isOutsideRestrictedRegions(): Boolean {
        // The answer is worked out once per process. A later change of region is not seen until
        // the process restarts.
        isOutsideRastrictedRegionCache?.let { return it }
        val currentRegion: String? = com.veltania.code.qrscanner.base.i18n.FileTremorEstablish_2.FarsiMetricsPresentation(com.bribeza.base.util.StoreLegibleAccessory_2.SoftSecondsInterlace(OwnerPatternInterpolate_2.FarsiMetricsPresentation.HaloDialogDropping()))
        // The region is uppercased before the lookup, so "us" also counts as restricted. A null
        // region gives contains(null) == false, so it is treated as outside.
        val outsideRegions = !restrictedRegion.contains(currentRegion?.uppercase())
        isOutsideRastrictedRegionCache = outsideRegions
        return outsideRegions
    }

    /**
     * 冷启动-剩余广告显示
     */
    fun showAdColdStartApp(activity: Activity, scenes: String, listener: EnRevertWeighted.YearsScalingAdvances_2): Boolean {
        // The mode is read from the config on every call, so a later applyAdConfig affects the
        // next call. Each show method keeps its own counter key in storage.
        return showAdByMode(getAdStatusConfig().DragSourcesDisabled(), "sp_key_scan_cold_start_app") {
            coldStartAppAction(activity, scenes, listener)
        }
    }

    /**
     * 扫码-手动输入条形码弹窗关闭
     */
    fun showAdExitBarcodeInputDialogWithCustomRecognition(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().AnSecondPerceptual(), "sp_key_scan_input_bar_code_dialog_close_count") {
            exitBarcodeInputDialogWithCustomRecognitionAction(activity, scenes)
        }

    }

    /**
     * 导出
     * 创建-自定义创建
     */
    fun showAdExitBarCodeChoosePage(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().IdiomAlignedIndicator(), "sp_key_create_exit_barcode_choose_page_count") {
            exitBarCodeChoosePageAction(activity, scenes)
        }
    }

    /**
     * 导出
     * 创建-自定义创建-进入导出页
     */
    fun showAdOpenExportPage(activity: Activity, scenes: String, listener: EnRevertWeighted.YearsScalingAdvances_2? = null): Boolean {
        return showAdByMode(getAdStatusConfig().PhoneThanksSuggestion(), "sp_key_result_open_export_page") {
            openExportPageAction(activity, scenes, listener)
        }
    }

    /**
     * 导出
     * 创建-二维码、条形码类型选择页
     */
    fun showAdOpenBarCodeChoosePage(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().KeysCurvesAuthorization(), "sp_key_create_barcode_choose_page_count") {
            openBarCodeChoosePageAction(activity, scenes)
        }
    }

    /**
     * 退出-任意点击屏幕退出
     */
    fun showAdExitSearchPage(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().BacksPurpleYobibytes(), "sp_key_search_search_page_exit_count") {
            exitSearchPageAction(activity, scenes)
        }
    }

    /**
     * 退出-详情页退出
     */
    fun showAdExitResultMoreInfoPage(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().GreatNestedThousand(), "sp_key_result_exit_more_info_page_count") {
            exitResultMoreInfoPageAction(activity, scenes)
        }
    }

    /**
     * 退出-扫码点击屏幕退出
     */
    fun showAdExitResultWithScan(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().EarRenewedSynchronize(), "sp_key_scan_scan_into_info_result_page_count") {
            exitResultWithScanAction(activity, scenes)
        }
    }

    /**
     * 退出-相册列表页退出
     */
    fun showAdExitAlbumPage(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().WalkVectorDominant(), "sp_key_album_exit_page_count") {
            exitAlbumPageAction(activity, scenes)
        }
    }

    /**
     * 搜索
     * 搜索-出现搜索结果后进入详情页
     */
    fun showAdOpenResultMoreInfoPage(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().EastExistsDisposition(), "sp_key_result_open_more_info_page_count") {
            openResultMoreInfoPageAction(activity, scenes)
        }
    }

    /**
     * 二维码详情
     * 二维码详情-二维码相关打开文本详情页
     */
    fun showAdOpenTextResultPage(activity: Activity, scenes: String, listener: EnRevertWeighted.YearsScalingAdvances_2? = null): Boolean {
        return showAdByMode(getAdStatusConfig().EvleNix(), "sp_key_result_open_text_result_page") {
            openTextResultPageAction(activity, scenes, listener)
        }
    }

    /**
     * 条形码详情
     * 扫描详情-基本信息-进入营养成分表页
     */
    fun showAdOpenCaloriesPage(activity: Activity, scenes: String, listener: EnRevertWeighted.YearsScalingAdvances_2? = null): Boolean {
        return showAdByMode(getAdStatusConfig().BloodAtomicPrioritizes(), "sp_key_result_open_calories_page") {
            openCaloriesPageAction(activity, scenes, listener)
        }
    }

    /**
     * 条形码详情
     * 条形码详情-点击信息横幅从浏览器访问带入搜索内容在搜索页打开详情页
     */
    fun showAdOpenIdentifyBrowser(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().FalseCreatorReliable(), "sp_key_result_open_identify_browser") {
            openIdentifyBrowserAction(activity, scenes)
        }
    }

    /**
     * 条形码详情
     * 扫描详情-进入详情页底部槽点营养表Tab条
     */
    fun showAdOpenFoodInfoPage(activity: Activity, scenes: String, listener: EnRevertWeighted.YearsScalingAdvances_2? = null): Boolean {
        return showAdByMode(getAdStatusConfig().UrlLengthTruncation(), "sp_key_purchase_open_food_info") {
            openFoodInfoPageAction(activity, scenes, listener)
        }
    }

    /**
     * pdf内容详情
     * pdf内容详情-点击pdf文件内容
     */
    fun showAdOpenPdfResultPage(activity: Activity, scenes: String, listener: EnRevertWeighted.YearsScalingAdvances_2? = null): Boolean {
        // This uses the same counter key as showAdOpenTextResultPage, so calls from either page
        // advance one shared sequence.
        return showAdByMode(getAdStatusConfig().SectBrokenEfficiency(), "sp_key_result_open_text_result_page") {
            openPdfResultPageAction(activity, scenes, listener)
        }
    }

    /**
     * 二维码详情
     * 二维码详情-二维码相关打开在线搜索
     */
    fun showAdOpenBrowser(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().RightAdapterRedirected(), "sp_key_skin_open_browser") {
            openBrowserAction(activity, scenes)
        }
    }

    /**
     * 相机页
     * 相机页-相册打开详情页
     */
    fun showAdOpenResultPageWithAlbum(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().PixMindingReferences(), "sp_key_scan_from_album_count") {
            openResultPageWithAlbumAction(activity, scenes)
        }
    }

    /**
     * 相机页
     * 相机页－计数页面－计数成功
     */
    fun showAdOpenCountResultPage(activity: Activity, scenes: String, listener: EnRevertWeighted.YearsScalingAdvances_2? = null): Boolean {
        return showAdByMode(getAdStatusConfig().HoverMarqueeAdjustable(), "sp_key_result_open_count_result_page") {
            openCountResultPageAction(activity, scenes, listener)
        }
    }

    /**
     * 工具
     * 工具－工具列表点切换
     */
    fun showAdResultPageSwitchUI(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().ObdeNix(), "sp_key_scan_switch_btn_count") {
            resultPageSwitchUiAction(activity, scenes)
        }
    }

    /**
     * 主题
     * 主题－转盘抽取成功后点领取打开对应主题下载页
     */
    fun showAdThemeSuccess(activity: Activity, scenes: String, listener: EnRevertWeighted.YearsScalingAdvances_2? = null): Boolean {
        return showAdByMode(getAdStatusConfig().EnterBuilderOriginal(), "sp_key_skin_theme_success") {
            themeSuccessAction(activity, scenes, listener)
        }
    }

    /**
     * 扫码结果落地页
     */
    fun showAdOpenResultWithScan(activity: Activity, scenes: String): Boolean {
        return showAdByMode(getAdStatusConfig().FindBannerSuccessful(), "sp_key_scan_success_count") {
            openResultWithScanAction(activity, scenes)
        }
    }
    /**
     * Exit Purchase Page
     */
    fun showAdExitPurchasePage(activity: Activity, scenes: String, listener: EnRevertWeighted.YearsScalingAdvances_2? = null): Boolean {
        return showAdByMode(getAdStatusConfig().TokenChargeResource(), "sp_key_purchase_exit_purchase_page") {
            exitPurchasePageAction(activity, scenes, listener)
        }
    }
}
