/*
 * Holds string suffixes, a key name and numeric constants shared across the ad package.
 */
package com.telsavio.telsavio.ad.platform;

public class PlatformConstants {

    public static final String SPLASH_SUFFIX = "_splash";
    public static final String NATIVE_SUFFIX = "_native";

    public static final String INTERSTITIAL_IMG_SUFFIX = "_interstitial_img";
    public static final String INTERSTITIAL_BTN_SUFFIX = "_interstitial_btn";

    /**
     * This key is not final, so it can be reassigned at runtime and is read on each access.
     */
    public static String KEY_PUSH_BEAN = "key_push_bean";

    public static final String CLICK_COUNT_SUFFIX = "_click_count";
    public static final String SHOW_COUNT_SUFFIX = "_show_count";
    public static final String LAST_SHOW_TIME_SUFFIX = "_last_show_time";

    /**
     * These static final primitives and strings are compile-time constants, so Java inlines them
     * into callers, and changing one needs those callers recompiled.
     */
    public static final int StoreLegibleAccessory = 2;
    public static final int FlipCascadeDistributing = 1;

    public static final double BayerBalanceDelivered = 2D;
    public static final double ButQueuedCapitalize = 0.01d;

    public static final String OBSERVE_PACKAGE_INSTALL_SUFFIX = "observe_package_install_subfix";


    public static final int ShearSignerFootnote = 2;

    public static final int GramRegionsAltitude = 10000;


    public static final int BuddyRatingsForwards = 4;
    public static final int AD_CHOICES_PLACEMENT = 1;

    public static final int SoftSecondsInterlace = 3;
    public static final int QuotaOptionDestination = 3;
}
