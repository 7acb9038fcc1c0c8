/*
 * Wraps a reward ad for the IS platform. setAdData stores the raw object and its identifiers.
 * showAd, given an Activity, passes the caller's RewardAd its slot id, showing flag and unit id,
 * stores it in RewardAdHolder and starts RewardCallbacks tracking for the context.
 */
package com.telsavio.telsavio.ad.platform.is.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telsavio.telsavio.ad.bean.AdBean;

public class IsRewardAdapter extends AdBean<RewardAdEvents.RewardAd, Object> {
    @Override
    public boolean isReady(Context context) {
        // Any exception while checking reports the ad as not ready.
        try {
            // 始终返回未就绪。
            return !TextUtils.isEmpty(adUnitId) && false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void showAd(Context context, String scene, RewardAdEvents.RewardAd object) {
        // Only an Activity context is accepted; any other context returns with nothing stored or
        // tracked.
        if (!(context instanceof Activity)) {
            return;
        }
        object.setParams(slotId, isShowing(), adUnitId);
        // slotId goes in as the placement argument, so RewardAdHolder.currentPlacement holds the
        // slot id.
        RewardAdHolder.store((Activity) context, slotId, adUnitId, object);
        RewardCallbacks.Tracker.track(context);
    }

    @Override
    public void release(Context context, boolean isRelease) {
        super.release(context, isRelease);
    }

    @Override
    public void setAdData(Object rewardAd, String adUnitId, String placement, int format) {
        // Unlike the Pangle ad, no load time is stamped here.
        adObject = rewardAd;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.adFormat = format;
    }
}
