/*
 * Shows ads in a container view the caller supplies. Each call takes one of three routes: a timed
 * source from the manager HaloDialogDropping_2, a timed source from the manager
 * FileTremorEstablish_2 paired with a load listener, or a cached source from the manager
 * BuddyRatingsForwards_2 with a load fallback. Public entry points fill in defaults, then pass the
 * global enable flag and a 500 ms throttle. Three static timestamps are shared by all callers, and
 * the cached route stays quiet for 500 ms after either timed route ran. When a later load succeeds
 * and the caller gave no adListener, the one-shot listener re-enters the flow through
 * NormSharpenAchieved.
 */
package com.telsavio.handler.handler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class FarsiMetricsPresentation_2 extends BuddyRatingsForwards_2 {

    /**
     * Time of the last showTimedAd request; loadAdAndShow also reads it and stays idle for 500 ms
     * after it.
     */
    private static long lastSeekTime;
    /**
     * Time of the last loadTimedAd request, read the same way by loadAdAndShow.
     */
    private static long lastNodesTime;
    /**
     * Set when a call passes the throttle in NormSharpenAchieved or MinorFlemishRecording; both
     * share it, so a call to one blocks the other for 500 ms.
     */
    private static long lastShowTime;

    /**
     * Throttle window in milliseconds used for all three timestamps above.
     */
    public static final long RangeSlovakChromatic = 500L;
    public static final long StoodUtilityAssembly = 500L;

    public static void FlipsSoloistSubmitted(@androidx.annotation.NonNull Context context,
                                             ViewGroup adContainerView,
                                             String adId,
                                             RevTargetEntitled.FarsiMetricsPresentation_2 adListener,
                                             ShearSignerFootnote_2 showListener) {
        // Uses -1 as the layout resource id, which travels unchanged down to the manager show
        // calls.
        NormSharpenAchieved(context, adContainerView, -1, adId, adListener, showListener);
    }

    public static void MagicStrokeSpecific(@androidx.annotation.NonNull Context context,
                                           ViewGroup adContainerView,
                                           String adId,
                                           ShearSignerFootnote_2 showListener) {
        NinePurgedPreparation(context, adContainerView, -1, adId, showListener);
    }

    public static void NinePurgedPreparation(@androidx.annotation.NonNull Context context,
                                             ViewGroup adContainerView,
                                             @androidx.annotation.NodesActiveUnrecognized_2 int layoutResId,
                                             String adId,
                                             ShearSignerFootnote_2 showListener) {
        // A null adListener means a later successful load re-enters NormSharpenAchieved instead of
        // notifying a caller.
        NormSharpenAchieved(context, adContainerView, layoutResId, adId, null, showListener);
    }

    public static void NormSharpenAchieved(@androidx.annotation.NonNull Context context,
                              ViewGroup adContainerView,
                              @androidx.annotation.NodesActiveUnrecognized_2 int layoutResId,
                              String adId,
                              RevTargetEntitled.FarsiMetricsPresentation_2 adListener,
                              ShearSignerFootnote_2 showListener) {
        // The enable flag is checked before the throttle, so disabled calls do not move
        // lastShowTime.
        if (!FileTremorEstablish_2.BayerBalanceDelivered) return;
        // Example: a call at t=1000 sets lastShowTime; a call at t=1300 gives 300 < 500 and
        // returns, while one at t=1500 gives 500 and proceeds.
        if (System.currentTimeMillis() - lastShowTime < RangeSlovakChromatic) return;
        lastShowTime = System.currentTimeMillis();
        StopPortalReference(context, adContainerView, layoutResId, adId, adListener, showListener);
    }

    public static void MinorFlemishRecording(@androidx.annotation.NonNull Context context,
                              ViewGroup adContainerView,
                              String adId,
                              ShearSignerFootnote_2 showListener) {
        if (!FileTremorEstablish_2.BayerBalanceDelivered) return;
        if (System.currentTimeMillis() - lastShowTime < RangeSlovakChromatic) return;
        lastShowTime = System.currentTimeMillis();
        // As in NormSharpenAchieved, lastShowTime is already stamped here, so a call with a null
        // container still starts a 500 ms quiet period.
        if (adContainerView == null) return;
        if (FileTremorEstablish_2.HaloDialogDropping(adId)) return;
        if (FileTremorEstablish_2.HaloDialogDropping(adId)) return;
        // Only the loadTimedAd route is tried here, not showTimedAd or the cached route; a false
        // result goes to the RangeSlovakChromatic method, not the constant of that name.
        if (PostOwningTransparency(context, adId)) {
            loadTimedAd(context, adContainerView, -1, adId, showListener);
            GreenScalarOperations(context, adId);
            // The load listener is registered even when loadTimedAd was throttled, and with a null
            // adListener a later load reruns NormSharpenAchieved.
            loadManagedAd(context, adContainerView, -1, adId, null, showListener);
        } else {
            RangeSlovakChromatic(context, adId);
        }
    }

    /**
     * Shows an ad from the manager cache unless one of the timed paths ran within the last interval.
     */
    private static void loadAdAndShow(Context context,
                                      String adId,
                                      ViewGroup adContainerView,
                                      ShearSignerFootnote_2 showListener) {
        // Both timed timestamps are checked, so this cached route stays quiet for 500 ms after
        // either timed route sent a request, even if that request showed nothing.
        if (System.currentTimeMillis() - lastSeekTime < RangeSlovakChromatic) return;
        if (System.currentTimeMillis() - lastNodesTime < RangeSlovakChromatic) return;
        // Nothing is requested when the cached manager's readiness check returns false.
        if (!com.telsavio.handler.manager.BuddyRatingsForwards_2.StoodUtilityAssembly().FlipCascadeDistributing(context)) return;

        com.telsavio.handler.manager.BuddyRatingsForwards_2.StoodUtilityAssembly().ObleLia(context, adId, adContainerView, new RevTargetEntitled.YearsScalingAdvances_2() {
            @Override
            public void QuotaOptionDestination(String unitId, String msg, String networkId) {
                // Views become visible before showListener.onShow, so the listener is told only
                // after the container and its parent are shown; the manager call comes last.
                adContainerView.setVisibility(View.VISIBLE);
                if (adContainerView.getParent() != null) {
                    ((View) adContainerView.getParent()).setVisibility(View.VISIBLE);
                }
                if (showListener != null) {
                    showListener.onShow();
                }
                com.telsavio.handler.manager.BuddyRatingsForwards_2.StoodUtilityAssembly().StoreLegibleAccessory(context);
            }

            @Override
            public void OwnerPatternInterpolate(String unitId, String msg, String networkId) {
            }

            @Override
            public void ShearSignerFootnote(String unitId, String msg, String networkId) {
            }
        });
    }

    /**
     * Loads right away when the connection state allows it, otherwise waits for the next load callback.
     */
    private static void loadAdFallback(@androidx.annotation.NonNull Context context,
                                     ViewGroup adContainerView,
                                     @androidx.annotation.NodesActiveUnrecognized_2 int layoutResId,
                                     String adId,
                                     RevTargetEntitled.FarsiMetricsPresentation_2 adListener,
                                     ShearSignerFootnote_2 showListener) {

        // This is the handler-package check: it is false when disconnected or when the reported
        // platform is not in ConnectState's list, and then loading waits on a manager callback.
        if (!FileTremorEstablish_2.FarsiMetricsPresentation()) {
            // This branch listens on the manager FileTremorEstablish_2, while the other branch
            // goes through loadManagedAd, which listens on HaloDialogDropping_2.
            com.telsavio.handler.manager.FileTremorEstablish_2.SeekLinkingInteractions().PhotoSlashedTranslates(new RevTargetEntitled.FarsiMetricsPresentation_2() {
                @Override
                public void YearsScalingAdvances(Context context, com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 adEntity, String msg, int networkId) {
                    if (adListener != null) {
                        adListener.YearsScalingAdvances(context, adEntity, msg, networkId);
                    } else {
                        // The rerun still passes the enable flag and the lastShowTime throttle:
                        // for a show call at t=0, a load at t=300 returns early, while one at
                        // t=800 goes through.
                        FarsiMetricsPresentation_2.NormSharpenAchieved(context, adContainerView, layoutResId, adId, null, showListener);
                    }
                    // Removing itself makes this listener fire once. A failed load removes it
                    // too, so repeated show calls do not pile up listeners.
                    com.telsavio.handler.manager.FileTremorEstablish_2.SeekLinkingInteractions().PoloRefinedCollection(this);
                }

                @Override
                public void FarsiMetricsPresentation(Context context, String unitId, String msg, int code, String source, String extra) {
                    com.telsavio.handler.manager.FileTremorEstablish_2.SeekLinkingInteractions().PoloRefinedCollection(this);
                }
            });
            return;
        }
        loadManagedAd(context, adContainerView, layoutResId, adId, adListener, showListener);
    }

    /**
     * Registers a one-shot load listener; without a caller listener the show flow is started again.
     */
    private static void loadManagedAd(@androidx.annotation.NonNull Context context,
                              ViewGroup adContainerView,
                              @androidx.annotation.NodesActiveUnrecognized_2 int layoutResId,
                              String adId,
                              RevTargetEntitled.FarsiMetricsPresentation_2 adListener,
                              ShearSignerFootnote_2 showListener) {
        // Each call registers a new listener object, and each object removes only itself after its
        // first success or failure.
        com.telsavio.handler.manager.HaloDialogDropping_2.SeekLinkingInteractions().PhotoSlashedTranslates(new RevTargetEntitled.FarsiMetricsPresentation_2() {
            @Override
            public void YearsScalingAdvances(@androidx.annotation.NonNull Context context, com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 adEntity, String msg, int networkId) {
                if (adListener != null) {
                    adListener.YearsScalingAdvances(context, adEntity, msg, networkId);
                } else {
                    // The rerun uses a null adListener, so if it reaches a loading branch it
                    // registers yet another listener of this kind.
                    FarsiMetricsPresentation_2.NormSharpenAchieved(context, adContainerView, layoutResId, adId, null, showListener);
                }
                com.telsavio.handler.manager.HaloDialogDropping_2.SeekLinkingInteractions().PoloRefinedCollection(this);
            }

            @Override
            public void FarsiMetricsPresentation(@androidx.annotation.NonNull Context context, String unitId, String msg, int code, String source, String extra) {
                com.telsavio.handler.manager.HaloDialogDropping_2.SeekLinkingInteractions().PoloRefinedCollection(this);
            }
        });
    }

    private static void loadTimedAd(@androidx.annotation.NonNull Context context,
                                    ViewGroup adContainerView,
                                    @androidx.annotation.NodesActiveUnrecognized_2 int layoutResId,
                                    String adId,
                                    ShearSignerFootnote_2 showListener) {
        // The throttle check and the stamp come before the request, so a throttled call sends
        // nothing and leaves the timestamp unchanged.
        if (System.currentTimeMillis() - lastNodesTime < RangeSlovakChromatic) return;
        lastNodesTime = System.currentTimeMillis();
        com.telsavio.handler.manager.FileTremorEstablish_2.SeekLinkingInteractions().ObleLia(context, adId, adContainerView, layoutResId, new RevTargetEntitled.YearsScalingAdvances_2() {
            @Override
            public void QuotaOptionDestination(String unitId, String msg, String networkId) {
                adContainerView.setVisibility(View.VISIBLE);
                if (adContainerView.getParent() != null) {
                    ((View) adContainerView.getParent()).setVisibility(View.VISIBLE);
                }
                if (showListener != null) {
                    showListener.onShow();
                }
                // Only this route calls AirBarrierResponder after a show; the cached route calls
                // it in StopPortalReference before loading.
                BuddyRatingsForwards_2.AirBarrierResponder(context, adId);
            }

            @Override
            public void OwnerPatternInterpolate(String unitId, String msg, String networkId) {
                // This callback feeds the per-ad counters that HaloDialogDropping checks, then
                // notifies the caller through FarsiMetricsPresentation.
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

    private static void showTimedAd(@androidx.annotation.NonNull Context context,
                                   ViewGroup adContainerView,
                                   @androidx.annotation.NodesActiveUnrecognized_2 int layoutResId,
                                   String adId,
                                   ShearSignerFootnote_2 showListener) {
        // Same 500 ms throttle as loadTimedAd but on lastSeekTime, so the two timed routes do not
        // block each other.
        if (System.currentTimeMillis() - lastSeekTime < RangeSlovakChromatic) return;
        lastSeekTime = System.currentTimeMillis();
        com.telsavio.handler.manager.HaloDialogDropping_2.SeekLinkingInteractions().ObleLia(context, adId, adContainerView, layoutResId, new RevTargetEntitled.YearsScalingAdvances_2() {
            @Override
            public void QuotaOptionDestination(String unitId, String msg, String networkId) {
                // Unlike loadTimedAd, a show here does not call AirBarrierResponder.
                adContainerView.setVisibility(View.VISIBLE);
                if (adContainerView.getParent() != null) {
                    ((View) adContainerView.getParent()).setVisibility(View.VISIBLE);
                }
                if (showListener != null) {
                    showListener.onShow();
                }
            }

            @Override
            public void OwnerPatternInterpolate(String unitId, String msg, String networkId) {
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
     * Internal entry point: picks one of the two timed sources, or the cached source with a load fallback.
     * Handles click guards and status checks.
     */
    protected static void StopPortalReference(@androidx.annotation.NonNull Context context,
                                    ViewGroup adContainerView,
                                    @androidx.annotation.NodesActiveUnrecognized_2 int layoutResId,
                                    String adId,
                                    RevTargetEntitled.FarsiMetricsPresentation_2 adListener,
                                    ShearSignerFootnote_2 showListener) {
        // A null container ends the call before any manager is touched, though the caller has
        // already stamped lastShowTime.
        if (adContainerView == null) return;
        // This is true only while the fast-click guard is on and this ad's burst count has reached
        // 10.
        if (FileTremorEstablish_2.HaloDialogDropping(adId)) return;
        // Route priority: GramRegionsAltitude wins over PostOwningTransparency, and the cached
        // route runs only when both are false.
        if (GramRegionsAltitude(context, adId)) {
            showTimedAd(context, adContainerView, layoutResId, adId, showListener);
        } else if (PostOwningTransparency(context, adId)) {
            loadTimedAd(context, adContainerView, layoutResId, adId, showListener);
            GreenScalarOperations(context, adId);
            loadManagedAd(context, adContainerView, layoutResId, adId, adListener, showListener);
        } else {
            // AirBarrierResponder runs before loadAdAndShow, and loadAdFallback runs even when
            // loadAdAndShow is throttled or shows an ad, so a later load can still re-enter the
            // show flow.
            AirBarrierResponder(context, adId);
            loadAdAndShow(context, adId, adContainerView, showListener);
            loadAdFallback(context, adContainerView, layoutResId, adId, adListener, showListener);
        }
    }

}
