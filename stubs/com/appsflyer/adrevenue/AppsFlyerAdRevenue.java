package com.appsflyer.adrevenue;

import android.app.Application;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Currency;
import java.util.Map;

/**
 * Stand-in for AppsFlyer's ad revenue connector (not served here): nothing is initialized or sent;
 * the app's own "ad_view" event goes through the served AppsFlyerLib.
 */
public class AppsFlyerAdRevenue {

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
    }

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
                                    Currency currency, double revenue, Map<String, String> additionalParameters) {
    }

    public static class Builder {
        public Builder(Application application) {
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue();
        }
    }
}
