package com.telsavio.telsavio.server.constants;

/**
 * The app's parameters handed to AdsInitializer.initWithConfig.
 */
public class SdkParams {
    public static String appKey = "";
    public static String clientSecret = "";
    // The app's version code.
    public static int appId = 0;
    // Set: the bundled default ad config is used and fetched configs are only stored.
    public static boolean isDebug = false;
    // Set: the bundled ad_config.json is used instead of the stored cloud copy.
    public static boolean useBundledConfig = false;
}
