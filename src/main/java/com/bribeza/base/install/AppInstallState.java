package com.bribeza.base.install;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.bribeza.cache.storage.CacheManager;
import com.bribeza.cache.storage.StorageKeys;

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

        String key = StorageKeys.HOME_OPEN_APP_COUNT;
        // Incremented only once per process because launchCounted is set first.
        launchCount = CacheManager.getInt(key, 0) + 1;
        CacheManager.put(key, launchCount);
    }

    public static void handleFirstLaunch(Context context) {
        if (isFirstLaunch()) {
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), "first_launch", null);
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

        String key = StorageKeys.APP_VERSION_CODE_KEY;
        int lastVersionCode = CacheManager.getInt(key, 0);
        // A stored code of 0 or less, or a code not above it, means no upgrade: stored 5 with code
        // 6 is an upgrade, with 5 or 4 it is not.
        if (lastVersionCode <= 0 || code <= lastVersionCode) {
            upgraded = false;
        } else {
            upgraded = true;
        }

        // Stored even when lower, so the next comparison uses this code.
        CacheManager.put(key, code);
    }
}
