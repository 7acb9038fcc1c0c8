/*
 * Runs startup steps through three static entry points. initApplication sets the ad state from VIP
 * status, in-app purchases, install and launch tracking, the device id, visitor auth and a
 * timestamp held in FileTremorEstablish_2. initCommon does ad, FCM and cloud setup and resets
 * counters on first run. initFromActivity repeats many steps of both from an Activity, adds HTTP
 * config loading and an AdShowManager call, and ends with "ad_req_scenes_hot_app" where initCommon
 * ends with "ad_req_scenes_cold_start_app".
 */
package com.veltania.code.qrscanner.common;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.veltania.code.qrscanner.ad.QuotaOptionDestination_2;
import com.veltania.code.qrscanner.base.cloud.AdShowManager;
import com.veltania.code.qrscanner.base.report.YearsScalingAdvances_2;
import com.veltania.code.qrscanner.fcm.FcmTokenManager;
import com.veltania.code.qrscanner.purchase.common.VipInfoManager;
import com.veltania.code.qrscanner.base.auth.AuthManager;
import com.veltania.code.qrscanner.constants.AppIdConstants;
import com.veltania.code.qrscanner.constants.HomeSpKeys;
import com.veltania.code.qrscanner.utils.TimeUtilsKt;
import com.bribeza.base.app.AppBootstrap;
import com.bribeza.base.auth.BaseAuthManager;
import com.bribeza.base.install.AppInstallState;
import com.veltania.code.qrscanner.base.util.DeviceUtil;
import com.bribeza.cache.storage.CacheManager;
import com.bribeza.networklibrary.initializer.config.HttpConfigManager;
import com.bribeza.iap.IapManager;

public class AppInitializer {

    public static void initCommon(Application application) {
        // This is the first step in both initCommon and initFromActivity: the value from
        // AdShowManager.FarsiMetricsPresentation.HaloDialogDropping() is handed to
        // PoloRefinedCollection.
        com.bribeza.chat.access.FarsiMetricsPresentation_2.QuotaOptionDestination().PoloRefinedCollection(AdShowManager.FarsiMetricsPresentation.HaloDialogDropping());
        // Only initCommon makes this call; initFromActivity has no counterpart.
        YearsScalingAdvances_2.FarsiMetricsPresentation.FileTremorEstablish("enter_app", null);
        // When checkFirstRun() returns true, the scan count and every key in resetCounters() go
        // back to 0; otherwise nothing is reset.
        boolean need = TimeUtilsKt.checkFirstRun();
        if (need) {
            CacheManager.put(HomeSpKeys.scanCount, 0); // 重置
            resetCounters();
        }

        FcmTokenManager fcmTokenManager = FcmTokenManager.INSTANCE;
        // The token check comes before topic subscription, the same order as in initFromActivity.
        fcmTokenManager.checkToken();
        fcmTokenManager.subscribeTopics();

        // Both of these calls receive the Application object itself.
        QuotaOptionDestination_2.FarsiMetricsPresentation(application);

        com.veltania.code.qrscanner.base.cloud.OwnerPatternInterpolate_2.HaloDialogDropping().SoftSecondsInterlace(application);

        // 冷启动
        com.veltania.code.qrscanner.home.ShearSignerFootnote_2.BayerBalanceDelivered(AppBootstrap.appContext, "ad_req_scenes_cold_start_app");
    }

    /**
     * 重置埋点计数参数
     * 其中包括冷启动次数、核心功能使用次数、按钮点击...
     */
    private static void resetCounters() {
        // 点击创建条码并选择结果 页面 退出次数
        CacheManager.put("sp_key_create_barcode_choose_exit_count", 0);
        // Each key is overwritten with the integer 0 through CacheManager.put; keys not listed in
        // this method keep their values.
        CacheManager.put("sp_key_scan_success_count", 0); // 扫码成功次数
        CacheManager.put("sp_key_create_succ_count", 0); // 生成二维码次数
        CacheManager.put("sp_key_scan_from_album_count", 0); // 单击“相册”的扫描
        CacheManager.put("sp_key_scan_switch_btn_count", 0); // 单击切换按钮次数
        CacheManager.put("sp_key_scan_scan_into_info_result_page_count", 0); // 扫码进入结果页次数

        // 历史记录打开结果次数
        CacheManager.put("sp_key_history_open_result", 0);
        // 生成条码后弹出弹窗统计字段
        CacheManager.put("sp_key_rate_create_counts_for_rate", 0);
        // 结果点击更多信息
        CacheManager.put("sp_key_result_open_more_info_page_count", 0);
        //  结果退出更多信息 页面 退出次数
        CacheManager.put("sp_key_result_exit_more_info_page_count", 0);
        // 冷启动重置
        CacheManager.put("sp_key_scan_cold_start_app", 0);

        // 创建结果 页返回
        CacheManager.put("sp_key_create_result_page_exit_count", 0);
        // 创建页（C）编码类型 页面 选择页面进入次数
        CacheManager.put("sp_key_create_barcode_choose_page_count", 0);
        // 创建页（C）编码类型 页面 选择页面退出次数
        CacheManager.put("sp_key_create_exit_barcode_choose_page_count", 0);
        // 创建页（C）选择编码类型页面 选择页面点击二维码次数
        CacheManager.put("sp_key_create_qrcode_choose_page_count", 0);
        // 创建页面进入次数
        CacheManager.put("sp_key_create_create_page_count", 0);
        // 相册页面退出次数
        CacheManager.put("sp_key_album_exit_page_count", 0);
        // 相册结果 页返回次数
        CacheManager.put("sp_key_album_result_page_exit_count", 0);
        // 创建页（S）条码扫描输入 页返回次数
        CacheManager.put("sp_key_scan_input_bar_code_result_page_exit_count", 0);
        // 条码输入弹窗关闭次数
        CacheManager.put("sp_key_scan_input_bar_code_dialog_close_count", 0);

        // "履历页 页面结果 退出 页面返回次数"
        CacheManager.put("sp_key_history_result_page_exit_count", 0);
        // 搜索页（F）条码检索 页面返回次数
        CacheManager.put("sp_key_search_search_page_exit_count", 0);
        // 搜索页（F）进入 页面 页面进入次数
        CacheManager.put("sp_key_search_search_page_open_count", 0);
        // 搜索页（F）面 页面结果 进入页面进入次数
        CacheManager.put("sp_key_search_result_page_count", 0);
        // 搜索页（F）页面结果 退出页面返回次数
        CacheManager.put("sp_key_search_result_page_exit_count", 0);
        // 条形码扫描输入成功次数
        CacheManager.put("sp_key_scan_input_bar_code_success_count", 0);
        // 完成编辑条码个数
        CacheManager.put("sp_key_decorate_decorate_success", 0);

        // 打开导出页面的次数
        CacheManager.put("sp_key_result_open_export_page", 0);
        // 打开保存图片页面的次数
        CacheManager.put("sp_key_result_open_save_pic_page", 0);
        // 皮肤页面点击"应用"的次数
        CacheManager.put("sp_key_skin_theme_success", 0);
        // 皮肤页面点击"外链按钮"跳转到外部浏览器的次数
        CacheManager.put("sp_key_skin_open_browser", 0);
        //优惠券结果页面进入次数
        CacheManager.put("sp_key_result_open_coupon_result_page", 0);
        //优惠券List页面进入次数
        CacheManager.put("sp_key_result_open_coupon_list_page", 0);

    }

    /**
     * Nothing here depends on checkFirstRun(), so every step runs on each call.
     */
    public static void initApplication(@NonNull Application application) {
        // 根据VIP状态初始化广告状态
        VipInfoManager.getInstance().initAdStateByVipState();

        IapManager.INSTANCE.init(application, false);
        AppInstallState.countLaunch();
        AppInstallState.checkUpgrade(AppIdConstants.appId);
        AppInstallState.handleFirstLaunch(application);
        DeviceUtil.requestDeviceId(application, null);
        // The AuthManager singleton is registered just before requireManager() is called on the
        // next line.
        BaseAuthManager.Companion.setManager(AuthManager.getInstance());
        BaseAuthManager.Companion.requireManager().fetchVisitorAuth();

        // Runs on the same VipInfoManager singleton as initAdStateByVipState() at the top, after
        // the visitor auth request.
        VipInfoManager.getInstance().init(application);

        // 初始化安装时间
        com.veltania.code.qrscanner.constants.FileTremorEstablish_2 installAppConfig = com.veltania.code.qrscanner.constants.FileTremorEstablish_2.FarsiMetricsPresentation;
        // The current time, in milliseconds since the Unix epoch, and the false flag are written
        // only when FileTremorEstablish() returns true.
        if (installAppConfig.FileTremorEstablish()) {
            installAppConfig.OwnerPatternInterpolate(System.currentTimeMillis());
            installAppConfig.HaloDialogDropping(false);
        }
    }

    /**
     * Wherever a callee takes a context or application, it gets activity.getApplication() or
     * activity.getApplicationContext(), so the Activity itself is never passed on.
     */
    public static void initFromActivity(Activity activity) {
        com.bribeza.chat.access.FarsiMetricsPresentation_2.QuotaOptionDestination().PoloRefinedCollection(AdShowManager.FarsiMetricsPresentation.HaloDialogDropping());
        FcmTokenManager fcmTokenManager = FcmTokenManager.INSTANCE;
        fcmTokenManager.checkToken();
        fcmTokenManager.subscribeTopics();

        // Same first-run reset as in initCommon, using the same keys.
        boolean need = TimeUtilsKt.checkFirstRun();
        if (need) {
            CacheManager.put(HomeSpKeys.scanCount, 0);
            // 重置埋点参数
            resetCounters();
        }
        // 设置application上下文
        HttpConfigManager.INSTANCE.loadConfigs(activity.getApplicationContext(), null);
        IapManager.INSTANCE.init(activity.getApplication(), false);
        AppInstallState.countLaunch();
        AppInstallState.checkUpgrade(AppIdConstants.appId);
        AppInstallState.handleFirstLaunch(activity.getApplicationContext());
        DeviceUtil.requestDeviceId(activity.getApplicationContext(), null);
        // Unlike initApplication, no setManager call comes before requireManager() here.
        BaseAuthManager.Companion.requireManager().fetchVisitorAuth();

        VipInfoManager.getInstance().init(activity.getApplication());

        QuotaOptionDestination_2.FarsiMetricsPresentation(activity.getApplication());
        com.veltania.code.qrscanner.base.cloud.OwnerPatternInterpolate_2.HaloDialogDropping().SoftSecondsInterlace(activity.getApplication());

        AdShowManager adShowManager = AdShowManager.FarsiMetricsPresentation;
        // This AdShowManager.FileTremorEstablish() call appears only in this entry point.
        adShowManager.FileTremorEstablish();
        // 热启动
        com.veltania.code.qrscanner.home.ShearSignerFootnote_2.BayerBalanceDelivered(AppBootstrap.appContext, "ad_req_scenes_hot_app");
    }
}
