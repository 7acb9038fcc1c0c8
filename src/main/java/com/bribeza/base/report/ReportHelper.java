/*
 * Reports install attribution and campaign data. sendInstallReport posts a ReferrerInfo once to
 * the first-open endpoint: it answers from the cached success flag when one is set and uses the
 * static isRequesting flag to refuse overlapping calls. A success result writes the flag, updates
 * the stored install info and marks it reported. The other two entry points log AppsFlyer events:
 * one with the whole TrackingParams serialized, the other with truncated campaign fields.
 */
package com.bribeza.base.report;

import referrer.CnlInfo;
import referrer.ReferrerInfo;
import referrer.TrackingParams;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.bribeza.base.install.InstallInfo;
import com.bribeza.cache.storage.CacheManager;
import com.bribeza.cache.storage.StorageKeys;
import com.bribeza.networklibrary.http.librequest.RequestDispatcher;
import com.bribeza.networklibrary.http.librequest.constants.NetworkConstants;
import com.bribeza.networklibrary.http.librequest.task.TaskListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ReportHelper {
    /**
     * Static and shared by every caller; set just before the network call and cleared at the end
     * of its listener.
     */
    public static boolean isRequesting = false;

    /**
     * Bundle keys for the UTM values gathered in sendUtmParams.
     */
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
     * Null or empty values come back unchanged; values longer than 100 characters are cut to their
     * first 98 characters, so a 150-character source becomes 98 characters.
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

    /**
     * Fire-and-forget form; a null callback is allowed because every branch of sendInstallReport
     * checks it before use.
     */
    public static void reportInstall(ReferrerInfo info) {
        sendInstallReport(info, null);
    }

    public static void logUserActionEvent(Context context, TrackingParams info) {
        String encodedValue = "";
        try {
            // The params travel as one URL-encoded JSON string; if encoding fails the value stays
            // the empty string and the event is still logged.
            encodedValue = URLEncoder.encode(new Gson().toJson(info), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("callback_event_params", encodedValue);
        try {
            // Any Throwable from the SDK is printed and swallowed, so logging never fails the
            // caller.
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), "user_action_event", eventValue);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void sendUtmParams(@NonNull Context context, TrackingParams info) {
        // The flag is stored before anything is sent, whatever happens next.
        CacheManager.put(StorageKeys.HOME_HAS_REPORT_INSTALL_INFO, Boolean.TRUE);
        Bundle bundle = new Bundle();
        final String utmSource = truncate(info.getUtmSource());
        final String utmMedium = truncate(info.getUtmMedia());
        final String utmCampaign = truncate(info.getUtmCampaign());
        bundle.putString(ReportKeys.UTM_SOURCE, utmSource);
        bundle.putString(ReportKeys.CHANNEL, truncate(info.getCnl()));
        bundle.putString(ReportKeys.UTM_MEDIUM, utmMedium);
        bundle.putString(ReportKeys.UTM_CAMPAIGN, utmCampaign);
        bundle.putString(ReportKeys.UTM_CONTENT, truncate(info.getCpiCost()));
        bundle.putString(ReportKeys.UTM_INFO_SOURCE, truncate(info.getInfoSource()));
        bundle.putString(ReportKeys.UTM_CREATIVE_ID, truncate(info.getUtmCreativeId()));
        bundle.putString(ReportKeys.UTM_COUNTRY, truncate(info.getUtmCountry()));
        // Only source, medium and campaign go to AppsFlyer, already truncated.
        Map<String, Object> campaign = new HashMap<>();
        campaign.put("source", utmSource);
        campaign.put("medium", utmMedium);
        campaign.put("campaign", utmCampaign);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), "campaign_details", campaign);
    }

    public static void sendInstallReport(ReferrerInfo info, final ReportCallback callback) {
        // Checks run in a fixed order: an in-flight request gives false, a cached success gives
        // true without a network call, and null info gives false; only then is a request sent.
        if (isRequesting) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        boolean reported = CacheManager.getBoolean(StorageKeys.HOME_REPORT_INSTALL_INFO_SUCCESSFUL, false);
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
        isRequesting = true;
        RequestDispatcher.getInstance().postEncrypted(NetworkConstants.firstOpenUrl(), info,
                CnlInfo.class, (TaskListener<CnlInfo>) result -> {
                    // result codes 0, 7 and 8 count as a successful report
                    if (result.getCode() == 0 || result.getCode() == 7
                            || result.getCode() == 8) {
                        // Persisting the flag makes later calls here, and the checker's polling,
                        // end immediately.
                        CacheManager.put(StorageKeys.HOME_REPORT_INSTALL_INFO_SUCCESSFUL, Boolean.TRUE);
                        TrackingParams infoJson = InstallInfo.getInstallInfo();
                        if (infoJson != null && !TextUtils.isEmpty(infoJson.getCnl())) {
                            infoJson.setCnl(result.getResult().getCnl());
                            InstallInfo.saveInstallInfo(infoJson);
                        }
                        // Runs on every success result, whether or not the stored install info was
                        // rewritten.
                        InstallInfo.markReported();
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                    // Cleared only after the callback returns, so a sendInstallReport call made
                    // synchronously inside the callback still sees a request in flight and gets
                    // false.
                    isRequesting = false;
                });
    }
}
