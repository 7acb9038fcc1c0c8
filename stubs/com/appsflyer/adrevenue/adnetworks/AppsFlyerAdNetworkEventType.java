package com.appsflyer.adrevenue.adnetworks;

/**
 * Stand-in for AppsFlyer ad revenue's ad formats (the connector is not served here).
 */
public enum AppsFlyerAdNetworkEventType {
    INTERSTITIAL, BANNER, NATIVE, REWARDED
}
