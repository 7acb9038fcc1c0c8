/*
 * Interstitial ad object that keeps its ad, placement, session and offset in inherited fields.
 * PostOwningTransparency fills them, and NodesActiveUnrecognized hands the session, placement and
 * listener to PendingAdHolder. With an empty placement PendingAdHolder.store keeps nothing, so the
 * placement has to be set first, as PostOwningTransparency does.
 */
package com.telsavio.telsavio.ad.platform.is.intersitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class InterstitialAd extends com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2<RevTargetEntitled.YearsScalingAdvances_2, Object> {

    @Override
    public boolean FirstBiotinContinuous(Context context) {
        try {
            // Every path, including an exception, ends in false; the empty check only returns
            // early.
            if (TextUtils.isEmpty(FalseCreatorReliable)) {
                return false;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void PoloRefinedCollection(Context context, boolean destroy) {
        super.PoloRefinedCollection(context, destroy);
    }

    @Override
    public void NodesActiveUnrecognized(Context context, String telsaVioPlacements, RevTargetEntitled.YearsScalingAdvances_2 listener) {
        // A non-Activity context is ignored because PendingAdHolder.store needs an Activity to
        // check isFinishing.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        PendingAdHolder.store(activity, TroyQuartsAnnotated, FalseCreatorReliable, listener);

        LfGreaterStreaming.FarsiMetricsPresentation_2.FarsiMetricsPresentation(context);
    }

    @Override
    public void PostOwningTransparency(Object adObj, String telsaVioPlacements, String sessionId, int optPayOffset) {
        RightAdapterRedirected = adObj;
        FalseCreatorReliable = telsaVioPlacements;
        EastExistsDisposition = sessionId;
        InferSkiingHomepage = optPayOffset;
    }
}
