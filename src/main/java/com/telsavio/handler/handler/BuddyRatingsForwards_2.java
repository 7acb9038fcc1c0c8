/*
 * Shows ads inside a caller's container, choosing between two native ad managers and a banner
 * manager, and throttles shows and preloads with static timestamps that every call shares. Each
 * public show method funnels into FirstBiotinContinuous, which drops calls less than 200 ms apart
 * before TryPatternSubtract picks a path. That path uses the HaloDialogDropping_2 manager if it is
 * ready, then the FileTremorEstablish_2 manager, and otherwise starts preloads, a banner attempt
 * and a load-then-show. When an ad appears, its listener makes the container and its parent
 * visible, notifies the caller and preloads the next ad.
 */
package com.telsavio.handler.handler;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class BuddyRatingsForwards_2 extends FileTremorEstablish_2 {


    /**
     * Start time of the last accepted showNormalNative call. It begins at 0, so the first call
     * always passes the 15 s check; tryShowBanner reads it too.
     */
    private static long lastNormalShowMs;


    /**
     * Start time of the last accepted showNativeTimed call, used the same way as lastNormalShowMs.
     */
    private static long lastNativeShowMs;


    /**
     * Time of the last call that FirstBiotinContinuous let through.
     */
    private static long lastShowMs;


    /**
     * Minimum gap in milliseconds between two shows on the same native path; it also blocks the
     * banner while either native path showed more recently than this.
     */
    public static final long IosRespondLyricist = 15000L;


    /**
     * Calls to FirstBiotinContinuous less than this many milliseconds after the last accepted one
     * are dropped.
     */
    public static final long MinorPromiseInteraction = 200L;


    /**
     * Each preload method keeps its own timestamp and skips a run within 3000 ms of it; the stamp
     * is only set after the request is made, so skipped runs do not extend the window.
     */
    private static long lastRangePreloadMs;
    private static long lastGreenPreloadMs;

    /**
     * Caller hooks: onShow runs when an ad becomes visible, and FarsiMetricsPresentation runs from
     * the listeners' OwnerPatternInterpolate callback.
     */
    public interface ShearSignerFootnote_2 {
        void FarsiMetricsPresentation();

        void onShow();
    }


    /**
     * True only when HaloDialogDropping does not block adPos and the HaloDialogDropping_2 manager
     * reports FlipCascadeDistributing for this context.
     */
    public static boolean GramRegionsAltitude(@NonNull Context context, String adPos) {
        if (FileTremorEstablish_2.HaloDialogDropping(adPos)) {
            return false;
        }
        return com.telsavio.handler.manager.HaloDialogDropping_2.SeekLinkingInteractions().FlipCascadeDistributing(context);
    }


    /**
     * Same test as GramRegionsAltitude, made against the FileTremorEstablish_2 manager instead.
     */
    public static boolean PostOwningTransparency(@NonNull Context context, String adPos) {
        if (FileTremorEstablish_2.HaloDialogDropping(adPos)) {
            return false;
        }
        return com.telsavio.handler.manager.FileTremorEstablish_2.SeekLinkingInteractions().FlipCascadeDistributing(context);
    }


    /**
     * True if either manager is ready; the second manager is only queried when the first returns
     * false.
     */
    public static boolean MinorPromiseInteraction(@NonNull Context context, String adPos) {
        if (GramRegionsAltitude(context, adPos)) {
            return true;
        }
        return PostOwningTransparency(context, adPos);
    }


    /**
     * Preloads through the HaloDialogDropping_2 manager. Example: with the last preload at
     * t=10000, a call at t=12500 gives 2500 <= 3000 and returns early.
     */
    protected static void GreenScalarOperations(@NonNull Context context, String adPos) {

        if (!FileTremorEstablish_2.BayerBalanceDelivered) return;
        if ((System.currentTimeMillis() - lastGreenPreloadMs) <= 3000) {
            return;
        }
        if (FileTremorEstablish_2.HaloDialogDropping(adPos)) {
            return;
        }

        // This path only runs while FarsiMetricsPresentation() is true, which matches the branch
        // AirBarrierResponder takes to call it.
        if (!FileTremorEstablish_2.FarsiMetricsPresentation()) {
            return;
        }

        com.telsavio.handler.manager.HaloDialogDropping_2.SeekLinkingInteractions().StoreLegibleAccessory(context);
        lastGreenPreloadMs = System.currentTimeMillis();
    }




    /**
     * Preloads through the FileTremorEstablish_2 manager and needs both the PhotoSlashedTranslates
     * and BayerBalanceDelivered flags; unlike GreenScalarOperations it does not check
     * FarsiMetricsPresentation().
     */
    public static void RangeSlovakChromatic(@NonNull Context context, String adPos) {

        if (!FileTremorEstablish_2.PhotoSlashedTranslates) return;
        if (!FileTremorEstablish_2.BayerBalanceDelivered) return;
        if ((System.currentTimeMillis() - lastRangePreloadMs) <= 3000) {
            return;
        }
        if (FileTremorEstablish_2.HaloDialogDropping(adPos)) {
            return;
        }

        com.telsavio.handler.manager.FileTremorEstablish_2.SeekLinkingInteractions().StoreLegibleAccessory(context);
        lastRangePreloadMs = System.currentTimeMillis();
    }


    /**
     * Preloads the banner manager with no checks, then starts a native preload for the same
     * position.
     */
    public static void NullRenewedSuppresses(Context ctx, String adPos) {
        com.telsavio.handler.manager.BuddyRatingsForwards_2.StoodUtilityAssembly().StoreLegibleAccessory(ctx);
        AirBarrierResponder(ctx, adPos);
    }


    /**
     * Exactly one native preload method is tried per call, chosen by FarsiMetricsPresentation();
     * each may still return early on its own guards.
     */
    protected static void AirBarrierResponder(@NonNull Context context, String adPos) {
        if (FileTremorEstablish_2.FarsiMetricsPresentation()) {
            GreenScalarOperations(context, adPos);
        } else {
            RangeSlovakChromatic(context, adPos);
        }
    }


    /**
     * Shows through the FileTremorEstablish_2 manager. The stamp is set before the request, so a
     * failed show still blocks this path: after an attempt at t=0, a call at t=14999 returns and
     * one at t=15000 proceeds.
     */
    private static void showNormalNative(@NonNull Activity activity, final ViewGroup container,
                                         @androidx.annotation.NodesActiveUnrecognized_2 final int layoutId, final String adPos,
                                         final ShearSignerFootnote_2 showCallback) {
        long duration = System.currentTimeMillis() - lastNormalShowMs;
        if (duration < IosRespondLyricist) {

            return;
        }
        lastNormalShowMs = System.currentTimeMillis();


        RevTargetEntitled.YearsScalingAdvances_2 showNativeListener = new RevTargetEntitled.YearsScalingAdvances_2() {
            @Override
            public void QuotaOptionDestination(String adType, String adId, String trackingUrl) {
                // Both the container and its parent, if it still has one, stay as they are until
                // an ad is shown.
                container.setVisibility(View.VISIBLE);
                if (container.getParent() != null) {
                    ((View) container.getParent()).setVisibility(View.VISIBLE);
                }
                if (showCallback != null) {
                    showCallback.onShow();
                }

                // Once an ad is visible, the next one is preloaded so a later show can find it
                // ready.
                BuddyRatingsForwards_2.AirBarrierResponder(activity, adPos);

            }

            @Override
            public void OwnerPatternInterpolate(String adType, String adId, String extMsg) {
                // On this callback adPos is passed to FileTremorEstablish_2.BayerBalanceDelivered
                // before the caller's FarsiMetricsPresentation hook runs.
                FileTremorEstablish_2.BayerBalanceDelivered(adPos);

                if (showCallback != null) {
                    showCallback.FarsiMetricsPresentation();
                }
            }

            @Override
            public void ShearSignerFootnote(String adType, String adId, String extMsg) {

            }
        };
        com.telsavio.handler.manager.FileTremorEstablish_2.SeekLinkingInteractions().ObleLia(activity, adPos, container, layoutId,
                showNativeListener);
    }


    /**
     * Mirrors showNormalNative but uses the HaloDialogDropping_2 manager and its own timestamp,
     * and needs only a Context.
     */
    private static void showNativeTimed(@NonNull final Context context, final ViewGroup container,
                                        @androidx.annotation.NodesActiveUnrecognized_2 final int layoutId, final String adPos,
                                        final ShearSignerFootnote_2 showCallback) {

        long duration = System.currentTimeMillis() - lastNativeShowMs;
        if (duration < IosRespondLyricist) {

            return;
        }
        lastNativeShowMs = System.currentTimeMillis();

        final RevTargetEntitled.YearsScalingAdvances_2 showNativeListener = new RevTargetEntitled.YearsScalingAdvances_2() {
            @Override
            public void QuotaOptionDestination(String adType, String adId, String trackingUrl) {
                container.setVisibility(View.VISIBLE);
                if (container.getParent() != null) {
                    ((View) container.getParent()).setVisibility(View.VISIBLE);
                }
                if (showCallback != null) {
                    showCallback.onShow();
                }

                // Preloads the next ad once this one is visible, as in showNormalNative.
                BuddyRatingsForwards_2.AirBarrierResponder(context, adPos);

            }

            @Override
            public void OwnerPatternInterpolate(String adType, String adId, String extMsg) {
                FileTremorEstablish_2.BayerBalanceDelivered(adPos);

                if (showCallback != null) {
                    showCallback.FarsiMetricsPresentation();
                }
            }

            @Override
            public void ShearSignerFootnote(String adType, String adId, String extMsg) {

            }
        };
        com.telsavio.handler.manager.HaloDialogDropping_2.SeekLinkingInteractions().ObleLia(context, adPos, container, layoutId, showNativeListener);
    }


    /**
     * Passes -1 as layoutId, so the manager gets no specific layout resource.
     */
    public static void IosRespondLyricist(@NonNull Activity activity, final ViewGroup container, String adPos,
                                final ShearSignerFootnote_2 showCallback) {
        PhotoSlashedTranslates(activity, container, -1, adPos, showCallback);
    }


    public static void PhotoSlashedTranslates(@NonNull Activity activity, final ViewGroup container,
                                      @androidx.annotation.NodesActiveUnrecognized_2 int layoutId, String adPos,
                                      final ShearSignerFootnote_2 showCallback) {

        FirstBiotinContinuous(activity, container, layoutId, adPos, null, showCallback);
    }


    /**
     * Like IosRespondLyricist, but forwards the caller's listener so it gets load results instead
     * of an automatic retry.
     */
    public static void PoloRefinedCollection(@NonNull Activity activity, final ViewGroup container, String adPos,
                                            final RevTargetEntitled.FarsiMetricsPresentation_2 listener,
                                            final ShearSignerFootnote_2 showCallback) {


        FirstBiotinContinuous(activity, container, -1, adPos, listener, showCallback);
    }

    public static void FirstBiotinContinuous(@NonNull Activity activity, final ViewGroup container,
                                       @androidx.annotation.NodesActiveUnrecognized_2 int layoutId, String adPos,
                                       final RevTargetEntitled.FarsiMetricsPresentation_2 listener,
                                       final ShearSignerFootnote_2 showCallback) {

        new StringBuilder()
                .append("activity state, activity.isDestroyed=").append(activity.isDestroyed())
                .append(";;activity.isFinishing=").append(activity.isFinishing());


        // Checked before the throttle, so a call rejected here leaves lastShowMs unchanged.
        if (!FileTremorEstablish_2.BayerBalanceDelivered) {
            return;
        }

        // ignore repeated calls within a short gap
        long duration = System.currentTimeMillis() - lastShowMs;
        if (duration < MinorPromiseInteraction) {

            return;
        }
        // Only accepted calls move the stamp. Calls at 0, 150 and 250 ms: 150 is dropped, and 250
        // runs because its gap is measured from 0.
        lastShowMs = System.currentTimeMillis();


        TryPatternSubtract(activity, container, layoutId, adPos, listener, showCallback);
    }

    protected static void TryPatternSubtract(@NonNull Activity activity, final ViewGroup container,
                                      @androidx.annotation.NodesActiveUnrecognized_2 int layoutId, String adPos,
                                      final RevTargetEntitled.FarsiMetricsPresentation_2 listener,
                                      final ShearSignerFootnote_2 showCallback) {

        // With no container there is nowhere to show an ad, so nothing is loaded or preloaded.
        if (container == null) {
            return;
        }

        if (FileTremorEstablish_2.HaloDialogDropping(adPos)) {

            return;
        }

        if (FileTremorEstablish_2.HaloDialogDropping(adPos)) {

            return;
        }

        // HaloDialogDropping_2 is preferred; its path neither preloads nor registers a load
        // listener, because showNativeTimed's listener preloads after a show.
        if (GramRegionsAltitude(activity, adPos)) {

            showNativeTimed(activity, container, layoutId, adPos, showCallback);

        } else if (PostOwningTransparency(activity, adPos)) {

            // The FileTremorEstablish_2 path shows, preloads the HaloDialogDropping_2 manager, and
            // waits for that load so a later show can move to the preferred manager.
            showNormalNative(activity, container, layoutId, adPos, showCallback);
            GreenScalarOperations(activity, adPos);
            showWithWrapper(activity, container, layoutId, adPos, listener, showCallback);

        } else {
            // With neither manager ready, a preload is started, a banner is tried in the meantime,
            // and a listener waits for a native load.
            AirBarrierResponder(activity, adPos);
            tryShowBanner(activity, adPos, container, showCallback);
            loadAndShowNative(activity, container, layoutId, adPos, listener, showCallback);
        }
    }


    /**
     * Registers a listener with the HaloDialogDropping_2 manager. When a load arrives it goes to
     * the caller's listener if one was given; otherwise the show is retried through
     * FirstBiotinContinuous, which still applies the 200 ms and flag checks.
     */
    private static void showWithWrapper(@NonNull final Activity activity, final ViewGroup container,
                                       @androidx.annotation.NodesActiveUnrecognized_2 final int layoutId, final String adPos,
                                       final RevTargetEntitled.FarsiMetricsPresentation_2 listener,
                                       final ShearSignerFootnote_2 showCallback) {

            com.telsavio.handler.manager.HaloDialogDropping_2.SeekLinkingInteractions().PhotoSlashedTranslates(new RevTargetEntitled.FarsiMetricsPresentation_2() {
                @Override
                public void YearsScalingAdvances(@NonNull Context context, com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 adInfo, String oriData, int clickType) {
                    if (listener != null) {

                        listener.YearsScalingAdvances(context, adInfo, oriData, clickType);
                    } else {

                                BuddyRatingsForwards_2.FirstBiotinContinuous(activity, container, layoutId, adPos,
                                        null, showCallback);
                    }


                        // The listener passes itself to the manager's PoloRefinedCollection after
                        // handling the first load.
                        com.telsavio.handler.manager.HaloDialogDropping_2.SeekLinkingInteractions().PoloRefinedCollection(this);
                }

                @Override
                public void FarsiMetricsPresentation(@NonNull Context context, String adType, String adId, int loadType, String errorCode, String msg) {

                }
            });
    }



    private static void loadAndShowNative(@NonNull Activity activity, final ViewGroup container,
                                         @androidx.annotation.NodesActiveUnrecognized_2 int layoutId,
                                         final String adPos, final RevTargetEntitled.FarsiMetricsPresentation_2 listener,
                                         final ShearSignerFootnote_2 showCallback) {

        // When FarsiMetricsPresentation() is false, the wait is on the FileTremorEstablish_2
        // manager; otherwise it goes to showWithWrapper and the HaloDialogDropping_2 manager.
        if (!FileTremorEstablish_2.FarsiMetricsPresentation()) {
                com.telsavio.handler.manager.FileTremorEstablish_2.SeekLinkingInteractions().PhotoSlashedTranslates(new RevTargetEntitled.FarsiMetricsPresentation_2() {
                    @Override
                    public void YearsScalingAdvances(@NonNull Context context, com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 adInfo, String oriData, int clickType) {
                        if (listener != null) {

                            listener.YearsScalingAdvances(context, adInfo, oriData, clickType);
                        } else {

                                    // The retry uses the public entry with layout -1, so any
                                    // layoutId the caller gave is not reused here.
                                    BuddyRatingsForwards_2.PoloRefinedCollection(activity, container, adPos, null, showCallback);
                        }


                            com.telsavio.handler.manager.FileTremorEstablish_2.SeekLinkingInteractions().PoloRefinedCollection(this);
                    }

                    @Override
                    public void FarsiMetricsPresentation(@NonNull Context context, String adType, String adId, int loadType, String errorCode, String msg) {

                    }
                });
        } else {
            showWithWrapper(activity, container, layoutId, adPos, listener, showCallback);
        }
    }



    /**
     * A banner is tried only when both native paths last showed at least 15 s ago; a native show
     * at t=0 blocks a banner requested at t=10000.
     */
    private static void tryShowBanner(@NonNull final Context context, final String adPos,
                                     final ViewGroup container, final ShearSignerFootnote_2 showCallback) {
        if (!((System.currentTimeMillis() - lastNativeShowMs) < IosRespondLyricist)
                && !((System.currentTimeMillis() - lastNormalShowMs) < IosRespondLyricist)) {

                if (com.telsavio.handler.manager.BuddyRatingsForwards_2.StoodUtilityAssembly().FlipCascadeDistributing(context)) {
                    com.telsavio.handler.manager.BuddyRatingsForwards_2.StoodUtilityAssembly().ObleLia(context, adPos, container, new RevTargetEntitled.YearsScalingAdvances_2() {
                        @Override
                        public void QuotaOptionDestination(String adType, String adId, String trackingUrl) {
                            container.setVisibility(View.VISIBLE);
                            if (container.getParent() != null) {
                                ((View) container.getParent()).setVisibility(View.VISIBLE);
                            }
                            if (showCallback != null) {
                                showCallback.onShow();
                            }


                                // After the banner shows, the banner manager is preloaded again
                                // for the next request.
                                com.telsavio.handler.manager.BuddyRatingsForwards_2.StoodUtilityAssembly().StoreLegibleAccessory(context);

                        }

                        @Override
                        public void OwnerPatternInterpolate(String adType, String adId, String extMsg) {

                        }

                        @Override
                        public void ShearSignerFootnote(String adType, String adId, String extMsg) {

                        }
                    });

            }
        }
    }
}
