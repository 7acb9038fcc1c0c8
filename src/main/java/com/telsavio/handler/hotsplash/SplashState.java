/*
 * Holds static state for the hot splash that the whole process shares. This covers whether leave
 * tracking is on, whether the splash was already shown, an ad-loading guard, a configured loader
 * and ad helper, and a leave timeout. configure must run before HotSplashLifecycle can pass
 * anything to the loader, because getSplashLoader returns null until then. Both launch methods
 * apply the same gate: they skip while an ad is loading, and start HotSplashPageActivity at once
 * when forceShow is set. Otherwise they start it only when isLeaveTimedOut reports that the stored
 * leave time is older than the timeout.
 */
package com.telsavio.handler.hotsplash;

import EnRevertWeighted.YearsScalingAdvances_2;

import androidx.appcompat.app.AppCompatActivity;

import com.telsavio.telsavio.cache.QuotaOptionDestination_2;

public class SplashState {

    /**
     * This is the in-memory start time set by setTracking and read by getLeaveElapsed. It is
     * separate from the persisted timestamp that isLeaveTimedOut uses.
     */
    private static long leaveAppTimestamp = 0;

    private static final long DEFAULT_LEAVE_TIMEOUT = 60_000;

    private static boolean trackingEnabled = false;

    public static boolean hotSplashShown = false;

    private static boolean adLoading = false;

    private static YearsScalingAdvances_2 splashLoader;
    private static YearsScalingAdvances_2 pendingLoader;

    private static PeldeTra.FarsiMetricsPresentation_2 adHelper;

    /**
     * A value of 0 is replaced by the 60 second default on the next getLeaveTimeout call; negative
     * values are kept as given.
     */
    private static long leaveTimeoutMillis = DEFAULT_LEAVE_TIMEOUT;

    public static final String NEED_SHOW_RUNNING_DIALOG_KEY = "need_show_running_dialog";
    public static final String NEED_SHOW_AD_LOADING_KEY = "need_show_ad_loading";

    public static boolean forceShow;

    private static final String LEAVE_TIMESTAMP_KEY = "sp_key_app_leave_app_timestamp";

    /**
     * Every call clears hotSplashShown, so switching tracking on or off arms the splash again for
     * HotSplashLifecycle.
     */
    public static void setTracking(boolean enabled) {
        trackingEnabled = enabled;
        if (enabled) {
            leaveAppTimestamp = System.currentTimeMillis();
        } else {
            leaveAppTimestamp = 0;
        }
        hotSplashShown = false;
    }

    public static boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    /**
     * Returns -1 when tracking is off, in place of an elapsed time in milliseconds.
     */
    public static long getLeaveElapsed() {
        if (trackingEnabled) {
            return System.currentTimeMillis() - leaveAppTimestamp;
        }
        return -1;
    }

    public static long getLeaveTimeout() {
        if (leaveTimeoutMillis == 0) {
            leaveTimeoutMillis = DEFAULT_LEAVE_TIMEOUT;
        }
        return leaveTimeoutMillis;
    }

    public static void setLeaveTimeout(long timeoutMillis) {
        leaveTimeoutMillis = timeoutMillis;
    }

    public static void launchHotSplashWithAd(AppCompatActivity activity, boolean showRunningDialog,
                                              boolean showAdLoading) {
        if (adLoading) {
            return;
        }
        // forceShow returns before isLeaveTimedOut runs, so on this path the stored leave
        // timestamp is not refreshed.
        if (forceShow) {
            HotSplashPageActivity.startSplashActivity(activity.getApplication(), showRunningDialog, showAdLoading);
            return;
        }
        if (!isLeaveTimedOut()) {
            return;
        }
        HotSplashPageActivity.startSplashActivity(activity.getApplication(), showRunningDialog, showAdLoading);
    }

    public static void launchHotSplash(AppCompatActivity activity, boolean showRunningDialog) {
        if (adLoading) {
            return;
        }
        if (forceShow) {
            HotSplashPageActivity.startSplashActivity(activity.getApplication(), showRunningDialog, false);
            return;
        }
        if (!isLeaveTimedOut()) {
            return;
        }
        HotSplashPageActivity.startSplashActivity(activity.getApplication(), showRunningDialog, false);
    }

    public static void saveLeaveTimestamp() {
        long ts = System.currentTimeMillis();
        QuotaOptionDestination_2.IosRespondLyricist(LEAVE_TIMESTAMP_KEY, ts);
    }

    // Compares the stored leave time with the timeout, then stores the current time.
    public static boolean isLeaveTimedOut() {
        long savedTs = QuotaOptionDestination_2.BayerBalanceDelivered(LEAVE_TIMESTAMP_KEY, 0L);
        // Saving before the comparison means every call restarts the interval, and the first call
        // with nothing stored returns false. Example: stored 100000, now 170000, elapsed 70000 is
        // above the 60000 default, so the result is true and 170000 becomes the stored value.
        saveLeaveTimestamp();
        if (savedTs <= 0) {
            return false;
        }
        long elapsed = System.currentTimeMillis() - savedTs;
        return elapsed > getLeaveTimeout();
    }

    public static void clearSplashLoader() {
        splashLoader = null;
    }

    public static YearsScalingAdvances_2 getSplashLoader() {
        return splashLoader;
    }

    /**
     * Without configure, this returns a new helper on each call that is never stored, so values
     * set on it are not kept.
     */
    public static PeldeTra.FarsiMetricsPresentation_2 getAdHelper() {
        PeldeTra.FarsiMetricsPresentation_2 helper = adHelper;
        if (helper == null) {
            helper = new PeldeTra.FarsiMetricsPresentation_2();
        }
        return helper;
    }

    public static boolean isAdLoading() {
        return adLoading;
    }

    public static void setAdLoading(boolean loading) {
        adLoading = loading;
    }

    public static void markHotSplashShown() {
        hotSplashShown = true;
    }

    /**
     * Later calls reuse the same helper and overwrite its four values, and each call replaces the
     * loader.
     */
    public static void configure(YearsScalingAdvances_2 loader, String key, String timing, String slot, String scene) {
        if (adHelper == null) {
            adHelper = new PeldeTra.FarsiMetricsPresentation_2();
        }
        adHelper.SoftSecondsInterlace(key);
        adHelper.ButQueuedCapitalize(timing);
        adHelper.FirstBiotinContinuous(slot);
        adHelper.BayerBalanceDelivered(scene);
        splashLoader = loader;
    }
}
