package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's licence-verification add-on (not served), which the AppsFlyer SDK calls
 * when it logs an event. There is no licence service here: every check is refused.
 */
public final class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("licence verification is not available"));
    }
}
