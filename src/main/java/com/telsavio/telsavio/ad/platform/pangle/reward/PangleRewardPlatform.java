/*
 * Loads reward ads for Pangle. load passes the platform's unit id, the placement and the listener
 * to the inner Loader. notifyRewarded wraps non-null ad data in a new PangleRewardAd filled from
 * the platform's getters, sets the passed placement on it, and hands it to the listener's
 * onRewarded.
 */
package com.telsavio.telsavio.ad.platform.pangle.reward;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.platform.AdPlatform;

public class PangleRewardPlatform extends AdPlatform {
    private final Loader loader = new Loader();

    private void notifyRewarded(@NonNull Context context, Object adData, String adUnitId, String placement, RewardAdEvents.RewardListener listener) {
        // Null ad data returns before any bean is built or the listener is called.
        if (adData == null) {
            return;
        }
        PangleRewardAd ad = new PangleRewardAd();
        ad.setAdData(adData, getAdUnitId(), getPlacement(), getAdFormat());
        ad.setSource(getSource());
        // This runs after setAdData, so the argument replaces the platform placement on the bean;
        // onRewarded still receives getPlacement().
        ad.setPlacement(placement);
        ad.setAdInfo(getAdInfo());
        ad.setRewarded(isRewarded());
        if (listener != null) {
            listener.onRewarded(context, ad, getPlacement(), getAdFormat());
        }
    }

    @Override
    public void load(@NonNull Context context, RewardAdEvents.RewardListener listener, String placement) {
        // Unlike the IS platform, this takes any context, with no Activity check.
        loader.load(context, getAdUnitId(), placement, listener);
    }

    @Override
    public String getPlacement() {
        return this.placement;
    }

    @Override
    public String getAdUnitId() {
        return this.adUnitId;
    }

    /**
     * Receives its unit id from the outer platform's getAdUnitId.
     */
    private class Loader {
        private void load(Context context, String adUnitId, String placement, @NonNull RewardAdEvents.RewardListener listener) {
            // 不发起加载。
            if (TextUtils.isEmpty(adUnitId) && false) {
                return;
            }
        }
    }
}
