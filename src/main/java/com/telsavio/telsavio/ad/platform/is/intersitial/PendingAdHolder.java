/*
 * Static holder for the latest session id and interstitial listener, written by
 * InterstitialAdapter and InterstitialAd.
 */
package com.telsavio.telsavio.ad.platform.is.intersitial;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * 内部占位并且存储广告的静态地方
 */
public class PendingAdHolder {

    public static RevTargetEntitled.YearsScalingAdvances_2 pendingListener;
    public static String sessionId;

    public static void store(@NonNull Activity ctx, String sessionId, String telsaVioPlacement, RevTargetEntitled.YearsScalingAdvances_2 listener) {
        // An empty placement leaves both fields unchanged.
        if (TextUtils.isEmpty(telsaVioPlacement)) {
            return;
        }

        // 更新sessionId
        PendingAdHolder.sessionId = sessionId;

        try {
            // A finishing activity keeps the earlier listener, while an exception clears it.
            if (!ctx.isFinishing()) {
                pendingListener = listener;
            }
        } catch (Exception e) {
            e.printStackTrace();
            pendingListener = null;
        }
    }
}
