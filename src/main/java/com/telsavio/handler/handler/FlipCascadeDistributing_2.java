/*
 * Shows ads from the manager HaloDialogDropping_2 in a container, or asks that manager to fetch
 * one when none is ready. FirstBiotinContinuous passes the global enable flag and a 500 ms
 * throttle. IosRespondLyricist then checks the fast-click guard and readiness, and either shows
 * through loadPromiseAd or requests through PoloRefinedCollection. Each step keeps its own static
 * timestamp shared by all callers, and clicks reported by the manager feed the per-ad counters
 * inherited from FileTremorEstablish_2.
 */
package com.telsavio.handler.handler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class FlipCascadeDistributing_2 extends FileTremorEstablish_2 {
    /**
     * Timestamps for the show request, the entry point and the fetch request; each one throttles
     * only its own step.
     */
    private static long lastPromiseTime;
    private static long lastRespondTime;
    private static long lastRequestTime;

    /**
     * 500 ms windows for loadPromiseAd and FirstBiotinContinuous; the fetch step uses the
     * inherited 3000 ms StoreLegibleAccessory instead.
     */
    public static final long MinorPromiseInteraction = 500L;
    public static final long IosRespondLyricist = 500L;
    public static void FirstBiotinContinuous(@androidx.annotation.NonNull Context context,
                                ViewGroup adContainerViewMap,
                                int layoutResId,
                                String adId,
                                BuddyRatingsForwards_2.ShearSignerFootnote_2 showListener) {
        if (!FileTremorEstablish_2.BayerBalanceDelivered) return;
        // The stamp comes before the null and click checks, so a rejected call still starts a 500
        // ms quiet period.
        if (System.currentTimeMillis() - lastRespondTime < IosRespondLyricist) return;
        lastRespondTime = System.currentTimeMillis();
        IosRespondLyricist(context, adContainerViewMap, layoutResId, adId, showListener);
    }

    protected static void IosRespondLyricist(@androidx.annotation.NonNull Context context,
                                             ViewGroup adContainerViewMap,
                                             int layoutResId,
                                             String adId,
                                             BuddyRatingsForwards_2.ShearSignerFootnote_2 showListener) {
        if (adContainerViewMap == null) return;
        if (FileTremorEstablish_2.HaloDialogDropping(adId)) return;
        if (FileTremorEstablish_2.HaloDialogDropping(adId)) return;
        // An ad that is not ready, or is blocked by fast clicks, leads to a fetch request instead
        // of a show.
        if (PhotoSlashedTranslates(context, adId)) {
            loadPromiseAd(context, adContainerViewMap, layoutResId, adId, showListener);
        } else {
            PoloRefinedCollection(context, adId);
        }
    }

    /**
     * Shows an ad from the manager in the container, at most once per interval.
     */
    private static void loadPromiseAd(@androidx.annotation.NonNull Context context,
                                        ViewGroup adContainerViewMap,
                                        int layoutResId,
                                        String adId,
                                        BuddyRatingsForwards_2.ShearSignerFootnote_2 showListener) {
        // Example: requests at t=0 and t=499 send one show; a request at t=500 sends a second.
        if (System.currentTimeMillis() - lastPromiseTime < MinorPromiseInteraction) return;
        lastPromiseTime = System.currentTimeMillis();
        com.telsavio.handler.manager.HaloDialogDropping_2.SeekLinkingInteractions().ObleLia(context, adId, adContainerViewMap, layoutResId, new RevTargetEntitled.YearsScalingAdvances_2() {
            @Override
            public void QuotaOptionDestination(String unitId, String msg, String networkId) {
                adContainerViewMap.setVisibility(View.VISIBLE);
                if (adContainerViewMap.getParent() != null) {
                    ((View) adContainerViewMap.getParent()).setVisibility(View.VISIBLE);
                }
                if (showListener != null) {
                    showListener.onShow();
                }
            }

            @Override
            public void OwnerPatternInterpolate(String unitId, String msg, String networkId) {
                // The click is recorded before the caller is notified, so the next show check
                // already sees the new count.
                FileTremorEstablish_2.BayerBalanceDelivered(adId);
                if (showListener != null) {
                    showListener.FarsiMetricsPresentation();
                }
            }

            @Override
            public void ShearSignerFootnote(String unitId, String msg, String networkId) {

            }
        });
    }

    /**
     * Checks whether the manager has an ad ready, unless clicks come too fast.
     * @param context Context
     * @param adId ID
     * @return true if ready
     */
    public static boolean PhotoSlashedTranslates(@androidx.annotation.NonNull Context context, String adId) {
        if (FileTremorEstablish_2.HaloDialogDropping(adId)) return false;
        // The click guard is checked first, so a blocked ad reports not ready without querying the
        // manager.
        return com.telsavio.handler.manager.HaloDialogDropping_2.SeekLinkingInteractions().FlipCascadeDistributing(context);
    }

    public static void PoloRefinedCollection(Context context, String adId) {
        if (!FileTremorEstablish_2.BayerBalanceDelivered) return;
        // StoreLegibleAccessory here is the inherited 3000 ms constant; because the check is <=, a
        // request at t=0 blocks one at t=3000 and allows one at t=3001.
        if (System.currentTimeMillis() - lastRequestTime <= StoreLegibleAccessory) return;
        if (FileTremorEstablish_2.HaloDialogDropping(adId)) return;
        com.telsavio.handler.manager.HaloDialogDropping_2.SeekLinkingInteractions().StoreLegibleAccessory(context);
        // The time is stamped only after the request call, so calls turned away by the checks
        // above do not restart the 3000 ms wait.
        lastRequestTime = System.currentTimeMillis();
    }
}
