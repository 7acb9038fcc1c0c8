/*
 * Keeps the last reward ad and placement in static fields. store ignores empty unit ids and always
 * records the placement when the unit id is set. The ad is kept only while the Activity is not
 * finishing.
 */
package com.telsavio.telsavio.ad.platform.is.reward;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class RewardAdHolder {
    public static RewardAdEvents.RewardAd currentRewardAd;
    public static String currentPlacement;

    public static void store(@NonNull Activity activity, String placement, String adUnitId, RewardAdEvents.RewardAd ad) {
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        currentPlacement = placement;
        try {
            // A finishing Activity leaves any earlier currentRewardAd in place; only an exception
            // clears it.
            if (!activity.isFinishing()) {
                currentRewardAd = ad;
            }
        } catch (Exception e) {
            e.printStackTrace();
            currentRewardAd = null;
        }
    }
}
