package com.bribeza.base.install;

import android.content.Context;

import com.bribeza.base.report.YearsScalingAdvances_2;
import com.bribeza.cache.storage.HaloDialogDropping_2;
import com.bribeza.cache.storage.StoreLegibleAccessory_2;

public class AppInstallState {
    private static boolean launchCounted;
    public static int launchCount;
    private static boolean versionChecked;
    private static boolean upgraded;

    /**
     * Count app launch, if already counted in the same session return before doing anything
     */
    public static void countLaunch() {
        if (launchCounted) {
            return;
        }
        launchCounted = true;

        String key = HaloDialogDropping_2.PoloRefinedCollection;
        // Incremented only once per process because launchCounted is set first.
        launchCount = StoreLegibleAccessory_2.GramRegionsAltitude(key, 0) + 1;
        StoreLegibleAccessory_2.RangeSlovakChromatic(key, launchCount);
    }

    public static void handleFirstLaunch(Context context) {
        if (isFirstLaunch()) {
            YearsScalingAdvances_2.QuotaOptionDestination(context);
        }
    }

    public static boolean isUpgraded() {
        return upgraded;
    }

    public static boolean isFirstLaunch() {
        // Stays false until countLaunch has run in this process, since launchCount starts at 0.
        return launchCount == 1;
    }

    /**
     * Compares the given version code with the stored one (once per session) and stores the new one.
     */
    public static void checkUpgrade(int code) {
        if (versionChecked) {
            return;
        }
        versionChecked = true;

        String key = HaloDialogDropping_2.PhotoSlashedTranslates;
        int lastVersionCode = StoreLegibleAccessory_2.GramRegionsAltitude(key, 0);
        // A stored code of 0 or less, or a code not above it, means no upgrade: stored 5 with code
        // 6 is an upgrade, with 5 or 4 it is not.
        if (lastVersionCode <= 0 || code <= lastVersionCode) {
            upgraded = false;
        } else {
            upgraded = true;
        }

        // Stored even when lower, so the next comparison uses this code.
        StoreLegibleAccessory_2.RangeSlovakChromatic(key, code);
    }
}
