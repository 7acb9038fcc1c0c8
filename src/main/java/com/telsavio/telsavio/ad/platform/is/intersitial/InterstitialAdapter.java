package com.telsavio.telsavio.ad.platform.is.intersitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class InterstitialAdapter extends com.telsavio.telsavio.ad.platform.FarsiMetricsPresentation_2 {
    private boolean isReady;
    private AdLoader adLoader = new AdLoader();
    private String sessionId;

    /**
     * Registered on every load; its callback does nothing, so dispatch only clears the entry.
     */
    private LfGreaterStreaming.FileTremorEstablish_2 emptyListener = new LfGreaterStreaming.FileTremorEstablish_2() {
        @Override

        public void FarsiMetricsPresentation(@NonNull Context activity, com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 ad, String telsaVioPlacements, RevTargetEntitled.FarsiMetricsPresentation_2 listener, String adUnitId) {

        }
    };


    @Override
    public void FileTremorEstablish(Context context, RevTargetEntitled.FarsiMetricsPresentation_2 listener, String telsaVioPlacements) {
        if (!(context instanceof Activity)) {
            return;
        }
        // Each load starts a new random session id, also published through the static
        // PendingAdHolder.sessionId.
        sessionId = UUID.randomUUID().toString();
        PendingAdHolder.sessionId = sessionId;

        Activity activity = (Activity) context;
        // HaloDialogDropping supplies the ad unit id; an empty one makes load return without
        // registering.
        adLoader.load(activity, telsaVioPlacements, HaloDialogDropping(), listener);
    }


    private void deliver(@NonNull Context context, com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 ad, String telsaVioPlacements, RevTargetEntitled.FarsiMetricsPresentation_2 listener, String adUnitId) {
        // A null ad is replaced with a new InterstitialAd, so the listener always receives a
        // non-null ad.
        if (ad == null) {
            ad = new com.telsavio.telsavio.ad.platform.is.intersitial.InterstitialAd();
        }

        // Placement comes from HaloDialogDropping and session from FlipCascadeDistributing. The
        // listener below is given the same session and offset values.
        ad.PostOwningTransparency(new Object(), HaloDialogDropping(), FlipCascadeDistributing(), OwnerPatternInterpolate());
        ad.JsRecordCombined(QuotaOptionDestination());
        ad.LoadWrapperMillimeters(BuddyRatingsForwards());
        ad.MinorFlemishRecording(YearsScalingAdvances());

        if (listener != null) {
            listener.YearsScalingAdvances(context, ad, FlipCascadeDistributing(), OwnerPatternInterpolate());
        }
    }


    @Override
    public String FlipCascadeDistributing() {
        return FileTremorEstablish;
    }

    @Override
    public String HaloDialogDropping() {
        return FarsiMetricsPresentation;
    }

    private class AdLoader {
        private WeakReference<Activity> activityRef;
        private RevTargetEntitled.FarsiMetricsPresentation_2 listener;
        private String placement;

        private void load(@NonNull final Activity ctx, final String telsaVioPlacements, final String adUnitId, @NonNull final RevTargetEntitled.FarsiMetricsPresentation_2 listener) {
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }

            // Only a weak reference is kept, so the loader does not keep the activity alive.
            activityRef = new WeakReference<Activity>(ctx);
            this.listener = listener;
            this.placement = telsaVioPlacements;

            // Registered under HaloDialogDropping(), the same value checked as adUnitId above.
            InterstitialRegistry.register(HaloDialogDropping(), emptyListener);
        }
    }
}
