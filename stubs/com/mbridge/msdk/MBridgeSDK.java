package com.mbridge.msdk;

import android.content.Context;

/**
 * Stand-in for Mintegral's SDK object (not served here): keeps the consent switch.
 */
public class MBridgeSDK {
    private int consentStatus = MBridgeConstans.IS_SWITCH_OFF;

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }

    private boolean doNotTrack;

    public void setDoNotTrackStatus(boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }
}
