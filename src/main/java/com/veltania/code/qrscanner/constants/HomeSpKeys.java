/*
 * Cache key names for home-screen state, each built by prefixing keyPrefix; only the prefix is
 * final, so the other fields can be reassigned at runtime.
 */
package com.veltania.code.qrscanner.constants;

public class HomeSpKeys {

    public static final String keyPrefix = "sp_key_home_";

    /**
     * For example rate resolves to "sp_key_home_rate"; every key below follows the same pattern.
     */
    public static String rate = keyPrefix+"rate";

    public static String isFirstCollection = keyPrefix+"is_first_collection";

    /**
     * The startup initializer writes 0 to this key on first run.
     */
    public static String scanCount = keyPrefix+"scan_count";

    public static String rateInSecond = keyPrefix+"rate_in_second";

    public static String rateInFifth = keyPrefix+"rate_in_fifth";

    public static String batchScanShowNewTag = keyPrefix+"batch_scan_show_new_tag";

    public static String batchScanEnabled = keyPrefix+"batch_scan_enabled";
    public static String rateIsSecondDay = keyPrefix+"rate_is_second_day";
    public static String isClickedRedDot = keyPrefix+"is_clicked_red_dot";
}
