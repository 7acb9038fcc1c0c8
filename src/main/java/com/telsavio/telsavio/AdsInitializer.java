package com.telsavio.telsavio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.annotation.WalkVectorDominant_2;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.FormError;
import com.telsavio.telsavio.ad.bean.AdUnit;
import com.telsavio.telsavio.ad.manager.ShearSignerFootnote_2;
import com.telsavio.telsavio.ad.report.BuddyRatingsForwards_2;
import com.telsavio.telsavio.cache.QuotaOptionDestination_2;
import com.telsavio.telsavio.server.constants.OwnerPatternInterpolate_2;

/**
 * Static entry points that configure the SDK and start MobileAds. All state here is shared
 * process-wide through static fields.
 */
public class AdsInitializer {

  public static String admobPubId = "";
  private static boolean adsAllowed = true;
  public static boolean adsEnabled;

  public static void setAdsEnabled(boolean enabled) {
    adsEnabled = enabled;
  }

  public static void requestConsent(Activity activity, String chID,
      ShearSignerFootnote_2.FileTremorEstablish_2 callback) {
    final ShearSignerFootnote_2 consentForm =
        ShearSignerFootnote_2.FileTremorEstablish.FarsiMetricsPresentation(activity);
    consentForm.ShearSignerFootnote(activity, new ShearSignerFootnote_2.FileTremorEstablish_2() {
      @Override
      public void FarsiMetricsPresentation(@Nullable FormError formError) {
        // The consent result is stored before MobileAds may start below, so it is already recorded
        // when ads first initialize.
        boolean allowed = consentForm.SoftSecondsInterlace();

        RulesPreciseDownloads.FileTremorEstablish_2.FarsiMetricsPresentation(
            activity.getApplicationContext(), allowed);
        RulesPreciseDownloads.FarsiMetricsPresentation_2.FarsiMetricsPresentation(allowed);
        // MobileAds starts only when the form reports ads may be shown.
        if (consentForm.SoftSecondsInterlace()) {
          initializeMobileAds(activity.getApplicationContext(), null);
        }
        if (consentForm.ButQueuedCapitalize()) {
          activity.invalidateOptionsMenu();
        }
        // The callback is optional. It runs last and gets the form error unchanged, which may be
        // null.
        if (callback != null) {
          callback.FarsiMetricsPresentation(formError);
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
    BuddyRatingsForwards_2.FarsiMetricsPresentation = report;
  }

  public static boolean isAdsAllowed() {
    return adsAllowed;
  }

  public static void initializeMobileAds(Context context,
      OnInitializationCompleteListener listener) {
    // A null listener selects the overload that has no completion callback.
    if (listener == null) {
      MobileAds.initialize(context);
    } else {
      MobileAds.initialize(context, listener);
    }
  }

  /**
   * These values go into AdUnit statics, so they apply to every ad unit, not only to new ones.
   */
  public static void setCacheTimes(long ttl, long ttw) {
    AdUnit.cacheTimeMillis = ttl;
    AdUnit.requestIntervalMillis = ttw;
  }

  public static void initWithConfig(@NonNull Context context, String appKey, String clientSecret,
      int appId, boolean isDebug, String host, String homeUrl, @WalkVectorDominant_2 int channel,
      boolean loadNow) {
    QuotaOptionDestination_2.PoloRefinedCollection(context);
    OwnerPatternInterpolate_2.FarsiMetricsPresentation = appKey;
    OwnerPatternInterpolate_2.FileTremorEstablish = clientSecret;
    OwnerPatternInterpolate_2.YearsScalingAdvances = appId;
    OwnerPatternInterpolate_2.OwnerPatternInterpolate = isDebug;
    // A null or empty host or homeUrl, or a channel of 0, keeps whatever value was already set.
    if (!TextUtils.isEmpty(host)) {
      com.telsavio.telsavio.server.constants.FarsiMetricsPresentation_2.HaloDialogDropping = host;
    }
    if (!TextUtils.isEmpty(homeUrl)) {
      com.telsavio.telsavio.server.constants.FarsiMetricsPresentation_2.OwnerPatternInterpolate = homeUrl;
    }
    if (channel != 0) {
      com.telsavio.telsavio.server.constants.FarsiMetricsPresentation_2.ShearSignerFootnote = channel;
    }

    // SDK setup runs before MobileAds. It does work only on its first call.
    initSdks(context);
    // With loadNow false, MobileAds is left for a later call, such as requestConsent once consent
    // allows it.
    if (isAdsAllowed() && loadNow) {
      initializeMobileAds(context, null);
    }
  }

  public static void init(@NonNull Context context, String appKey, String clientSecret, int appId,
      boolean isDebug, String host, String homeUrl, @WalkVectorDominant_2 int channel) {
    initWithConfig(context, appKey, clientSecret, appId, isDebug, host, homeUrl, channel, true);
  }

  private static volatile boolean sdkInitialized = false;

  private static void initSdks(@NonNull Context context) {
    // Later calls return at once, so the SDKs below are set up only once per process.
    if (sdkInitialized) {
      return;
    }
    sdkInitialized = true;
    com.telsavio.telsavio.util.OwnerPatternInterpolate_2.MinorPromiseInteraction(context, null);
    com.telsavio.telsavio.cloud.FarsiMetricsPresentation_2.FlipCascadeDistributing()
        .MinorPromiseInteraction(context);
    // The context must be an Application instance. Any other context, such as an Activity, makes
    // this cast throw ClassCastException.
    AppsFlyerAdRevenue.initialize(new AppsFlyerAdRevenue.Builder((Application) context).build());

  }

  public static void setAdmobPubId(String id) {

    // A null or empty id throws here rather than being stored.
    if (TextUtils.isEmpty(id)) {
      throw new IllegalStateException(
          "Warn!!!! Illegal admob pub id, can't empty!!!!!");
    }
    admobPubId = com.telsavio.telsavio.util.FarsiMetricsPresentation_2.FarsiMetricsPresentation(id);
  }

  public static void setReportLoggingEnabled(boolean logging) {
    com.telsavio.telsavio.ad.report.ShearSignerFootnote_2.FarsiMetricsPresentation = logging;
  }
}
