package com.veltania.code.qrscanner.common;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.veltania.code.qrscanner.ad.OwnerPatternInterpolate_2;
import com.veltania.code.qrscanner.base.cloud.AdShowManager;
import com.veltania.code.qrscanner.base.cloud.YearsScalingAdvances_2;
import com.veltania.code.qrscanner.constants.AppIdConstants;
import com.veltania.code.qrscanner.constants.HomeSpKeys;
import com.veltania.code.qrscanner.purchase.common.VipInfoManager;
import com.veltania.code.qrscanner.utils.FarsiMetricsPresentation_2;
import com.veltania.code.qrscanner.utils.PostOwningTransparency_2;
import com.bribeza.base.install.FileTremorEstablish_2;
import com.bribeza.cache.storage.StoreLegibleAccessory_2;
import com.bribeza.iap.IapManager;

/**
 * Entry points for process start, cold launch and hot launch. Each one wraps its work in a lambda
 * and passes it to execute(...) on the object that FarsiMetricsPresentation_2 returns, so none of
 * that work runs inline.
 */
public class AppStartupInitializer {

    /**
     * Called only from the task that init passes to execute.
     */
    private static void initLibraries(Application application) {
        FileTremorEstablish_2.FarsiMetricsPresentation();
        // AppIdConstants.appId must be assigned before init runs. Until then it holds the int
        // default 0, and that 0 is what gets passed here.
        FileTremorEstablish_2.YearsScalingAdvances(AppIdConstants.appId);
        FileTremorEstablish_2.FileTremorEstablish(application);
        final com.bribeza.base.auth.ShearSignerFootnote_2.FarsiMetricsPresentation_2 authHelper = com.bribeza.base.auth.ShearSignerFootnote_2.OwnerPatternInterpolate;
        authHelper.HaloDialogDropping(com.veltania.code.qrscanner.base.auth.FarsiMetricsPresentation_2.RangeSlovakChromatic());
        // onHotStart repeats this same call through initDeferred.
        authHelper.YearsScalingAdvances().FirstBiotinContinuous();
        com.bribeza.base.util.StoreLegibleAccessory_2.NullRenewedSuppresses(application, null);
    }

    /**
     * Called only from the task that onColdStart submits. The cold-start ad request is not made
     * here; it is posted back through runOnUiThread at the end.
     */
    private static void initVipAndAds(Activity activity) {
        // When this check passes, the home scan count and every per-feature counter are zeroed
        // together. This happens before VIP state is read.
        if (PostOwningTransparency_2.YearsScalingAdvances()) {
            StoreLegibleAccessory_2.RangeSlovakChromatic(HomeSpKeys.scanCount, 0);
            resetScanCounters();
        }
        // Ad state comes from the stored VIP state first. The server refresh is requested two
        // steps later.
        VipInfoManager.getInstance().initAdStateByVipState();
        IapManager.INSTANCE.init(activity.getApplication(), false);
        VipInfoManager.getInstance().updateVipStatusFromServer();
        YearsScalingAdvances_2.FileTremorEstablish().ShearSignerFootnote(activity.getApplication());
        OwnerPatternInterpolate_2.FarsiMetricsPresentation(activity.getApplication());
        // Posted to the UI thread. The scene string is all that separates this request from the
        // hot-launch one.
        activity.runOnUiThread(AppStartupInitializer::requestColdStartAd);
    }

    /**
     * Sets each key to 0. The key list is fixed here, so a new counter is cleared with the others
     * only if it is added to this list.
     */
    private static void resetScanCounters() {
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_rate_open_result_count", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_scan_success_count", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_scan_from_album_count", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_scan_switch_btn_count", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_scan_scan_into_info_result_page_count", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_result_open_more_info_page_count", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_result_exit_more_info_page_count", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_scan_cold_start_app", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_create_barcode_choose_page_count", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_create_exit_barcode_choose_page_count", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_album_exit_page_count", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_scan_input_bar_code_dialog_close_count", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_search_search_page_exit_count", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_result_open_export_page", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_skin_theme_success", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_skin_open_browser", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_result_open_calories_page", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_result_open_text_result_page", 0, null);
        StoreLegibleAccessory_2.StoreLegibleAccessory("sp_key_result_open_count_result_page", 0, null);
    }

    private static void requestColdStartAd() {
        com.veltania.code.qrscanner.home.OwnerPatternInterpolate_2.PoloRefinedCollection(com.bribeza.base.app.OwnerPatternInterpolate_2.FarsiMetricsPresentation.HaloDialogDropping(), "ad_req_scenes_cold_start_app");
    }

    private static void requestHotAppAd() {
        com.veltania.code.qrscanner.home.OwnerPatternInterpolate_2.PoloRefinedCollection(com.bribeza.base.app.OwnerPatternInterpolate_2.FarsiMetricsPresentation.HaloDialogDropping(), "ad_req_scenes_hot_app");
    }

    /**
     * Hot-launch path. It repeats the auth and ad steps of initVipAndAds but skips the counter
     * reset and the VIP refresh, and it requests the hot-app scene instead.
     */
    private static void initDeferred(Activity activity) {
        com.bribeza.base.auth.ShearSignerFootnote_2.OwnerPatternInterpolate.YearsScalingAdvances().FirstBiotinContinuous();
        YearsScalingAdvances_2.FileTremorEstablish().ShearSignerFootnote(activity.getApplication());
        OwnerPatternInterpolate_2.FarsiMetricsPresentation(activity.getApplication());
        activity.runOnUiThread(AppStartupInitializer::requestHotAppAd);
    }

    public static void init(@NonNull Application application) {
        FarsiMetricsPresentation_2.FarsiMetricsPresentation.FarsiMetricsPresentation().execute(() -> initLibraries(application));
        // The first callback makes the same AdShowManager call that onHotStart makes. The other
        // two callbacks do nothing.
        com.bribeza.base.installl.FileTremorEstablish_2.JsRecordCombined(new com.bribeza.base.installl.YearsScalingAdvances_2() {
            @Override
            public void FarsiMetricsPresentation() {
                AdShowManager.FarsiMetricsPresentation.FileTremorEstablish();
            }

            @Override
            public void FileTremorEstablish(boolean flag, WebPackageKilobits.OwnerPatternInterpolate_2 data) {}

            @Override
            public void YearsScalingAdvances() {}
        });
    }

    /**
     * The AdShowManager call is made on the caller's thread, outside the task passed to execute.
     */
    public static void onHotStart(Activity activity) {
        FarsiMetricsPresentation_2.FarsiMetricsPresentation.FarsiMetricsPresentation().execute(() -> initDeferred(activity));
        AdShowManager.FarsiMetricsPresentation.FileTremorEstablish();
    }

    public static void onColdStart(Activity activity) {
        FarsiMetricsPresentation_2.FarsiMetricsPresentation.FarsiMetricsPresentation().execute(() -> initVipAndAds(activity));
    }
}
