package com.telsavio.telsavio.helper;

/**
 * Extra fields the app may attach to every ad report; they are sent only once infoReady is set.
 */
public class ReportExtraInfo {
    public static boolean infoReady = false;
    public static String infoName;
    public static String infoType;
    public static String infoValue;
    public static String infoLabel;
    public static int infoLevel;
    public static String infoTag;
    public static boolean infoFlag;
}
