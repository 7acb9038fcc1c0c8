/*
 * A reward ad bean for Pangle. setAdData stores the ad object and identifiers and stamps loadTime.
 * isReady accepts a loaded object only while its age is within the expiry from CloudConfigManager.
 * release hands the reward flag and slot id to AdmobRewardStore, and showAd only calls logShow.
 */
package com.telsavio.telsavio.ad.platform.pangle.reward;

import android.app.Activity;
import android.content.Context;

import com.telsavio.telsavio.ad.bean.AdBean;
import com.telsavio.telsavio.ad.platform.admob.reward.reward.AdmobRewardStore;
import com.telsavio.telsavio.cloud.CloudConfigManager;

public class PangleRewardAd extends AdBean<RewardAdEvents.RewardAd, Object> {
    private boolean negotiated = false;

    private void logShow(Context context, String placement, RewardAdEvents.RewardAd rewardAd) {
        boolean fromActivity = context instanceof Activity;
    }

    @Override
    public boolean isReady(Context context) {
        // Without an ad object the ad is not ready, whatever its load time.
        if (adObject == null) {
            return false;
        }
        // The limit is inclusive: with an expiry of 3600000 ms, an ad loaded at 0 is ready at
        // 3600000 but not at 3600001.
        return System.currentTimeMillis() - loadTime <= CloudConfigManager.getInstance().getRewardExpireMillis();
    }

    @Override
    public void showAd(Context context, String placement, RewardAdEvents.RewardAd rewardAd) {
        logShow(context, placement, rewardAd);
    }

    @Override
    public void release(Context context, boolean isRelease) {
        super.release(context, isRelease);
        // isRewarded is read after the base release has run.
        AdmobRewardStore.setRewarded(isRewarded(), slotId);
    }

    @Override
    public void setAdData(Object adData, String adUnitId, String placement, int format) {
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.adFormat = format;
        // Every call restarts the expiry clock for the new object.
        loadTime = System.currentTimeMillis();
        adObject = adData;
    }
}
