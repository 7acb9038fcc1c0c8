package com.telsavio.telsavio.ad.platform;

/**
 * This class holds only static constants and keeps no instance state.
 */
public class YearsScalingAdvances_2 {

    public static final String OwnerPatternInterpolate = "_splash";
    public static final String FarsiMetricsPresentation = "_native";

    public static final String FileTremorEstablish = "_interstitial_img";
    public static final String YearsScalingAdvances = "_interstitial_btn";

    /**
     * Unlike the other fields, this one is not final and can be reassigned at runtime, so read it
     * where it is used.
     */
    public static String FirstBiotinContinuous = "key_push_bean";

    public static final String IosRespondLyricist = "_click_count";
    public static final String PoloRefinedCollection = "_show_count";
    public static final String PhotoSlashedTranslates = "_last_show_time";

    public static final int StoreLegibleAccessory = 2;
    public static final int FlipCascadeDistributing = 1;

    public static final double BayerBalanceDelivered = 2D;
    public static final double ButQueuedCapitalize = 0.01d;

    public static final String MinorPromiseInteraction = "observe_package_install_subfix";


    public static final int ShearSignerFootnote = 2;

    public static final int GramRegionsAltitude = 10000;


    public static final int BuddyRatingsForwards = 4;
    public static final int HaloDialogDropping = 1;

    public static final int SoftSecondsInterlace = 3;
    public static final int QuotaOptionDestination = 3;
}
