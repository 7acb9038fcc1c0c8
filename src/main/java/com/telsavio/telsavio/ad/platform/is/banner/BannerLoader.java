/*
 * Helper for showing one banner: show stops early on a null container or while no ad view is held,
 * and otherwise calls LfGreaterStreaming.FarsiMetricsPresentation_2.FarsiMetricsPresentation with
 * the application context.
 */
package com.telsavio.telsavio.ad.platform.is.banner;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * 功能辅助类，方便显示一个BANNER
 */
public class BannerLoader {
    private boolean unusedFlag;

    private Object adView;

    public void show(@NonNull Activity activity, @NonNull final ViewGroup container, Object adView, String adUnitId) {
        if (container == null) {
            return;
        }

        if (this.adView == null) {
            initBanner(activity, container, adView);
        }

        // Checked again after initBanner, since only a non-null adView field lets show continue.
        if (this.adView == null) {
            return;
        }

        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        LfGreaterStreaming.FarsiMetricsPresentation_2.FarsiMetricsPresentation(activity.getApplicationContext());
    }

    private void initBanner(@NonNull Activity activity, @NonNull final ViewGroup container, Object adView) {
    }

    private static Object createAdView(int width) {
        return null;
    }
}
