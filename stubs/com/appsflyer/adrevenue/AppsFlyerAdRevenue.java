package com.appsflyer.adrevenue;

import android.app.Application;

/**
 * Stand-in for AppsFlyer's ad revenue connector (not served here): initializing records nothing.
 */
public class AppsFlyerAdRevenue {

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
    }

    public static class Builder {
        public Builder(Application application) {
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue();
        }
    }
}
