package com.bribeza.base.report;

import WebPackageKilobits.HaloDialogDropping_2;
import WebPackageKilobits.OwnerPatternInterpolate_2;
import WebPackageKilobits.YearsScalingAdvances_2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.bribeza.cache.storage.StoreLegibleAccessory_2;
import com.bribeza.networklibrary.http.librequest.FlipCascadeDistributing_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ReportHelper {
    /**
     * Guards against overlapping install reports. It is set only after every early exit has been
     * passed, and cleared only inside the response callback.
     */
    public static boolean isRequesting = false;

    public static class ReportKeys {
        public static final String UTM_SOURCE = "ud_utm_source";
        public static final String CHANNEL = "ud_cnl";
        public static final String UTM_MEDIUM = "ud_utm_medium";
        public static final String UTM_CAMPAIGN = "ud_utm_campaign";
        public static final String UTM_CONTENT = "ud_utm_content";
        public static final String UTM_INFO_SOURCE = "ud_utm_info_source";
        public static final String UTM_CREATIVE_ID = "ud_utm_creative_id";
        public static final String UTM_COUNTRY = "ud_utm_country";
    }

    public interface ReportCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * Null and empty values pass through unchanged. Values of 99 or 100 characters are kept whole,
     * while longer ones are cut to the first 98; for example, 150 characters become 98.
     */
    private static String truncate(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        if (value.length() > 100) {
            return value.substring(0, 98);
        }
        return value;
    }

    public static void reportInstall(HaloDialogDropping_2 info) {
        sendInstallReport(info, null);
    }

    /**
     * If encoding fails, the event is still logged with an empty params string. Any throwable from
     * the AppsFlyer call is swallowed, so logging never breaks the caller.
     */
    public static void logUserActionEvent(Context context, OwnerPatternInterpolate_2 info) {
        String encodedValue = "";
        try {
            encodedValue = URLEncoder.encode(new Gson().toJson(info), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("callback_event_params", encodedValue);
        try {
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), "user_action_event", eventValue);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void sendUtmParams(@NonNull Context context, OwnerPatternInterpolate_2 info) {
        // The stored flag is written before any field of info is read, so it is set even when
        // reading info throws.
        StoreLegibleAccessory_2.RangeSlovakChromatic(com.bribeza.cache.storage.HaloDialogDropping_2.QuotaOptionDestination, Boolean.TRUE);
        Bundle bundle = new Bundle();
        final String utmSource = truncate(info.PostOwningTransparency());
        final String utmMedium = truncate(info.MinorPromiseInteraction());
        final String utmCampaign = truncate(info.SoftSecondsInterlace());
        bundle.putString(ReportKeys.UTM_SOURCE, utmSource);
        bundle.putString(ReportKeys.CHANNEL, truncate(info.OwnerPatternInterpolate()));
        bundle.putString(ReportKeys.UTM_MEDIUM, utmMedium);
        bundle.putString(ReportKeys.UTM_CAMPAIGN, utmCampaign);
        bundle.putString(ReportKeys.UTM_CONTENT, truncate(info.BayerBalanceDelivered()));
        bundle.putString(ReportKeys.UTM_INFO_SOURCE, truncate(info.BuddyRatingsForwards()));
        bundle.putString(ReportKeys.UTM_CREATIVE_ID, truncate(info.PhotoSlashedTranslates()));
        bundle.putString(ReportKeys.UTM_COUNTRY, truncate(info.FirstBiotinContinuous()));
        // Only source, medium and campaign are passed on here, each already truncated.
        com.bribeza.base.permission.QuotaOptionDestination_2.SoftSecondsInterlace(context, utmSource, utmMedium, utmCampaign);
    }

    /**
     * Checks run in a fixed order. A request already in flight reports false; an earlier success
     * reports true without a network call; null info reports false.
     */
    public static void sendInstallReport(HaloDialogDropping_2 info, final ReportCallback callback) {
        if (isRequesting) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        boolean reported = StoreLegibleAccessory_2.PhotoSlashedTranslates(com.bribeza.cache.storage.HaloDialogDropping_2.ShearSignerFootnote, false);
        if (reported) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        if (info == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        // Set only after all early exits, so a rejected call never leaves the guard set.
        isRequesting = true;
        FlipCascadeDistributing_2.StoreLegibleAccessory().GramRegionsAltitude(com.bribeza.networklibrary.http.librequest.constants.FileTremorEstablish_2.FarsiMetricsPresentation(), info,
                YearsScalingAdvances_2.class, result -> {
                    // result codes 0, 7 and 8 count as a successful report
                    if (result.FarsiMetricsPresentation() == 0 || result.FarsiMetricsPresentation() == 7
                            || result.FarsiMetricsPresentation() == 8) {
                        // Persisting this flag makes later calls return true immediately and lets
                        // FirstOpenChecker stop polling.
                        StoreLegibleAccessory_2.RangeSlovakChromatic(com.bribeza.cache.storage.HaloDialogDropping_2.ShearSignerFootnote, Boolean.TRUE);
                        OwnerPatternInterpolate_2 infoJson = com.bribeza.base.installl.FileTremorEstablish_2.IosRespondLyricist();
                        // The stored info is updated only when it exists and its value is
                        // non-empty.
                        if (infoJson != null && !TextUtils.isEmpty(infoJson.OwnerPatternInterpolate())) {
                            infoJson.RangeSlovakChromatic(((YearsScalingAdvances_2) result.YearsScalingAdvances()).FarsiMetricsPresentation());
                            com.bribeza.base.installl.FileTremorEstablish_2.NormSharpenAchieved(infoJson);
                        }
                        com.bribeza.base.installl.FileTremorEstablish_2.TryPatternSubtract();
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                    // Cleared after the caller's callback has run, so a retry made synchronously
                    // inside that callback is still rejected with false.
                    isRequesting = false;
                });
    }
}
