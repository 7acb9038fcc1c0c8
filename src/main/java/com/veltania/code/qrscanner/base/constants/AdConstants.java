package com.veltania.code.qrscanner.base.constants;

/**
 * The banner ad units the screens load. The ids belong to the ad account and are not in the
 * project; these placeholders only name the units for the AdMob stand-in, which never fills.
 */
public class AdConstants {

    public static class Banner {

        public static String getUnitId() {
            return "ca-app-pub-0000000000000000/banner_small";
        }

        public static String getBigUnitId() {
            return "ca-app-pub-0000000000000000/banner_big";
        }
    }
}
