package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the AdMob SDK's initialization listener (not served here).
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
