package com.mbridge.msdk;

/**
 * Stand-in for Mintegral's switch constants (the Mintegral SDK is not served here).
 */
public class MBridgeConstans {
    public static final int IS_SWITCH_OFF = 0;
    public static final int IS_SWITCH_ON = 1;
}
