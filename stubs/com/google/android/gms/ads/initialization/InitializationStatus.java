package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the AdMob SDK's initialization status (not served here); no adapter states.
 */
public interface InitializationStatus {
}
