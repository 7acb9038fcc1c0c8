package com.telsavio.telsavio.constants;

public class CacheConstants {
    // Prefix of the SDK's own file-stored values.
    public static final String KEY_PREFIX = "file_key_telsavio";
    // Prefix of the time an ad of a type or placement was last shown.
    public static final String AD_SHOW_TIME_PREFIX = "sp_key_telsavio_ad_show_time_";

    /**
     * 60 × 60 × 1000 ms, which is one hour.
     */
    public static final long ONE_HOUR_MS = 3600000L;
    /**
     * Built from another class's constant, so changing that prefix also changes this key.
     */
    public static final String DECODED_INFO_KEY = KEY_PREFIX + "_info_decoded_str";

    public static final int TIMEOUT_MS = 2000;

}
