/*
 * Holds details of one ad in process-wide static fields; set overwrites all eleven at once, so
 * readers see the values from the latest call or from a later direct field write.
 */
package com.telsavio.telsavio.helper;

public class AdInfo {

    public static String unitName = "";
    public static String platform = "";
    public static String format = "";
    public static String source = "";
    public static String scenes = "";
    public static String adType = "";
    public static String value = "";
    public static String extra = "";
    public static int priority = 0;
    public static boolean isLoaded = false;
    public static boolean isShowing = false;

    /**
     * Arguments come as name, format, platform, source, scenes, value, adType, extra, priority,
     * not in field order, and most are String, so swapped arguments still compile.
     */
    public static void set(String name,
                           String format,
                           String platform,
                           String source,
                           String scenes,
                           String value,
                           String adType,
                           String extra,
                           int priority,
                           boolean isLoaded,
                           boolean isShowing) {
        AdInfo.unitName = name;
        AdInfo.platform = platform;
        AdInfo.format = format;
        AdInfo.source = source;
        AdInfo.scenes = scenes;
        AdInfo.adType = adType;
        AdInfo.value = value;
        AdInfo.priority = priority;
        AdInfo.extra = extra;
        AdInfo.isLoaded = isLoaded;
        AdInfo.isShowing = isShowing;
    }
}
