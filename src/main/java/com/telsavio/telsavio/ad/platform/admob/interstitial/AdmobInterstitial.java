/*
 * Wraps a loaded AdMob interstitial so it can be shown from an Activity, reporting each lifecycle
 * callback through AdReportHelper and passing it to an optional AdShowListener. load stores the ad
 * with its unit id, placement, source id and load time. isReady compares that time with a lifetime
 * set in cloud config. show requires an Activity and hands off to showAd, which attaches callbacks
 * before calling the SDK's show. Timing fields shared by the callbacks measure show-to-click,
 * click-to-return and show-to-close intervals, and release either drops the ad or moves a data
 * copy into AdCacheManager.
 */
package com.telsavio.telsavio.ad.platform.admob.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bribeza.cache.storage.CacheManager;
import com.telsavio.telsavio.AdsInitializer;
import com.telsavio.telsavio.ad.bean.AdUnit;
import com.telsavio.telsavio.ad.listener.AdShowListener;
import com.telsavio.telsavio.ad.manager.AdCacheManager;
import com.telsavio.telsavio.ad.report.AdReportHelper;
import com.telsavio.telsavio.constants.CacheConstants;
import com.telsavio.telsavio.helper.AdActivityTracker;

import java.util.Objects;

public class AdmobInterstitial extends AdUnit<AdShowListener, InterstitialAd> {
    /**
     * Set when the app goes to the background after a click and read when it comes back; zero
     * means there is no pending return to measure.
     */
    private long clickedAtMillis;
    /**
     * Last measured show-to-close time; it is not cleared between shows, so a close with no
     * recorded show time reports the previous value.
     */
    private long dismissedDurationMillis;
    /**
     * Set when the full-screen content appears and zero until then.
     */
    private long shownAtMillis;
    // Clicks sooner than these after the show, or the return sooner after the click, are flagged;
    // no config sets them, so 0 keeps the checks off.
    private long minShowToClickMillis;
    private long minClickToReturnMillis;

    /**
     * Does nothing when no ad is loaded; otherwise it attaches new callbacks that capture this
     * Activity, scene and listener, then shows the ad.
     */
    private void showAd(
            final Activity context, final String scene,
            final AdShowListener adShowListener
    ) {
        Objects.requireNonNull(context);
        InterstitialAd adItem = adInstance;
        if (adItem == null) {
            return;
        }
        // Clearing both timestamps keeps values from an earlier show of this object out of the new
        // intervals.
        clickedAtMillis = 0;
        shownAtMillis = 0;
        adItem.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                shownAtMillis = System.currentTimeMillis();
                AdReportHelper.trackAdEvent(context.getApplicationContext(), "ad_show", "platform", "admob",
                        "unit_id", adUnitId,
                        "placement", placementKey,
                        "request_id", getAdType(),
                        "source_id", String.valueOf(getSourceId()),
                        "scene", scene
                );
                if (adShowListener != null) {
                    adShowListener.onAdShowed(
                            adType, placementKey, adUnitId
                    );
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // The update is skipped when no show time was recorded or the clock has not moved
                // past it; for example, shown at 10000 and closed at 13500 gives 3500.
                if (shownAtMillis > 0 && shownAtMillis < System.currentTimeMillis()) {
                    dismissedDurationMillis = System.currentTimeMillis() - shownAtMillis;
                }
                AdReportHelper.trackAdEvent(context.getApplicationContext(), "ad_close", "platform", "admob",
                        "unit_id", adUnitId,
                        "placement", placementKey,
                        "request_id", getAdType(),
                        "source_id", String.valueOf(getSourceId()),
                        "duration", dismissedDurationMillis,
                        "scene", scene
                );
                if (adShowListener != null) {
                    adShowListener.onAdClosed(
                            adType, placementKey, adUnitId
                    );
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                AdReportHelper.trackAdEvent(context.getApplicationContext(), "ad_show_failed", "platform", "admob",
                        "unit_id", adUnitId,
                        "placement", placementKey,
                        "request_id", adType,
                        "source_id", String.valueOf(getSourceId()),
                        "scene", scene,
                        "code", adError.getCode(),
                        "msg", adError.getMessage()
                );
                if (adShowListener != null) {
                    adShowListener.onAdShowFailed(
                            adType,
                            placementKey,
                            adError.getMessage()
                    );
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();


                // Measured from the recorded show; if no show time was set, shownAtMillis is 0 and
                // the interval equals the current epoch time, which passes any threshold.
                long clickIntervalMillis = System.currentTimeMillis() - shownAtMillis;
                AdReportHelper.trackAdEvent(context.getApplicationContext(), "ad_click", "platform", "admob",
                        "unit_id", adUnitId,
                        "placement", placementKey,
                        "request_id", adType,
                        "source_id", String.valueOf(getSourceId()),
                        "interval", clickIntervalMillis,
                        "scene", scene
                );

                // With a threshold of 1000, a click 400 ms after the show turns ads off and stores
                // the flag under a key built from the ad-show-time prefix.
                if (clickIntervalMillis < minShowToClickMillis) {
                    // unusual_action
                    AdsInitializer.setAdsAllowed(false);
                    CacheManager.put(
                            CacheConstants.AD_SHOW_TIME_PREFIX + "unusual_action",
                            true
                    );
                }
                if (adShowListener != null) {
                    adShowListener.onAdClicked(
                            adType, placementKey, adUnitId
                    );
                }
                // A tracker is registered on each click. Its background callback stamps
                // clickedAtMillis, and the next foreground callback measures the return and
                // unregisters.
                AdActivityTracker.register(context.getApplication(),
                        new AdActivityTracker.ForegroundListener() {
                    @Override
                    public void onForeground(Activity mActivity) {
                        // Only a foreground that follows a recorded background is measured;
                        // otherwise the listener is still unregistered below, with nothing
                        // reported.
                        if (clickedAtMillis > 0 && System.currentTimeMillis() > clickedAtMillis) {
                            long validClickIntervalMillis = System.currentTimeMillis() - clickedAtMillis;
                            AdReportHelper.trackAdEvent(mActivity.getApplicationContext(), "ad_click_return", "platform", "admob",
                                    "unit_id", adUnitId,
                                    "placement", placementKey,
                                    "request_id", adType,
                                    "source_id", String.valueOf(AdmobInterstitial.this.getSourceId()),
                                    "scene", scene,
                                    "interval", validClickIntervalMillis
                            );

                            if (validClickIntervalMillis < minClickToReturnMillis) {
                                // unusual_action
                                AdsInitializer.setAdsAllowed(false);
                                CacheManager.put(
                                        CacheConstants.AD_SHOW_TIME_PREFIX + "unusual_action",
                                        true
                                );
                            }

                            // Resetting keeps a later foreground from reporting the same click
                            // again.
                            clickedAtMillis = 0;
                        }
                        AdActivityTracker.unregister(mActivity.getApplication());
                    }

                    @Override
                    public void onBackground() {
                        clickedAtMillis = System.currentTimeMillis();
                    }
                });
            }
        });
        // Revenue events carry the same identifiers as the show events, packed into a Bundle for
        // trackPaidEvent.
        adInstance.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                Bundle args = new Bundle();
                args.putString("ad_format", "interstitial");
                args.putString("ad_unit_id", adUnitId);
                args.putString("placement", placementKey);
                args.putString("scene", scene);
                args.putString("request_id", adType);
                args.putString("source_id", String.valueOf(getSourceId()));
                AdReportHelper.trackPaidEvent(context.getApplicationContext(), adValue, args);
            }
        });
        try {
            // A destroyed or finishing Activity cannot host the ad, so the show is skipped. The
            // callbacks are already set but none fire, and the listener is never told.
            if (context.isDestroyed() || context.isFinishing()) {
                return;
            }
            adInstance.show(context);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void load(InterstitialAd adItem, String adUnitId,
                                    String placement, int sourceId) {
        this.adUnitId = adUnitId;
        this.placementKey = placement;
        setSourceId(sourceId);
        // This load time is what the expiry check in isReady measures against.
        this.loadedTimeMillis = System.currentTimeMillis();
        this.adInstance = adItem;
    }

    /**
     * Only an Activity can show a full-screen ad, so any other Context is rejected with a
     * ClassCastException.
     */
    @Override
    public void show(Context context, String scene,
                                      AdShowListener listener) {
        if (!(context instanceof Activity)) {
            throw new ClassCastException("Ad show must use activity context");
        }
        showAd((Activity) context, scene, listener);
    }

    @Override
    public boolean isReady(Context context) {
        if (!super.isReady(context)) {
            return false;
        }
        if (adInstance == null) {
            return false;
        }

        // The ad stays ready while its age is at most the configured cache time. Loaded at 1000
        // with a 60000 limit, it is still ready at 61000 but not at 61001.
        return System.currentTimeMillis() - loadedTimeMillis
                <= com.telsavio.telsavio.cloud.CloudConfigManager.getInstance().getCacheAvailableTime();
    }

    @Override
    public void release(final Context context, boolean mustReload) {
        // The shared interstitial cache entry is removed in both branches, and only when it
        // matches this unit id and type.
        InterstitialCache.removeIfMatches(getAdUnitId(), adType);

        // When a reload is required, the instance is not kept for reuse.
        if (mustReload) {
            return;
        }

        if (adInstance == null) {
            return;
        }

        // A remaining ad is copied into a data object and handed to AdCacheManager so it can be
        // served later.
        AdmobInterstitialData adData = new AdmobInterstitialData();
        adData.copyFrom(this);
        AdCacheManager.getInstance().addAd(context, adData);
    }
}
