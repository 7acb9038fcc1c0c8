/*
 * Platform adapter for interstitials. load requires an Activity and gives each load a fresh random
 * UUID session, shared through PendingAdHolder.sessionId. The inner AdLoader then keeps the
 * activity, listener and placement before registering emptyListener in InterstitialRegistry under
 * the ad unit id. deliver builds or reuses an ad object, fills it from the adapter's unit id,
 * placement, cache type, weight, price and platform id, and reports it to the listener.
 */
package com.telsavio.telsavio.ad.platform.is.intersitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class InterstitialAdapter extends com.telsavio.telsavio.ad.platform.AdPlatform {
    private boolean isReady;
    private AdLoader adLoader = new AdLoader();
    private String sessionId;

    /**
     * Registered for every load; its callback body is empty, so InterstitialRegistry.dispatch
     * reaches it without further effect.
     */
    private LfGreaterStreaming.FileTremorEstablish_2 emptyListener = new LfGreaterStreaming.FileTremorEstablish_2() {
        @Override

        public void FarsiMetricsPresentation(@NonNull Context activity, com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 ad, String telsaVioPlacements, RevTargetEntitled.FarsiMetricsPresentation_2 listener, String adUnitId) {

        }
    };


    @Override
    public void load(Context context, RevTargetEntitled.FarsiMetricsPresentation_2 listener, String telsaVioPlacements) {
        if (!(context instanceof Activity)) {
            return;
        }
        // A new session per load means a later load overwrites the static session seen by
        // PendingAdHolder.
        sessionId = UUID.randomUUID().toString();
        PendingAdHolder.sessionId = sessionId;

        Activity activity = (Activity) context;
        // getAdUnitId supplies the ad unit id; an empty one makes load return without
        // registering.
        adLoader.load(activity, telsaVioPlacements, getAdUnitId(), listener);
    }


    private void deliver(@NonNull Context context, com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 ad, String telsaVioPlacements, RevTargetEntitled.FarsiMetricsPresentation_2 listener, String adUnitId) {
        // A null ad is replaced with a new InterstitialAd so the setters below always have a
        // target.
        if (ad == null) {
            ad = new com.telsavio.telsavio.ad.platform.is.intersitial.InterstitialAd();
        }

        // Placement comes from getAdUnitId and session from getPlacement. The
        // listener below is given the same session and offset values.
        ad.PostOwningTransparency(new Object(), getAdUnitId(), getPlacement(), getPlatformCacheType());
        ad.JsRecordCombined(getWeight());
        ad.LoadWrapperMillimeters(getPrice());
        ad.MinorFlemishRecording(getPlatformId());

        // A null listener only skips the report; the ad is still filled in.
        if (listener != null) {
            listener.YearsScalingAdvances(context, ad, getPlacement(), getPlatformCacheType());
        }
    }


    @Override
    public String getPlacement() {
        return placement;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Inner, non-static class so it can reach the adapter's getAdUnitId and emptyListener.
     */
    private class AdLoader {
        /**
         * Held weakly so a stored loader does not keep a finished Activity from being collected.
         */
        private WeakReference<Activity> activityRef;
        private RevTargetEntitled.FarsiMetricsPresentation_2 listener;
        private String placement;

        private void load(@NonNull final Activity ctx, final String telsaVioPlacements, final String adUnitId, @NonNull final RevTargetEntitled.FarsiMetricsPresentation_2 listener) {
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }

            activityRef = new WeakReference<Activity>(ctx);
            this.listener = listener;
            this.placement = telsaVioPlacements;

            // Registered under getAdUnitId(), the same value checked as adUnitId above.
            InterstitialRegistry.register(getAdUnitId(), emptyListener);
        }
    }
}
