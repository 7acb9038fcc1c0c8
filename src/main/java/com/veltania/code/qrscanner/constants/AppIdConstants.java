/*
 * Holds the mutable app id read by the startup upgrade check.
 */
package com.veltania.code.qrscanner.constants;

public class AppIdConstants {

    public static int appId;
}
