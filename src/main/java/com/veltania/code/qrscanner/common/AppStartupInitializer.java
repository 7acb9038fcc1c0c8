/*
 * Runs app startup work at three points: process start (init), cold launch (onColdStart) and hot
 * launch (onHotStart). Each entry posts its heavier work to the network pool. On a cold launch
 * that work resets counters on first run, sets up VIP, IAP, cloud config and ads, then requests
 * the cold-start interstitial on the UI thread. On a hot launch it fetches visitor auth again,
 * rechecks cloud config, reinitialises ads and requests the hot-app interstitial. init also
 * registers an install-info listener that reapplies ad config when the label changes.
 */
package com.veltania.code.qrscanner.common;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.veltania.code.qrscanner.ad.AdInitializer;
import com.veltania.code.qrscanner.base.cloud.AdShowManager;
import com.veltania.code.qrscanner.base.cloud.CloudConfigManager;
import com.telsavio.telsavio.ad.manager.InterstitialAdManager;
import com.veltania.code.qrscanner.constants.AppIdConstants;
import com.veltania.code.qrscanner.constants.HomeSpKeys;
import com.veltania.code.qrscanner.fcm.FcmTokenManager;
import com.veltania.code.qrscanner.purchase.common.VipInfoManager;
import com.veltania.code.qrscanner.base.auth.AuthManager;
import com.veltania.code.qrscanner.utils.AppExecutors;
import com.veltania.code.qrscanner.utils.TimeUtilsKt;
import com.bribeza.base.auth.BaseAuthManager;
import com.bribeza.base.install.AppInstallState;
import com.bribeza.base.install.InstallInfo;
import com.bribeza.base.install.InstallInfoListener;
import com.veltania.code.qrscanner.base.util.DeviceUtil;
import com.bribeza.cache.storage.CacheManager;
import com.bribeza.iap.IapManager;

/**
 * Entry points for process start, cold launch and hot launch. Each one wraps its work in a lambda
 * and passes it to execute(...) on AppExecutors' network pool, so none of
 * that work runs inline.
 */
public class AppStartupInitializer {

    /**
     * Runs on the network pool from init. It records the launch, runs the upgrade check keyed by
     * AppIdConstants.appId, handles first launch, then registers the auth manager and fetches
     * visitor auth.
     */
    private static void initLibraries(Application application) {
        AppInstallState.countLaunch();
        AppInstallState.checkUpgrade(AppIdConstants.appId);
        AppInstallState.handleFirstLaunch(application);
        // setManager must come before requireManager so that the fetch on the next line goes
        // through AuthManager's instance.
        final BaseAuthManager.Companion authHelper = BaseAuthManager.Companion;
        authHelper.setManager(AuthManager.getInstance());
        authHelper.requireManager().fetchVisitorAuth();
        DeviceUtil.requestDeviceId(application, null);
    }

    /**
     * Runs on the network pool from onColdStart, so every call here is off the main thread except
     * the ad request, which is posted back to the UI thread.
     */
    private static void initVipAndAds(Activity activity) {
        // Only on the first run are the home scan count and the counters in resetScanCounters
        // written as 0, so later cold launches keep their accumulated values.
        if (TimeUtilsKt.checkFirstRun()) {
            CacheManager.put(HomeSpKeys.scanCount, 0);
            resetScanCounters();
        }
        VipInfoManager.getInstance().initAdStateByVipState();
        IapManager.INSTANCE.init(activity.getApplication(), false);
        VipInfoManager.getInstance().updateVipStatusFromServer();
        CloudConfigManager.getInstance().checkUpgrade(activity.getApplication());
        AdInitializer.init(activity.getApplication());
        // The request is queued only after AdInitializer.init has returned on this thread, so ads
        // are initialised before the cold-start load starts.
        activity.runOnUiThread(AppStartupInitializer::requestColdStartAd);
    }

    /**
     * Writes 0 to each of these fixed cache keys; a key added elsewhere is not reset unless it is
     * also listed here.
     */
    private static void resetScanCounters() {
        CacheManager.put("sp_key_rate_open_result_count", 0);
        CacheManager.put("sp_key_scan_success_count", 0);
        CacheManager.put("sp_key_scan_from_album_count", 0);
        CacheManager.put("sp_key_scan_switch_btn_count", 0);
        CacheManager.put("sp_key_scan_scan_into_info_result_page_count", 0);
        CacheManager.put("sp_key_result_open_more_info_page_count", 0);
        CacheManager.put("sp_key_result_exit_more_info_page_count", 0);
        CacheManager.put("sp_key_scan_cold_start_app", 0);
        CacheManager.put("sp_key_create_barcode_choose_page_count", 0);
        CacheManager.put("sp_key_create_exit_barcode_choose_page_count", 0);
        CacheManager.put("sp_key_album_exit_page_count", 0);
        CacheManager.put("sp_key_scan_input_bar_code_dialog_close_count", 0);
        CacheManager.put("sp_key_search_search_page_exit_count", 0);
        CacheManager.put("sp_key_result_open_export_page", 0);
        CacheManager.put("sp_key_skin_theme_success", 0);
        CacheManager.put("sp_key_skin_open_browser", 0);
        CacheManager.put("sp_key_result_open_calories_page", 0);
        CacheManager.put("sp_key_result_open_text_result_page", 0);
        CacheManager.put("sp_key_result_open_count_result_page", 0);
    }

    /**
     * Both request methods load an interstitial with the application context; they differ only in
     * the scene string passed.
     */
    private static void requestColdStartAd() {
        InterstitialAdManager.getInstance().startLoading(com.bribeza.base.app.AppBootstrap.INSTANCE.getAppContext(), "ad_req_scenes_cold_start_app");
    }

    private static void requestHotAppAd() {
        InterstitialAdManager.getInstance().startLoading(com.bribeza.base.app.AppBootstrap.INSTANCE.getAppContext(), "ad_req_scenes_hot_app");
    }

    /**
     * Hot-launch work on the network pool; it relies on setManager in initLibraries having run
     * earlier in the process, since it calls requireManager without setting one.
     */
    private static void initDeferred(Activity activity) {
        BaseAuthManager.Companion.requireManager().fetchVisitorAuth();
        CloudConfigManager.getInstance().checkUpgrade(activity.getApplication());
        AdInitializer.init(activity.getApplication());
        activity.runOnUiThread(AppStartupInitializer::requestHotAppAd);
    }

    public static void init(@NonNull Application application) {
        // initLibraries is queued here and the listener below is registered at once, without
        // waiting for that work.
        AppExecutors.INSTANCE.getNetwork().execute(() -> initLibraries(application));
        // Of the three callbacks only onLabelChanged acts; the other two do nothing.
        InstallInfo.INSTANCE.addListener(new InstallInfoListener() {
            @Override
            public void onLabelChanged() {
                AdShowManager.INSTANCE.applyAdConfig();
            }

            @Override
            public void onInstallInfo(boolean flag, referrer.TrackingParams data) {}

            @Override
            public void onReported() {}
        });
    }

    /**
     * The FCM token check and topic subscription run on the caller's thread. applyAdConfig also
     * runs inline, so it can finish before initDeferred has started.
     */
    public static void onHotStart(Activity activity) {
        FcmTokenManager.INSTANCE.checkToken();
        FcmTokenManager.INSTANCE.subscribeTopics();
        AppExecutors.INSTANCE.getNetwork().execute(() -> initDeferred(activity));
        AdShowManager.INSTANCE.applyAdConfig();
    }

    /**
     * Unlike onHotStart, no applyAdConfig call is made here; ad setup happens inside initVipAndAds
     * on the pool.
     */
    public static void onColdStart(Activity activity) {
        FcmTokenManager.INSTANCE.checkToken();
        FcmTokenManager.INSTANCE.subscribeTopics();
        AppExecutors.INSTANCE.getNetwork().execute(() -> initVipAndAds(activity));
    }
}
