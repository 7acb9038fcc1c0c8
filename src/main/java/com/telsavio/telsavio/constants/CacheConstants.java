package com.telsavio.telsavio.constants;

import com.telsavio.telsavio.cache.ShearSignerFootnote_2;

public class CacheConstants {

    /**
     * 60 × 60 × 1000 ms, which is one hour.
     */
    public static final long ONE_HOUR_MS = 3600000L;
    /**
     * Built from another class's constant, so changing that prefix also changes this key.
     */
    public static final String DECODED_INFO_KEY = ShearSignerFootnote_2.FileTremorEstablish + "_info_decoded_str";

    public static final int TIMEOUT_MS = 2000;

}
