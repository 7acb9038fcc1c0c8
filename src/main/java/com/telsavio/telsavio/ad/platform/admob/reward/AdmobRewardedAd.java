/*
 * Wraps one loaded RewardedAd as an AdUnit. load stores the ad with its unit id, placement, source
 * id and load time. isReady accepts the ad only while it is younger than the cloud-configured
 * cache time, and show insists on an Activity before handing off to showAd. showAd attaches
 * full-screen, reward and paid-event callbacks that forward events to the AdShowListener and
 * report them through AdReportHelper, with adType sent as request_id. The callbacks share the
 * fields rewarded, shownAt and clickedAt. release runs the base cleanup and then drops the
 * registry entry keyed by the ad unit id, using adType as the token.
 */
package com.telsavio.telsavio.ad.platform.admob.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.telsavio.telsavio.ad.bean.AdUnit;
import com.telsavio.telsavio.ad.listener.AdShowListener;
import com.telsavio.telsavio.ad.report.AdReportHelper;
import com.telsavio.telsavio.helper.AdActivityTracker;

public class AdmobRewardedAd extends AdUnit<AdShowListener, RewardedAd> {
    /**
     * Set when the app goes to the background after a click and read when it returns; 0 means no
     * stamp is pending.
     */
    private long clickedAt;
    /**
     * Set by the reward callback and read at dismissal to decide whether ad_no_reward is reported.
     */
    private boolean rewarded = false;
    /**
     * Set when the ad is shown full screen; 0 means no show has been seen since showAd began.
     */
    private long shownAt;
    /**
     * Written at dismissal only when shownAt passes its guard, and not cleared by showAd, so
     * ad_close otherwise carries the value held before.
     */
    private long showDuration;

    /**
     * Does nothing when no ad is loaded. Any exception or throwable is printed and swallowed, so
     * the caller gets no signal of failure.
     */
    private void showAd(final Activity activity,final String scene, final AdShowListener listener) {
        try {
            if (this.adInstance != null) {
                // Clears the stamps so that values from an earlier show cannot feed the
                // click-return interval or the close duration.
                this.clickedAt = 0;
                this.shownAt = 0;
                this.adInstance.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared at each show so that a reward from an earlier show does not
                        // suppress ad_no_reward this time.
                        AdmobRewardedAd.this.rewarded = false;
                        if (listener != null) {
                            listener.onAdShowed(adType, placementKey, adUnitId);
                        }
                        AdmobRewardedAd.this.shownAt = System.currentTimeMillis();
                        AdReportHelper.trackAdEvent(activity.getApplicationContext(), "ad_show", "platform", "admob",
                                "unit_id", adUnitId, "placement", placementKey, "request_id", getAdType(),
                                "source_id", String.valueOf(getSourceId()), "scene", scene);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Unlike the other events, this one also carries the error code and
                        // message from AdError.
                        AdReportHelper.trackAdEvent(activity.getApplicationContext(), "ad_show_failed", "platform", "admob",
                                "unit_id", adUnitId, "placement", placementKey, "request_id", adType,
                                "source_id", String.valueOf(getSourceId()), "scene", scene,
                                "code", adError.getCode(), "msg", adError.getMessage());
                        if (listener != null) {
                            // Failure and dismissal both end in onAdClosed, so the
                            // listener gets the same call either way.
                            listener.onAdClosed(adType, placementKey, adUnitId);
                        }
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (listener != null) {
                            listener.onAdClosed(adType, placementKey, adUnitId);
                        }
                        // Reports ad_no_reward whenever the reward callback has not set the flag
                        // by the time the ad is dismissed.
                        if (!AdmobRewardedAd.this.rewarded) {
                            AdReportHelper.trackAdEvent(activity.getApplicationContext(), "ad_no_reward", "platform", "admob",
                                    "unit_id", adUnitId, "placement", placementKey, "request_id", getAdType(),
                                    "source_id", String.valueOf(getSourceId()), "scene", scene);
                        }
                        // Example: shownAt 1000 and now 6000 give a duration of 5000 ms. The guard
                        // skips the update when the ad was never shown (0) or the clock has not
                        // moved forward.
                        if (AdmobRewardedAd.this.shownAt > 0 && AdmobRewardedAd.this.shownAt < System.currentTimeMillis()) {
                            AdmobRewardedAd.this.showDuration = System.currentTimeMillis() - AdmobRewardedAd.this.shownAt;
                        }
                        AdReportHelper.trackAdEvent(activity.getApplicationContext(), "ad_close", "platform", "admob",
                                "unit_id", adUnitId, "placement", placementKey, "request_id", getAdType(),
                                "source_id", String.valueOf(getSourceId()), "duration", AdmobRewardedAd.this.showDuration, "scene", scene);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        AdReportHelper.trackAdEvent(activity.getApplicationContext(), "ad_click", "platform", "admob",
                                "unit_id", adUnitId, "placement", placementKey, "request_id", adType,
                                "source_id", String.valueOf(getSourceId()), "scene", scene);
                        if (listener != null) {
                            listener.onAdClicked(adType, placementKey, adUnitId);
                        }
                        // The first callback stamps clickedAt. The second reports the time since
                        // that stamp, then unregisters the tracker.
                        AdActivityTracker.register(activity.getApplication(), new AdActivityTracker.ForegroundListener() {
                            @Override
                            public void onBackground() {
                                AdmobRewardedAd.this.clickedAt = System.currentTimeMillis();
                            }

                            @Override
                            public void onForeground(Activity activity) {
                                // Example: clickedAt 2000 and a return at 9500 report an interval
                                // of 7500 ms, then the stamp is reset to 0. With no background
                                // stamp, nothing is reported.
                                if (AdmobRewardedAd.this.clickedAt > 0 && System.currentTimeMillis() > AdmobRewardedAd.this.clickedAt) {
                                    AdReportHelper.trackAdEvent(activity.getApplicationContext(), "ad_click_return", "platform", "admob",
                                            "unit_id", adUnitId, "placement", placementKey, "request_id", adType,
                                            "source_id", String.valueOf(getSourceId()), "scene", scene,
                                            "interval", System.currentTimeMillis() - AdmobRewardedAd.this.clickedAt);
                                    AdmobRewardedAd.this.clickedAt = 0;
                                }
                                // Unregisters on the first return to the foreground whether or not
                                // an interval was reported, so each click tracks at most one round
                                // trip.
                                AdActivityTracker.unregister(activity.getApplication());
                            }
                        });
                    }
                });
                // Handed to show below; this is the only path that sets rewarded to true.
                OnUserEarnedRewardListener earnedRewardListener = new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        AdmobRewardedAd.this.rewarded = true;
                        if (listener != null) {
                            listener.onAdReward(adType, placementKey, adUnitId, rewardItem.getAmount());
                        }
                        AdReportHelper.trackAdEvent(activity.getApplicationContext(), "ad_reward", "platform", "admob",
                                "unit_id", adUnitId, "placement", placementKey, "request_id", getAdType(),
                                "source_id", String.valueOf(getSourceId()), "scene", scene);
                    }
                };
                this.adInstance.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue value) {
                        // Labels the paid value with a fixed "rewarded" format and the same
                        // identifiers as the other events before passing it on.
                        Bundle args = new Bundle();
                        args.putString("ad_format", "rewarded");
                        args.putString("ad_unit_id", adUnitId);
                        args.putString("placement", placementKey);
                        args.putString("scene", scene);
                        args.putString("request_id", adType);
                        args.putString("source_id", String.valueOf(getSourceId()));
                        AdReportHelper.trackPaidEvent(activity.getApplicationContext(), value, args);
                    }
                });
                // Every callback above is attached before show is called, so events raised during
                // showing reach them.
                this.adInstance.show(activity, earnedRewardListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void load(RewardedAd rewardedAd, String adUnitId, String placement, int sourceId) {
        // Only stores values and makes no network call; loadedTimeMillis starts the cache window
        // that isReady checks.
        this.adUnitId = adUnitId;
        this.placementKey = placement;
        setSourceId(sourceId);
        this.loadedTimeMillis = System.currentTimeMillis();
        this.adInstance = rewardedAd;
    }

    @Override
    public boolean isReady(Context context) {
        if (this.adInstance == null) {
            return false;
        }
        // Example: with a cache time of 3600000 ms, an ad loaded 30 minutes ago is ready. An age
        // exactly equal to the limit still counts as ready.
        if (System.currentTimeMillis() - this.loadedTimeMillis <= com.telsavio.telsavio.cloud.CloudConfigManager.getInstance().getCacheAvailableTime()) {
            return true;
        }
        return false;
    }

    @Override
    public void show(Context context, String scene, AdShowListener listener) {
        // A non-Activity context throws instead of failing quietly, because showing the ad needs
        // an Activity.
        if (context instanceof Activity) {
            showAd((Activity) context,scene, listener);
        } else {
            throw new ClassCastException("Ad show must use activity context");
        }
    }

    @Override
    public void release(Context context, boolean autoDestroy) {
        // After the base cleanup, drops the registry entry for this key, but only if its token
        // matches adType or the holder has no token.
        super.release(context, autoDestroy);
        // The registry key is the ad unit id, and adType serves as the token that must match
        // unless the holder has none.
        AdmobRewardRegistry.release(getAdUnitId(), this.adType);
    }
}
