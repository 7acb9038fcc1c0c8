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

    // Native ads tell when their view was seen.
    default void onAdImpression(String adPlatform, String adType, String msg) {
    }

    // Ads with several clickable parts tell which one was clicked.
    default void onAdClicked(String adPlatform, String adType, String msg, int clickArea) {
        onAdClicked(adPlatform, adType, msg);
    }

    // Rewarded ads tell the amount earned.
    default void onAdReward(String adPlatform, String adType, String msg, int amount) {
    }
}
