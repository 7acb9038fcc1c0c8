package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's paid-event listener (not served here).
 */
public interface OnPaidEventListener {

    void onPaidEvent(AdValue adValue);
}
