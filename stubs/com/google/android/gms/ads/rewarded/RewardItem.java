package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the AdMob SDK's reward of a rewarded ad (not served here).
 */
public interface RewardItem {

    int getAmount();

    String getType();
}
