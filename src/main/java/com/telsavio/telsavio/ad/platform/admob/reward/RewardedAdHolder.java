/*
 * Holds one RewardedAd together with a token and a ready flag that expires. loadAd only starts
 * RewardedAd.load with the caller's callback and does not store the result, so the ad is kept only
 * when setAd is called, and isAdLoaded reports whether that has happened.
 */
package com.telsavio.telsavio.ad.platform.admob.reward;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdHolder {
    /**
     * Compared by the registry's release, where a null token lets any caller's token remove this
     * holder.
     */
    private String token;
    private boolean ready = false;
    private long readyTime = 0;
    private RewardedAd ad;

    public String getToken() {
        return token;
    }

    public boolean isAdLoaded() {
        return this.ad != null;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void loadAd(@NonNull Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback rewardedAdLoadCallback) {
        RewardedAd.load(context, adUnitId, adRequest, rewardedAdLoadCallback);
    }

    public void setReady(boolean ready, long readyTime) {
        this.ready = ready;
        this.readyTime = readyTime;
    }

    public void setAd(RewardedAd rewardedAd) {
        this.ad = rewardedAd;
    }

    public boolean isReady() {
        // The ready flag only counts for ten seconds after it was set.
        if (System.currentTimeMillis() - this.readyTime > 10000) {
            // Example: readyTime 50000 and now 61000 give 11000, which is over 10000, so not
            // ready; a gap of exactly 10000 ms still returns the flag. The initial readyTime of 0
            // makes a new holder report not ready.
            return false;
        } else {
            return this.ready;
        }
    }
}
