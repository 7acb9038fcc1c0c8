package com.vungle.ads;

/**
 * Stand-in for Vungle's privacy settings (the Vungle SDK is not served here): the flag is kept.
 */
public class VunglePrivacySettings {
    private static Boolean ccpaStatus;

    public static void setCCPAStatus(boolean optIn) {
        ccpaStatus = optIn;
    }

    private static Boolean gdprStatus;
    private static String gdprMessageVersion;

    public static void setGDPRStatus(boolean optIn, String messageVersion) {
        gdprStatus = optIn;
        gdprMessageVersion = messageVersion;
    }
}
