/*
 * Holds one shared string constant, PREFIX, for building preference key names.
 */
package com.veltania.code.qrscanner.base.constants;

public class PrefKeys {
    public static final String PREFIX = "sp_key_base_";
}
