package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Stand-in for the AdMob SDK's rewarded-ad load callback (not served here).
 */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
