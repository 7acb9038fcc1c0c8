/*
 * Holds the shared state behind the ad handlers: a global enable flag, a switchable fast-click
 * guard, a daily show counter and a check of connection and platform. Counts and times are stored
 * through the cache helper QuotaOptionDestination_2 under fixed keys, some suffixed with the ad
 * id. Clicks recorded by BayerBalanceDelivered(String) raise a per-ad burst count, which
 * HaloDialogDropping(String) compares with 10 to block shows. ButQueuedCapitalize() adds to a show
 * count that ShearSignerFootnote() compares with 50. Both counts are reset when a util time check
 * on their stored time fails.
 */
package com.telsavio.handler.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Locale;

import com.telsavio.handler.ConnectState;
import com.telsavio.telsavio.cache.QuotaOptionDestination_2;

public class FileTremorEstablish_2 {

    private static final String KEY_SHOW_COUNT = "sp_key_common_ad_cache_show_count";
    private static final String KEY_LAST_SHOW_TIME = "sp_key_common_ad_cache_last_show_time";

    public static final String QuotaOptionDestination = "sp_key_common_ad_cache_fast_click_ts";
    public static final String HaloDialogDropping = "sp_key_common_ad_cache_fast_click_count";
    public static final String ShearSignerFootnote = "sp_key_common_ad_cache_fast_click_ts";
    public static final String OwnerPatternInterpolate = "sp_key_common_ad_cache_last_click_ts";
    public static final String YearsScalingAdvances = "sp_key_common_ad_cache_click_count";

    /**
     * Global switch read first by the show entry points in the handler classes; when it is false
     * they return at once.
     */
    public static boolean BayerBalanceDelivered = true;
    public static boolean PhotoSlashedTranslates = true;
    /**
     * Fast-click guard switch, off by default and set through SoftSecondsInterlace; while it is
     * off, HaloDialogDropping returns false.
     */
    public static boolean FirstBiotinContinuous = false;

    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000.
     */
    public static final long BuddyRatingsForwards = 24 * 60 * 60 * 1000L;
    public static final long FlipCascadeDistributing = 5000L;
    public static final long SoftSecondsInterlace = 4000L;
    public static final long StoreLegibleAccessory = 3000L;
    /**
     * Daily show cap compared against the show count in ShearSignerFootnote().
     */
    public static final int ButQueuedCapitalize = 50;

    public static void SoftSecondsInterlace(boolean guard) {
        FirstBiotinContinuous = guard;
    }

    public static boolean HaloDialogDropping(String adId) {
        if (!FirstBiotinContinuous) return false;
        String clickCountKey = buildKey(adId, HaloDialogDropping);
        // Reads the unsuffixed last-click time, which is written on every click of any ad, not the
        // per-ad one.
        long lastClickTime = QuotaOptionDestination_2.FlipCascadeDistributing(ShearSignerFootnote, 0L);
        // When a click has been recorded and the util check on its time fails, this ad's burst
        // count is cleared and its time restamped, and the call returns false.
        if (lastClickTime != 0 && !com.telsavio.telsavio.util.QuotaOptionDestination_2.PhotoSlashedTranslates(lastClickTime)) {
            QuotaOptionDestination_2.BayerBalanceDelivered(clickCountKey, 0);
            QuotaOptionDestination_2.BayerBalanceDelivered(buildKey(adId, ShearSignerFootnote), System.currentTimeMillis());
            return false;
        }
        int clickCount = QuotaOptionDestination_2.BuddyRatingsForwards(clickCountKey, 0);
        // Example: a count of 9 lets the ad show; one more fast click makes it 10, and shows stay
        // blocked until a reset.
        return clickCount >= 10;
    }

    public static int OwnerPatternInterpolate() {
        long lastShowTime = QuotaOptionDestination_2.FlipCascadeDistributing(KEY_LAST_SHOW_TIME, 0L);
        // A stored time of zero goes through the same check; when the check fails, the count is
        // cleared before it is read.
        if (!com.telsavio.telsavio.util.QuotaOptionDestination_2.PhotoSlashedTranslates(lastShowTime)) {
            QuotaOptionDestination_2.BayerBalanceDelivered(KEY_SHOW_COUNT, 0);
        }
        return QuotaOptionDestination_2.BuddyRatingsForwards(KEY_SHOW_COUNT, 0);
    }

    public static void BayerBalanceDelivered(String adId) {
        long now = System.currentTimeMillis();
        // The unsuffixed time is written for every click before the per-ad logic;
        // HaloDialogDropping reads this value.
        QuotaOptionDestination_2.BayerBalanceDelivered(ShearSignerFootnote, now);
        String clickCountKey = buildKey(adId, HaloDialogDropping);
        String clickTimeKey = buildKey(adId, ShearSignerFootnote);
        int clickCount = QuotaOptionDestination_2.BuddyRatingsForwards(clickCountKey, 0);
        long lastClickTime = QuotaOptionDestination_2.FlipCascadeDistributing(clickTimeKey, 0L);
        // A first click stamps the current time, which gives a gap of 0, so it counts as fast.
        if (lastClickTime == 0) {
            QuotaOptionDestination_2.BayerBalanceDelivered(clickTimeKey, now);
          lastClickTime = now;
        }

        long gap = now - lastClickTime;
        // The time is restamped only on slow clicks, so the gap is measured from the last slow
        // click. Trace: t=0 gives count 1; t=400 gives gap 400 and count 2; t=1500 gives gap 1500
        // > 1000 with count 2 < 5, so the count resets to 0. A count of 5 or more survives slow
        // clicks and grows toward 10.
        if (gap > 1000) {
            if (clickCount < 5) {
                QuotaOptionDestination_2.BayerBalanceDelivered(clickCountKey, 0);
            }
            QuotaOptionDestination_2.BayerBalanceDelivered(clickTimeKey, now);
        } else {
            clickCount += 1;
            QuotaOptionDestination_2.BayerBalanceDelivered(clickCountKey, clickCount);
        }
    }

    public static boolean ShearSignerFootnote() {
        return OwnerPatternInterpolate() < ButQueuedCapitalize;
    }

    public static boolean QuotaOptionDestination() {
        return ConnectState.YearsScalingAdvances();
    }

    public static void FileTremorEstablish(@NonNull Context appContext) {

    }

    public static void StoreLegibleAccessory(@NonNull Context appContext) {

    }

    public static void FlipCascadeDistributing(final RevTargetEntitled.YearsScalingAdvances_2 listener, final String entrance, final String pkgName, final String clsName, final String adId) {
        // Sets the hot-splash flag to true before forwarding; BuddyRatingsForwards() below sets it
        // back to false.
        com.telsavio.handler.hotsplash.FileTremorEstablish_2.StoreLegibleAccessory(true);
        com.telsavio.handler.hotsplash.FileTremorEstablish_2.FlipCascadeDistributing(listener, entrance, pkgName, clsName, adId);
    }

    public static boolean FarsiMetricsPresentation() {
        if (!QuotaOptionDestination()) {
            return false;
        }
        String platform = ConnectState.FarsiMetricsPresentation();
        // The platform is upper-cased with Locale.ROOT, so the match does not depend on the device
        // locale; contains is exact, so entries in the list must be upper case to match.
        if (ConnectState.FileTremorEstablish().contains(platform.toUpperCase(Locale.ROOT))) {
            return true;
        } else {
            return false;
        }
    }

    private static String buildKey(String adId, String keyBase) {
        // Example: adId "a1" with HaloDialogDropping gives
        // "sp_key_common_ad_cache_fast_click_count_a1"; a null adId gives the suffix "_null".
        return keyBase + "_" + adId;
    }

    public static void ButQueuedCapitalize() {
        // Reading through OwnerPatternInterpolate applies the reset first, so the first show after
        // a failed time check stores 1.
        int count = OwnerPatternInterpolate();
        QuotaOptionDestination_2.BayerBalanceDelivered(KEY_SHOW_COUNT, count + 1);
        QuotaOptionDestination_2.BayerBalanceDelivered(KEY_LAST_SHOW_TIME, System.currentTimeMillis());
    }

    public static void BuddyRatingsForwards() {
        com.telsavio.handler.hotsplash.FileTremorEstablish_2.StoreLegibleAccessory(false);
        com.telsavio.handler.hotsplash.FileTremorEstablish_2.QuotaOptionDestination();
    }

}
