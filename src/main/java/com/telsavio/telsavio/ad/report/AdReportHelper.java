/*
 * Reports ad activity and ad revenue to AppsFlyer. Every tracking path first adds the install
 * attribution (UTM) fields from ServerClient to a Bundle. It then turns the Bundle into one string
 * with EventParamsBuilder.Default and logs that string under "callback_event_params", as an
 * "adaction" or "adrevenue" event. The revenue path also reports the AdMob AdValue through the ad
 * revenue SDK and sends an "ad_view" event in US dollars. Exceptions thrown by the logging calls
 * are caught and printed, not passed to the caller.
 */
package com.telsavio.telsavio.ad.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.AppsFlyerAdNetworkEventType;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.google.android.gms.ads.AdValue;
import com.telsavio.telsavio.constants.AdConstants;
import com.telsavio.telsavio.helper.ReportExtraInfo;
import com.telsavio.telsavio.server.AdReportInstallInfoBean;
import com.telsavio.telsavio.server.ServerClient;
import com.telsavio.telsavio.util.CountryUtils;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AdReportHelper {

    public static String sessionToken = "";
    public static String campaignKey = "";
    public static String installSource = "";
    public static boolean sdkEnabled = false;

    /**
     * Goes through the same steps as trackAction, so an install is logged as an "adaction" event
     * and not under its own event name.
     */
    public static void trackInstall(Context context, Bundle args) {
        putFullUtmParams(args);
        String params = EventParamsBuilder.Default.build(args);
        logAdActionEvent(context, params);
    }

    /**
     * Returns "wifi" or "mobile" only for a connected network of that type. Any other connected
     * type, or no active network, gives "no net".
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }

            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";
            }
        }
        return "no net";
    }

    /**
     * Null and empty strings come back unchanged. Longer strings are cut to their first 100 chars,
     * so a 150-char value keeps chars 0 to 99 and a 100-char value is kept whole.
     */
    public static String truncate(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        } else {
            return value.length() > 100 ? value.substring(0, 100) : value;
        }
    }

    /**
     * The whole parameter string goes into a single map entry. The application context is used so
     * the caller's context is not held. A failed log is only printed, so the caller cannot tell it
     * failed.
     */
    public static void logAdRevenueEvent(Context context, String params) {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put("callback_event_params", params);
        try {
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), "adrevenue", eventValues);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The Bundle is changed only when ReportExtraInfo.infoReady is set. Otherwise, and for a null
     * Bundle, nothing is added.
     */
    public static void putConfigParams(Bundle args) {
        if (args == null) {
            return;
        }
        if (ReportExtraInfo.infoReady) {
            args.putString(AdConstants.ReportKeys.KEY_NAME, ReportExtraInfo.infoName);
            args.putString(AdConstants.ReportKeys.KEY_TYPE, ReportExtraInfo.infoType);
            args.putString(AdConstants.ReportKeys.KEY_VALUE, ReportExtraInfo.infoValue);
            args.putString(AdConstants.ReportKeys.KEY_LABEL, ReportExtraInfo.infoLabel);
            args.putInt(AdConstants.ReportKeys.KEY_LEVEL, ReportExtraInfo.infoLevel);
            args.putString(AdConstants.ReportKeys.KEY_TAG, ReportExtraInfo.infoTag);
            args.putBoolean(AdConstants.ReportKeys.KEY_FLAG, ReportExtraInfo.infoFlag);
        }
    }

    /**
     * This is the short form of putFullUtmParams. It copies four attribution fields when the
     * install info has a non-empty utm source. Otherwise it copies only the source that
     * ServerClient holds on its own.
     */
    public static void putUtmParams(Bundle args) {
        if (args == null) {
            return;
        }
        AdReportInstallInfoBean infoBean = ServerClient.getInstance().getInstallInfo();
        if (infoBean != null && !TextUtils.isEmpty(infoBean.getUtmSource())) {
            args.putString("user_utm_source", infoBean.getUtmSource());
            args.putString("user_utm_campaign", infoBean.getUtmCampaign());
            args.putString("user_utm_campaign_name", infoBean.getUtmCampaignName());
            args.putString("user_media_source", infoBean.getUtmMediumSource());
        } else {
            args.putString("user_utm_source", ServerClient.getInstance().getUtmSource());
        }
    }

    // One ad step (load, show, click, close, paid) of a platform: the action and its key/value pairs.
    public static void trackAdEvent(Context context, String action, Object... keysAndValues) {
        Bundle args = new Bundle();
        args.putString("action", action);
        // Reads the values as key/value pairs and stores each value as a string. For
        // ("ad_unit_id", "x", "ms", 5) the Bundle gets ms="5". With an odd count such as 3, the
        // loop stops at i=2 because 3 < 3 fails, so the unpaired last key is dropped. A null value
        // is stored as the text "null".
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            args.putString(String.valueOf(keysAndValues[i]), String.valueOf(keysAndValues[i + 1]));
        }
        trackAction(context, args);
    }

    public static void trackAction(Context context, Bundle args) {
        // Attribution fields are added before the Bundle is built, so they end up inside the
        // logged parameter string.
        putFullUtmParams(args);
        String params = EventParamsBuilder.Default.build(args);
        logAdActionEvent(context, params);
    }

    public static void logAdActionEvent(Context context, String params) {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("callback_event_params", params);
        try {
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), "adaction", eventValues);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes straight to trackAdRevenue, which does all the work.
     */
    public static void trackPaidEvent(@NonNull Context context, @NonNull AdValue adValue, Bundle args) {
        trackAdRevenue(context, adValue, args);
    }

    /**
     * args must be non-null and must hold "ad_format", because that value is read with equals. The
     * revenue is logged three times: as an "adrevenue" event with the parameter string, through
     * the ad revenue SDK, and as an "ad_view" event.
     */
    public static void trackAdRevenue(@NonNull Context context, @NonNull AdValue adValue, Bundle args) {
        putFullUtmParams(args);
        String params = EventParamsBuilder.Default.build(args);
        logAdRevenueEvent(context, params);

        Map<String, String> additionalParameters = new HashMap<>();
        additionalParameters.put("country", CountryUtils.getCountryCode(context));
        additionalParameters.put("ad_unit", args.getString("ad_unit_id"));
        // Only interstitial, banner, native and rewarded are mapped. Any other format leaves
        // "ad_type" out of the map.
        if (args.getString("ad_format").equals("interstitial")) {
            additionalParameters.put("ad_type", AppsFlyerAdNetworkEventType.INTERSTITIAL.toString());
        } else if (args.getString("ad_format").equals("banner")) {
            additionalParameters.put("ad_type", AppsFlyerAdNetworkEventType.BANNER.toString());
        } else if (args.getString("ad_format").equals("native")) {
            additionalParameters.put("ad_type", AppsFlyerAdNetworkEventType.NATIVE.toString());
        } else if (args.getString("ad_format").equals("rewarded")) {
            additionalParameters.put("ad_type", AppsFlyerAdNetworkEventType.REWARDED.toString());
        }
        additionalParameters.put("callback_event_params", params);
        try {
            // AdValue gives its amount in micros, so it is divided by 1,000,000. For example,
            // 1,500,000 micros is logged as 1.5. The currency is always set to USD.
            AppsFlyerAdRevenue.logAdRevenue(MediationNetwork.googleadmob.name(), MediationNetwork.googleadmob,
                    Currency.getInstance(Locale.US), adValue.getValueMicros() / 1000000d, additionalParameters);
            // This shares the try block with the SDK call, so if logAdRevenue throws, the
            // "ad_view" event is not sent.
            Map<String, Object> afParameters = new HashMap<>();
            afParameters.put("af_currency", Currency.getInstance(Locale.US).getCurrencyCode());
            afParameters.put("af_revenue", adValue.getValueMicros() / 1000000d);
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), "ad_view", afParameters);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes eight attribution fields when the install info has a non-empty utm source, and
     * overwrites any of these keys already in the Bundle. Without that, only user_utm_source is
     * set, from ServerClient.
     */
    public static void putFullUtmParams(Bundle args) {
        if (args == null) {
            return;
        }
        AdReportInstallInfoBean infoBean = ServerClient.getInstance().getInstallInfo();
        if (infoBean != null && !TextUtils.isEmpty(infoBean.getUtmSource())) {
            args.putString("user_utm_source", infoBean.getUtmSource());
            args.putString("user_utm_campaign", infoBean.getUtmCampaign());
            args.putString("user_utm_campaign_name", infoBean.getUtmCampaignName());
            args.putString("user_media_source", infoBean.getUtmMediumSource());
            args.putString("user_utm_medium", infoBean.getUtmMedium());
            args.putString("user_utm_medium_name", infoBean.getUtmMediumName());
            args.putString("user_utm_creative_id", infoBean.getUtmCreativeId());
            args.putString("user_utm_creative_name", infoBean.getUtmCreativeName());
        } else {
            args.putString("user_utm_source", ServerClient.getInstance().getUtmSource());
        }
    }
}
