package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the AdMob SDK's native media content (not served here).
 */
public interface MediaContent {

    float getAspectRatio();
}
