package com.telsavio.telsavio.ad.listener;

/**
 * Told what happens to an ad once it is asked to show; each call names the ad's platform and type.
 */
public interface AdShowListener {

    void onAdShowed(String adPlatform, String adType, String msg);

    void onAdClosed(String adPlatform, String adType, String msg);

    // Not every caller handles a failed show, a click or a reward.
    default void onAdShowFailed(String adPlatform, String adType, String errMsg) {
    }

    default void onAdClicked(String adPlatform, String adType, String msg) {
    }

    // Rewarded ads tell the amount earned.
    default void onAdReward(String adPlatform, String adType, String msg, int amount) {
    }
}
