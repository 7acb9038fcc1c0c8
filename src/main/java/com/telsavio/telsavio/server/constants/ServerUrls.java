package com.telsavio.telsavio.server.constants;

/**
 * Ad server addresses, set by AdsInitializer.initWithConfig from the app's config.
 */
public class ServerUrls {
    public static String host = "";
    public static String homeUrl = "";
    public static int channel = 0;

    // Read at each fetch, so a host set after start is used.
    public static String cloudConfigUrl() {
        return host + "/ad/cloud_config";
    }
}
