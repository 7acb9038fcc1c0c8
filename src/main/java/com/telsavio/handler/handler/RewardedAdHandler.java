/*
 * Routes rewarded-ad requests to one of two ad sources, AdProviderManager and AdProviderHub,
 * through static methods that share class-level timestamps and flags. showRewardedAd reports the
 * request and checks a 4000 ms interval since lastRequestTime and isWithinClickLimit. It then
 * shows through whichever source reports ready, and falls back to preloadAd when neither does.
 * Each show wraps the caller's AdListener, forwarding its events while updating the timestamps and
 * the rewarded flag, and delivers one result through RewardedAdResultCallback. Preloads are
 * throttled per source and register a show callback that forwards to the single delegate set by
 * setShowDelegate.
 */
package com.telsavio.handler.handler;

import EnRevertWeighted.AdListener;

import KvDeviceUnnecessary.AdProviderHub;
import KvDeviceUnnecessary.AdProviderManager;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.handler.RewardedAdResultCallback;
import com.telsavio.telsavio.ad.bean.AdInfo;

/**
 * Rewarded_Ad requestHandle Class
 */
public class RewardedAdHandler extends BaseAdHandler {

    /**
     * Only the onFail handlers of the two show listeners write it, so a successful show does not
     * move the interval window; starting at 0, the first showRewardedAd passes the interval check.
     */
    private static long lastRequestTime = 0; // request ad time
    /**
     * Set in onReward and passed to resultCallback together with lastRequestTime; it stays 0 until
     * a reward has happened.
     */
    private static long lastRewardTime = 0; // reward time
    /**
     * Static and shared by both show paths. Each show starts it false, onReward sets it true and
     * onFail sets it false. onClose reports a result only while it is false, so a rewarded show
     * reaches resultCallback once, from onReward.
     */
    private static boolean rewarded = false;  // is rewarded or not

    /**
     * Each timestamp is set before its preload starts, so a preload that later fails still blocks
     * another attempt on the same source for 3000 ms.
     */
    private static long lastManagerPreloadTime = 0; // manager preload time
    private static long lastProviderPreloadTime = 0; // provider preload time

    /**
     * One delegate shared by both sources' show callbacks; while it is null, dispatchShow drops
     * every show.
     */
    private static EnRevertWeighted.AdShowDelegate showDelegate = null;
    /**
     * Registered with AdProviderManager in preloadManager; onShow forwards to dispatchShow, and
     * onShowError does nothing.
     */
    private static EnRevertWeighted.AdShowCallback managerShowCallback = new EnRevertWeighted.AdShowCallback() {
        @Override
        public void onShow(@NonNull Context context, AdInfo adInfo, String adLocation, int adType) {
            dispatchShow(context, adInfo, adLocation, adType);
        }

        @Override
        public void onShowError(@NonNull Context context, String errorPackage, String errorClass, int errorCode, String errorMessage, String adLocation) {
        }
    };
    /**
     * Registered with AdProviderHub in preloadProvider, with the same forwarding as
     * managerShowCallback.
     */
    private static EnRevertWeighted.AdShowCallback providerShowCallback = new EnRevertWeighted.AdShowCallback() {
        @Override
        public void onShow(@NonNull Context context, AdInfo adInfo, String adLocation, int adType) {
            dispatchShow(context, adInfo, adLocation, adType);        }

        @Override
        public void onShowError(@NonNull Context context, String errorPackage, String errorClass, int errorCode, String errorMessage, String adLocation) {
        }
    };

    /**
     * Determines whether the ad request interval has expired.
     *
     * @return true if the interval has expired, false otherwise.
     */
    public static boolean isIntervalExpired() {
        // Example: with lastRequestTime at 10000 and now at 13500, the difference of 3500 is below
        // 4000, so this returns false; at 14000 it returns true.
        long currentTime = System.currentTimeMillis();
        // Checks if the interval since the last request to telsavio is greater than the specific limit
        return (currentTime - lastRequestTime) >= 4000L;
    }

    /**
     * Preload rewarded_ad
     *
     * @param context Context
     * @param adId    String
     */
    public static void preloadAd(@NonNull Context context, String adId) {
        // While isWithinClickLimit returns false, neither source is preloaded.
        if (!isWithinClickLimit()) {
            return;
        }
        // isManagerFirst selects a single source to preload; the other source is not touched on
        // this call.
        if (isManagerFirst()) {
            preloadManager(context);
        } else {
            preloadProvider(context);
        }
    }

    /**
     * Determines whether rewarded_ad is set to load
     *
     * @param context Context
     * @param adId    String
     * @return boolean
     */
    public static boolean isAdReady(@NonNull Context context, String adId) {
        if (!isWithinClickLimit()) {
            return false;
        }
        // Either source counts as ready; AdProviderHub is asked only when AdProviderManager is not
        // ready.
        if (AdProviderManager.getInstance().isReady(context)) {
            return true;
        }
        return AdProviderHub.getInstance().isReady(context);
    }

    /**
     * Replaces any earlier delegate, since only one is held.
     */
    public static void setShowDelegate(@NonNull EnRevertWeighted.AdShowDelegate delegate) {
        showDelegate = delegate;
    }

    public static void clearShowDelegate(@NonNull EnRevertWeighted.AdShowDelegate delegate) {
        // Compares references, so a caller holding an older delegate cannot clear a newer one that
        // replaced it.
        if (showDelegate == delegate) {
            showDelegate = null;
        }
    }

    /**
     * Unlike isAdReady, this skips the click-limit check; isManagerReady asks AdProviderHub first,
     * then isProviderReady asks AdProviderManager.
     */
    public static boolean isAnyAdReady(@NonNull Context context) {
        if (isManagerReady(context)) {
            return true;
        }
        return isProviderReady(context);
    }

    /**
     * Displays rewarded_ad
     */
    public static void showRewardedAd(@NonNull Activity activity, String adId, RewardedAdResultCallback resultCallback, EnRevertWeighted.AdListener adListener) {

        // The request is reported before any check, so rejected attempts are counted too; the two
        // checks below report failures with codes 10001 and 10002.
        com.telsavio.telsavio.ad.report.AdReporter.reportRequest(activity.getApplicationContext(), adId, "rewarded");
        if (!isIntervalExpired()) {
            com.telsavio.telsavio.ad.report.AdReporter.reportFailure(activity.getApplicationContext(), "rewarded", adId, "The interval has not expired", 10001);
            return;
        }
        if (!isWithinClickLimit()) {
            com.telsavio.telsavio.ad.report.AdReporter.reportFailure(activity.getApplicationContext(), "rewarded", adId, "Click over limit", 10002);
            return;
        }
        // A finishing or destroyed activity returns without a failure report and without
        // preloading.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Reset before a path is chosen, so onClose of this show delivers false unless onReward
        // fires first.
        rewarded = false;
        // isProviderReady asks AdProviderManager, which showWithProvider uses; isManagerReady asks
        // AdProviderHub, which loadManagerAd uses. When neither is ready, nothing is shown,
        // resultCallback is never called, and only a preload is started.
        if (isProviderReady(activity)) {
            showWithProvider(activity, adId, resultCallback, adListener);
        } else if (isManagerReady(activity)) {
            loadManagerAd(activity, adId, resultCallback, adListener);
        } else {
            preloadAd(activity, adId);
        }
    }

    public static boolean isManagerReady(@NonNull Context context) {
        return AdProviderHub.getInstance().isReady(context);
    }

    /**
     * Preloading rewarded_ad by manager
     *
     * @param context Context
     */
    private static void preloadManager(@NonNull Context context) {
        // Example: with the last preload at 5000, a call at 8000 gives a difference of 3000, which
        // is not above 3000, so it is skipped; a call at 8001 goes ahead.
        if (System.currentTimeMillis() - lastManagerPreloadTime <= 3000L) {
            return;
        }
        lastManagerPreloadTime = System.currentTimeMillis();
        // The callback is set before preload so that a show coming from this preload reaches
        // dispatchShow.
        AdProviderManager.getInstance().setShowCallback(managerShowCallback);
        AdProviderManager.getInstance().preload(context);
    }

    public static boolean isProviderReady(@NonNull Context context) {
        return AdProviderManager.getInstance().isReady(context);
    }

    /**
     * Displays rewarded_ad by provider_manager
     *
     * @param activity       Activity
     * @param placementId    String
     * @param resultCallback RewardedAdResultCallback
     * @param adListener     AdListener
     */
    private static void showWithProvider(@NonNull final Activity activity, String placementId, final RewardedAdResultCallback resultCallback, AdListener adListener) {
        // The anonymous listener captures activity, placementId and both callbacks, so results go
        // back to the activity that started the show.
        AdProviderManager.getInstance().show(activity, placementId, new AdListener() {
            @Override
            public void onLoaded(String adId, String adLocation, String adType) {
                markAdShown();
                if (adListener != null) {
                    adListener.onLoaded(adId, adLocation, adType);
                }
            }

            @Override
            public void onReward(String adId, String adLocation, String adType) {
                // Delivers true at once; the later onClose sees rewarded set and stays silent, so
                // the caller gets exactly one result for a rewarded show.
                lastRewardTime = System.currentTimeMillis();
                rewarded = true;
                if (resultCallback != null) {
                    resultCallback.onResult(rewarded, lastRequestTime, lastRewardTime, activity);
                }
                if (adListener != null) {
                    adListener.onReward(adId, adLocation, adType);
                }
            }

            @Override
            public void onClick(String adId, String adLocation, String adType) {
                reportAdClick(adListener, adId, adLocation, adType, placementId);
                if (adListener != null) {
                    adListener.onClick(adId, adLocation, adType);
                }
            }

            @Override
            public void onClose(String adId, String adLocation, String adType) {
                // Order on close: the caller's listener hears of the close first, then the next
                // preload starts, and only then is a non-rewarded result delivered.
                markAdClosed();
                if (adListener != null) {
                    adListener.onClose(adId, adLocation, adType);
                }
                preloadAd(activity, placementId);
                if (!rewarded && resultCallback != null) {
                    resultCallback.onResult(rewarded, lastRequestTime, lastRewardTime, activity);
                }
            }

            @Override
            public void onFail(String adId, String adLocation, String adType) {
                // Starts a new 4000 ms window in which showRewardedAd refuses; resultCallback
                // receives nothing here.
                lastRequestTime = System.currentTimeMillis();
                rewarded = false;
                if (adListener != null) {
                    adListener.onFail(adId, adLocation, adType);
                }
            }
        });
    }

    private static void loadManagerAd(@NonNull final Activity activity, String placementId, final RewardedAdResultCallback resultCallback, EnRevertWeighted.AdListener adListener) {
        // Same handling as showWithProvider but against AdProviderHub, with the same order of
        // reward, close and failure steps.
        AdProviderHub.getInstance().show(activity, placementId, new AdListener() {
            @Override
            public void onLoaded(String adId, String adLocation, String adType) {
                markAdShown();
                if (adListener != null) {
                    adListener.onLoaded(adId, adLocation, adType);
                }
            }

            @Override
            public void onReward(String adId, String adLocation, String adType) {
                lastRewardTime = System.currentTimeMillis();
                rewarded = true;
                if (resultCallback != null) {
                    resultCallback.onResult(rewarded, lastRequestTime, lastRewardTime, activity);
                }
                if (adListener != null) {
                    adListener.onReward(adId, adLocation, adType);
                }
            }

            @Override
            public void onClick(String adId, String adLocation, String adType) {
                reportAdClick(adListener, adId, adLocation, adType, placementId);
                if (adListener != null) {
                    adListener.onClick(adId, adLocation, adType);
                }
            }

            @Override
            public void onClose(String adId, String adLocation, String adType) {
                markAdClosed();
                if (adListener != null) {
                    adListener.onClose(adId, adLocation, adType);
                }
                preloadAd(activity, placementId);
                if (!rewarded && resultCallback != null) {
                    resultCallback.onResult(rewarded, lastRequestTime, lastRewardTime, activity);
                }
            }

            @Override
            public void onFail(String adId, String adLocation, String adType) {
                lastRequestTime = System.currentTimeMillis();
                rewarded = false;
                if (adListener != null) {
                    adListener.onFail(adId, adLocation, adType);
                }
            }
        });
    }

    /**
     * Preloading rewarded_ad by provider
     *
     * @param context Context
     */
    private static void preloadProvider(@NonNull Context context) {

        // Only this AdProviderHub path checks preloadEnabled; preloadManager preloads without it.
        if (!preloadEnabled) {
            return;
        }
        if (System.currentTimeMillis() - lastProviderPreloadTime <= 3000L) {
            return;
        }
        lastProviderPreloadTime = System.currentTimeMillis();
        AdProviderHub.getInstance().setShowCallback(providerShowCallback);
        AdProviderHub.getInstance().preload(context);
    }

    private static void dispatchShow(@NonNull Context context, AdInfo adInfo, String adLocation, int adType) {
        // Shows that arrive while no delegate is registered are discarded.
        if (showDelegate == null) {
            return;
        }
        showDelegate.onShow(context, adInfo, adLocation, adType);
    }
}
