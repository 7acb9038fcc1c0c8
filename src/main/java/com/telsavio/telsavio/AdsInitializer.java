/*
 * Holds process-wide static ad settings and starts the ad SDKs. init or initWithConfig fill
 * SdkParams and ServerUrls, run a one-time SDK set-up (cloud config fetch and AppsFlyer ad
 * revenue) and, when allowed, start Google Mobile Ads. requestConsent starts Mobile Ads only after
 * the consent flow says ads may be requested, and passes that answer to the MBridge and Vungle
 * SDKs. The other setters write static fields read elsewhere, such as AdUnit cache timings.
 */
package com.telsavio.telsavio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.blankj.utilcode.util.LogUtils;
import com.bribeza.cache.storage.CacheManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.FormError;
import com.telsavio.telsavio.ad.bean.AdUnit;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.telsavio.telsavio.ad.manager.ConsentManager;
import com.telsavio.telsavio.ad.report.AdReportHelper;
import com.telsavio.telsavio.server.constants.SdkParams;
import com.telsavio.telsavio.server.constants.ServerUrls;
import com.vungle.ads.VunglePrivacySettings;

public class AdsInitializer {

  /**
   * Empty until setAdmobPubId stores a non-empty id.
   */
  public static String admobPubId = "";
  /**
   * Starts true. When false, initWithConfig skips starting Mobile Ads, and AdCacheManager neither
   * hands out nor shows cached ads. It is separate from adsEnabled.
   */
  private static boolean adsAllowed = true;
  public static boolean adsEnabled;

  public static void setAdsEnabled(boolean enabled) {
    adsEnabled = enabled;
  }

  // Read by the ad managers before each load and show; VipInfoManager switches it off for VIPs.
  public static boolean isAdsEnabled() {
    return adsEnabled;
  }

  public static void requestConsent(Activity activity, String chID,
      ConsentManager.OnConsentGatheringCompleteListener callback) {
    final ConsentManager consentForm =
        ConsentManager.getInstance(activity);
    // Runs when the consent flow ends, with or without a form error; after the SDK updates it
    // forwards to callback if one was given.
    consentForm.gatherConsent(activity, new ConsentManager.OnConsentGatheringCompleteListener() {
      @Override
      public void consentGatheringComplete(@Nullable FormError formError) {
        // Both third-party SDKs get the same answer: switch on and CCPA true when ads can be
        // requested, otherwise switch off and false.
        boolean allowed = consentForm.canRequestAds();

        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(activity.getApplicationContext(),
            allowed ? MBridgeConstans.IS_SWITCH_ON : MBridgeConstans.IS_SWITCH_OFF);
        VunglePrivacySettings.setCCPAStatus(allowed);
        // Without consent Mobile Ads is not started on this path, and adsAllowed is not consulted
        // here.
        if (consentForm.canRequestAds()) {
          initializeMobileAds(activity.getApplicationContext(), null);
        }
        // Makes the activity rebuild its options menu when the consent SDK says privacy options
        // must be offered.
        if (consentForm.isPrivacyOptionsRequired()) {
          activity.invalidateOptionsMenu();
        }
        if (callback != null) {
          callback.consentGatheringComplete(formError);
        }
      }
    }, chID);
  }

  /**
   * Set ads allowed or not.
   *
   * @param adsAllowed allow any ads if true
   */
  public static void setAdsAllowed(boolean adsAllowed) {
    AdsInitializer.adsAllowed = adsAllowed;
  }

  public static String getAdmobPubId() {
    return admobPubId;
  }

  public static void setReportEnabled(boolean report) {
    AdReportHelper.sdkEnabled = report;
  }

  public static boolean isAdsAllowed() {
    return adsAllowed;
  }

  public static void initializeMobileAds(Context context,
      OnInitializationCompleteListener listener) {
    // A null listener selects the initialize overload that takes no callback.
    if (listener == null) {
      MobileAds.initialize(context);
    } else {
      MobileAds.initialize(context, listener);
    }
  }

  /**
   * Writes static fields shared by every AdUnit: ttl goes to cacheTimeMillis and ttw to
   * requestIntervalMillis.
   */
  public static void setCacheTimes(long ttl, long ttw) {
    AdUnit.cacheTimeMillis = ttl;
    AdUnit.requestIntervalMillis = ttw;
  }

  public static void initWithConfig(@NonNull Context context, String appKey, String clientSecret,
      int appId, boolean isDebug, String host, String homeUrl, @RawRes int channel,
      boolean loadNow) {
    // Obtains the cache singleton with this context before the settings below are applied; the
    // returned instance is not kept.
    CacheManager.getInstance(context);
    SdkParams.appKey = appKey;
    SdkParams.clientSecret = clientSecret;
    SdkParams.appId = appId;
    SdkParams.isDebug = isDebug;
    // A null or empty host or homeUrl, or a channel of 0, leaves the existing ServerUrls value in
    // place.
    if (!TextUtils.isEmpty(host)) {
      ServerUrls.host = host;
    }
    if (!TextUtils.isEmpty(homeUrl)) {
      ServerUrls.homeUrl = homeUrl;
    }
    if (channel != 0) {
      ServerUrls.channel = channel;
    }

    // SDK set-up runs whatever loadNow is; only the Mobile Ads start depends on loadNow and
    // adsAllowed.
    initSdks(context);
    if (isAdsAllowed() && loadNow) {
      initializeMobileAds(context, null);
    }
  }

  public static void init(@NonNull Context context, String appKey, String clientSecret, int appId,
      boolean isDebug, String host, String homeUrl, @RawRes int channel) {
    initWithConfig(context, appKey, clientSecret, appId, isDebug, host, homeUrl, channel, true);
  }

  private static volatile boolean sdkInitialized = false;

  // True once initWithConfig has set the SDKs up in this process.
  public static boolean isInitialized() {
    return sdkInitialized;
  }

  private static void initSdks(@NonNull Context context) {
    if (sdkInitialized) {
      return;
    }
    // Set before the work below, so a later call returns at once even if this one throws midway.
    sdkInitialized = true;
    com.telsavio.telsavio.cloud.CloudConfigManager.getInstance()
        .fetchConfig(context);
    // The application context is used here, so any context, such as an Activity, may be passed.
    AppsFlyerAdRevenue.initialize(
        new AppsFlyerAdRevenue.Builder((Application) context.getApplicationContext()).build());

  }

  public static void setAdmobPubId(String id) {

    // TextUtils.isEmpty is true for null as well as an empty string, so both throw and the old id
    // stays.
    if (TextUtils.isEmpty(id)) {
      throw new IllegalStateException(
          "Warn!!!! Illegal admob pub id, can't empty!!!!!");
    }
    admobPubId = id;
  }

  public static void setReportLoggingEnabled(boolean logging) {
    // Switches logging for the whole LogUtils config, not only report messages.
    LogUtils.getConfig().setLogSwitch(logging);
  }
}
