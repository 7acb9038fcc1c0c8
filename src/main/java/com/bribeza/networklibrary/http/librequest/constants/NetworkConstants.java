/*
 * Collects header names and request URLs, built by appending fixed paths to the business host and
 * the common host read from HttpConfigManager. Code that reads the deprecated fields needs the
 * configuration in place before this class is first touched, while the methods can be called at
 * any time after setup.
 */
package com.bribeza.networklibrary.http.librequest.constants;

import com.bribeza.networklibrary.initializer.config.HttpConfigManager;

public class NetworkConstants {

    public static String authorizationHeader = "Authorization";
    public static String yoloAuthHeader = "X-Yolo-Auth";
    public static String tokenHeader = "x-token";

    /**
     * These fields are not final, so reassigning primaryHost or secondaryHost later does not
     * change the URLs already built from them below.
     */
    @Deprecated
    public static String primaryHost = HttpConfigManager.INSTANCE.businessHostUrl();

    @Deprecated
    public static String secondaryHost = HttpConfigManager.INSTANCE.commonHostUrl();

    @Deprecated
    public static String primaryFirstOpenUrl = primaryHost + "/api/first_open/";

    @Deprecated
    public static String secondaryInstallCallUrl = secondaryHost + "/install_call";

    @Deprecated
    public static String secondaryHiUrl = secondaryHost + "/hi";

    /**
     * This field is on the business host, while hiUrl() uses the common host and prodHiUrl() adds
     * "/prod" to the business host.
     */
    @Deprecated
    public static String primaryHiUrl = primaryHost + "/hi";

    @Deprecated
    public static String secondaryBlockWhiteListUrl = secondaryHost + "/goddo/block_white_list";

    @Deprecated
    public static String secondaryLoginVisitorUrl = secondaryHost + "/login/visitor";

    public static String encodedValue = "xDk}g>Z#~:!b12B";

    // The methods below resolve the hosts from the configuration on every call,
    // while the deprecated fields above keep the values read at class load.
    public static String loginVisitorUrl() {
        return secondaryHost() + "/login/visitor";
    }

    public static String firstOpenUrl() {
        return primaryHost() + "/prod/api/first_open/";
    }

    public static String primaryHost() {
        return HttpConfigManager.INSTANCE.businessHostUrl();
    }

    public static String prodHiUrl() {
        return primaryHost() + "/prod/hi";
    }

    public static String blockWhiteListUrl() {
        return secondaryHost() + "/goddo/block_white_list";
    }

    public static String hiUrl() {
        return secondaryHost() + "/hi";
    }

    public static String installCallUrl() {
        return secondaryHost() + "/install_call";
    }

    public static String secondaryHost() {
        return HttpConfigManager.INSTANCE.commonHostUrl();
    }
}
