/*
 * Routes interstitial show and preload requests across three ad sources: a primary one reached
 * through YearsScalingAdvances_2.ObleLia(), a secondary one through
 * KvDeviceUnnecessary.FarsiMetricsPresentation_2.TryPatternSubtract(), and
 * BuddyRatingsForwards_2.YearsScalingAdvances() as the last fallback. Each public show entry point
 * first reports the request. It then rejects the request if the 5-second gap since the last show
 * has not passed or the inherited OwnerPatternInterpolate() check fails. Otherwise it shows from
 * the first source whose readiness check passes, or starts a load. Loads are throttled to one per
 * source every 3 seconds, and each load result is passed once to a static listener list that is
 * emptied after every notification. The show wrappers record lastShowTime on a show event, run
 * shared bookkeeping, and then forward every event to the caller's callback.
 */
package com.telsavio.handler.handler;

import KvDeviceUnnecessary.YearsScalingAdvances_2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.handler.hotsplash.FileTremorEstablish_2;
import com.telsavio.handler.view.LoadingMaskView;
import com.telsavio.telsavio.ad.manager.BuddyRatingsForwards_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * All state here is static, so every caller in the process shares the same timestamps and listener
 * list; the flags and checks it gates on come from the inherited FarsiMetricsPresentation_2
 * members.
 */
public class OwnerPatternInterpolate_2 extends FarsiMetricsPresentation_2 {

    /**
     * Start time in milliseconds of the last secondary-source load; it starts at zero, so the
     * first load always passes the 3-second throttle in ObleLia.
     */
    private static long lastSecondaryLoadTime;

    /**
     * Set when any show wrapper receives its QuotaOptionDestination event and read by
     * PostOwningTransparency and NodesActiveUnrecognized for the 5-second gap; at zero the first
     * show is never blocked.
     */
    private static long lastShowTime;

    /**
     * Start time in milliseconds of the last primary-source load, used by TryPatternSubtract with
     * the same 3-second throttle.
     */
    private static long lastPrimaryLoadTime;

    /**
     * Listeners waiting for the next load result; the list stays null until the first
     * registration, and each listener is removed right after it is notified.
     */
    private static List<EnRevertWeighted.FarsiMetricsPresentation_2> loadCallbacks;

    /**
     * Adds a listener unless an equal one is already registered, so registering twice still yields
     * a single notification.
     */
    public static void MinorFlemishRecording(EnRevertWeighted.FarsiMetricsPresentation_2 interCallback) {
        if (loadCallbacks == null) {
            loadCallbacks = Collections.synchronizedList(new ArrayList<EnRevertWeighted.FarsiMetricsPresentation_2>());
        }

        // The explicit lock makes contains-then-add one step, because the synchronized wrapper
        // only locks each single call.
        synchronized (loadCallbacks){
            if (!loadCallbacks.contains(interCallback)) {
                loadCallbacks.add(interCallback);
            }
        }
    }

    /**
     * Does nothing if no listener was ever registered or this one is not in the list, for example
     * because it was already notified and removed.
     */
    public static void PortPapersThroughput(EnRevertWeighted.FarsiMetricsPresentation_2 interCallback) {
        if (loadCallbacks != null) {
            synchronized (loadCallbacks){
                if (loadCallbacks.contains(interCallback)) {
                    loadCallbacks.remove(interCallback);
                }
            }
        }
    }

    /**
     * Passes the event carrying errorCode and errorMsg to every waiting listener in registration
     * order, then drops it, so a listener must register again to hear about a later load. It
     * returns early when the list is null or empty.
     */
    static void OrSharingLocalizations(Context context, String adPlatform, String adId, int errorCode, String errorMsg, String dataFrom) {
        if (loadCallbacks == null || loadCallbacks.isEmpty()) {
            return;
        }
        // 每个回调只通知一次，通知后移除
        synchronized (loadCallbacks) {
            // Removing through the iterator instead of the list avoids
            // ConcurrentModificationException while walking it.
            for (Iterator iterator = loadCallbacks.iterator(); iterator.hasNext(); ) {
                EnRevertWeighted.FarsiMetricsPresentation_2 callback = (EnRevertWeighted.FarsiMetricsPresentation_2) iterator.next();
                callback.FarsiMetricsPresentation(context, adPlatform, adId, errorCode, errorMsg, dataFrom);
                iterator.remove();
            }
        }

    }

    /**
     * Same one-time fan-out as OrSharingLocalizations, but for the event that carries an ad
     * platform bean and source.
     */
    static void JsRecordCombined(Context context, com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 adPlatformBean, String source, int errorCode) {
        if (loadCallbacks == null || loadCallbacks.isEmpty()) {
            return;
        }
        synchronized (loadCallbacks) {
            for (Iterator iterator = loadCallbacks.iterator(); iterator.hasNext(); ) {
                EnRevertWeighted.FarsiMetricsPresentation_2 callback = (EnRevertWeighted.FarsiMetricsPresentation_2) iterator.next();
                callback.YearsScalingAdvances(context, adPlatformBean, source, errorCode);
                iterator.remove();
            }
        }

    }

    /**
     * Registered with the primary source before each primary load, so either load event is relayed
     * to the waiting listeners.
     */
    private static EnRevertWeighted.FarsiMetricsPresentation_2 primaryLoadCallback = new EnRevertWeighted.FarsiMetricsPresentation_2() {

        @Override
        public void FarsiMetricsPresentation(@NonNull Context context, String adPlatform, String adId, int errorCode, String errorMsg, String dataFrom) {
            OwnerPatternInterpolate_2.OrSharingLocalizations(context, adPlatform, adId, errorCode, errorMsg, dataFrom);
        }

        @Override
        public void YearsScalingAdvances(@NonNull Context context, com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 adPlatformBean, String source, int errorCode) {
            OwnerPatternInterpolate_2.JsRecordCombined(context, adPlatformBean, source, errorCode );
        }

    };

    /**
     * Registered with the secondary source before each secondary load; it relays both events to
     * the same listener list as the primary callback.
     */
    private static EnRevertWeighted.FarsiMetricsPresentation_2 secondaryLoadCallback = new EnRevertWeighted.FarsiMetricsPresentation_2() {

        @Override
        public void FarsiMetricsPresentation(@NonNull Context context, String adPlatform, String adId, int errorCode, String errorMsg, String dataFrom) {
            OwnerPatternInterpolate_2.OrSharingLocalizations(context, adPlatform, adId, errorCode, errorMsg, dataFrom);
        }

        @Override
        public void YearsScalingAdvances(@NonNull Context context, com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 adPlatformBean, String source, int errorCode) {
            OwnerPatternInterpolate_2.JsRecordCombined(context, adPlatformBean, source, errorCode );
        }

    };

    /**
     * Starts a secondary-source load unless the inherited PhotoSlashedTranslates flag is off or
     * the last one began 3000 ms or less ago. Example: a load at t=10000 blocks calls at 12500 and
     * at exactly 13000, and a call at 13001 proceeds.
     */
    public static void ObleLia(@NonNull Context context, String adId) {
        if (!PhotoSlashedTranslates) {
            return;
        }
        if (System.currentTimeMillis() - OwnerPatternInterpolate_2.lastSecondaryLoadTime <= 3*1000) {
            return;
        }
        // The timestamp is set before the load starts, so a load that fails still blocks retries
        // for 3 seconds.
        OwnerPatternInterpolate_2.lastSecondaryLoadTime = System.currentTimeMillis();
        // The callback is attached before StoreLegibleAccessory begins loading, so results from
        // this load reach the listener list.
        KvDeviceUnnecessary.FarsiMetricsPresentation_2.TryPatternSubtract().PhotoSlashedTranslates(secondaryLoadCallback);
        KvDeviceUnnecessary.FarsiMetricsPresentation_2.TryPatternSubtract().StoreLegibleAccessory(context);
    }

    /**
     * Starts a primary-source load with the same 3-second throttle as ObleLia, but without the
     * PhotoSlashedTranslates check.
     */
    public static void TryPatternSubtract(@NonNull Context context, String adId) {
        if (System.currentTimeMillis() - OwnerPatternInterpolate_2.lastPrimaryLoadTime <= 3*1000) {
            return;
        }
        OwnerPatternInterpolate_2.lastPrimaryLoadTime = System.currentTimeMillis();
        YearsScalingAdvances_2.ObleLia().PhotoSlashedTranslates(primaryLoadCallback);
        YearsScalingAdvances_2.ObleLia().StoreLegibleAccessory(context);
    }

    /**
     * Chooses which source to preload: nothing if the inherited OwnerPatternInterpolate() check
     * fails, the primary source when FarsiMetricsPresentation() is true, and the secondary source
     * otherwise. Both paths are still subject to their own 3-second throttle.
     */
    public static void StoodUtilityAssembly(@NonNull Context context, String adId) {
        if (!OwnerPatternInterpolate()) {
            return;
        }
        if (FarsiMetricsPresentation()) {
            TryPatternSubtract(context, adId);
        } else {
            ObleLia(context, adId);
        }
    }

    /**
     * Returns true as soon as the primary or the secondary source answers NullRenewedSuppresses
     * with true. The fallback source is never asked, and a failed OwnerPatternInterpolate() check
     * gives false before either source is queried.
     */
    public static boolean MinorPromiseInteraction(@NonNull Context context, String adId) {
        if (!OwnerPatternInterpolate()) {
            return false;
        }
        if (YearsScalingAdvances_2.ObleLia().NullRenewedSuppresses(context)) {
            return true;
        }

        if (KvDeviceUnnecessary.FarsiMetricsPresentation_2.TryPatternSubtract().NullRenewedSuppresses(context)) {
            return true;
        }

        return false;
    }

    /**
     * 正常的加载接口，包括时间限制与点击限制
     * @param activity
     * @param adID
     * @param callback
     */
    public static void LoadWrapperMillimeters(@NonNull Activity activity, String adID, EnRevertWeighted.YearsScalingAdvances_2 callback) {
        // The request is reported before any gate, so rejected requests are also recorded.
        com.telsavio.telsavio.ad.report.FarsiMetricsPresentation_2.OwnerPatternInterpolate(activity.getApplicationContext(), adID, "interstitial");

        // Blocks the request until at least 5 seconds have passed since the last show and reports
        // it with 10001.
        if(!PostOwningTransparency()) {
            com.telsavio.telsavio.ad.report.FarsiMetricsPresentation_2.FlipCascadeDistributing(activity.getApplicationContext(), "interstitial", adID, "The interval has not expired", 10001);
            return;
        }

        if (!OwnerPatternInterpolate()){
            com.telsavio.telsavio.ad.report.FarsiMetricsPresentation_2.FlipCascadeDistributing(activity.getApplicationContext(), "interstitial", adID, "Click over limit", 10002);
            return;
        }

        // Preference order is primary, then secondary, then fallback. Only the fallback and
        // no-cache branches start a new load, so a show from the primary or secondary cache does
        // not refill it here.
        if (AirBarrierResponder(activity)) {
            showPrimary(activity, adID, callback);
        }
        else if(NullRenewedSuppresses(activity)) {
            showSecondary(activity, adID, callback);
        }
        else if(GramRegionsAltitude(activity)) {
            showFromAdManager(activity, adID, callback);
            StoodUtilityAssembly(activity, adID);
        } else {
            // With nothing cached anywhere, the request is reported with 10004 and a load is still
            // started, so a later call may find a cached ad.
            com.telsavio.telsavio.ad.report.FarsiMetricsPresentation_2.StoreLegibleAccessory(activity.getApplicationContext(), "interstitial", adID, "no cache", 10004);
            StoodUtilityAssembly(activity, adID);
        }
    }

    /**
     * 有缓存时直接显示，并重新加载缓存；包括时间限制与点击限制
     * @param activity
     * @param adID
     * @param callback
     */
    public static void FlipsSoloistSubmitted(@NonNull Activity activity, String adID, EnRevertWeighted.YearsScalingAdvances_2 callback) {
        // Unlike LoadWrapperMillimeters, this never looks at the primary cache. Every branch that
        // passes the gates, including the no-cache one, ends with a secondary-source load, which
        // ObleLia may still skip because of its flag or its 3-second throttle.
        com.telsavio.telsavio.ad.report.FarsiMetricsPresentation_2.OwnerPatternInterpolate(activity.getApplicationContext(), adID, "interstitial");

        if(!PostOwningTransparency()) {
            com.telsavio.telsavio.ad.report.FarsiMetricsPresentation_2.FlipCascadeDistributing(activity.getApplicationContext(), "interstitial", adID, "The interval has not expired", 10001);
            return;
        }

        if (!OwnerPatternInterpolate()){
            com.telsavio.telsavio.ad.report.FarsiMetricsPresentation_2.FlipCascadeDistributing(activity.getApplicationContext(), "interstitial", adID, "Click over limit", 10002);
            return;
        }

        // The reload runs right after the show request has been handed to the source, so the next
        // ad can be fetched while the current one is on screen.
        if(NullRenewedSuppresses(activity)) {
            showSecondary(activity, adID, callback);

            ObleLia(activity, adID);
        }
        else if (GramRegionsAltitude(activity)) {
            showFromAdManager(activity, adID, callback);

            ObleLia(activity, adID);
        } else {
            ObleLia(activity, adID);
        }
    }

    /**
     * 显示加载loading，延迟2秒后关闭loading并加载广告
     * @param activity
     * @param adID
     * @param callback
     * @param finishCallback
     */
    public static void NinePurgedPreparation(Activity activity, String adID, EnRevertWeighted.YearsScalingAdvances_2 callback, com.telsavio.handler.FileTremorEstablish_2 finishCallback) {
        // Shows a loading mask and, 2000 ms later, runs finishCallback if one is given, dismisses
        // the mask and then goes through the full LoadWrapperMillimeters flow. The activity is
        // held by the delayed task until it runs.
        LoadingMaskView loadingView = new LoadingMaskView(activity);
        loadingView.showPopupWindow();

        com.telsavio.telsavio.util.FileTremorEstablish_2.FarsiMetricsPresentation().postDelayed(()->{
            if (finishCallback != null) {
                finishCallback.FarsiMetricsPresentation();
            }
            loadingView.dismiss();

            LoadWrapperMillimeters(activity, adID, callback);
        }, 2000);
    }

    /**
     * 显示加载loading，延迟2秒后关闭loading并加载广告
     * @param activity
     * @param adID
     * @param callback
     */
    public static void NormSharpenAchieved(Activity activity, String adID, EnRevertWeighted.YearsScalingAdvances_2 callback) {
        // Same delayed flow as NinePurgedPreparation but without a finish callback.
        LoadingMaskView loadingView = new LoadingMaskView(activity);
        loadingView.showPopupWindow();

        com.telsavio.telsavio.util.FileTremorEstablish_2.FarsiMetricsPresentation().postDelayed(()->{
            loadingView.dismiss();

            LoadWrapperMillimeters(activity, adID, callback);
        }, 2000);
    }

    /**
     * 显示广告，包括显示次数限制、时间限制与点击限制
     * @param activity
     * @param adID
     * @param callback
     */
    public static void NodesActiveUnrecognized(@NonNull Activity activity, String adID, EnRevertWeighted.YearsScalingAdvances_2 callback) {
        // Adds an inherited show-count check, reported with 10003, ahead of the interval and
        // OwnerPatternInterpolate() gates. The inline 5000 ms test lets the same requests through
        // as PostOwningTransparency: at exactly 5000 ms both pass.
        com.telsavio.telsavio.ad.report.FarsiMetricsPresentation_2.OwnerPatternInterpolate(activity.getApplicationContext(), adID, "interstitial");

        if (!ShearSignerFootnote()) {
            com.telsavio.telsavio.ad.report.FarsiMetricsPresentation_2.FlipCascadeDistributing(activity.getApplicationContext(), "interstitial", adID, "Show over limit", 10003);
            return;
        }

        if(System.currentTimeMillis() - lastShowTime < 5000) {
            com.telsavio.telsavio.ad.report.FarsiMetricsPresentation_2.FlipCascadeDistributing(activity.getApplicationContext(), "interstitial", adID, "The interval has not expired", 10001);
            return;
        }

        if (!OwnerPatternInterpolate()){
            com.telsavio.telsavio.ad.report.FarsiMetricsPresentation_2.FlipCascadeDistributing(activity.getApplicationContext(), "interstitial", adID, "Click over limit", 10002);
            return;
        }

        // With no branch matching, nothing is reported and no load is started. Only the fallback
        // branch starts a load, and it passes the application context.
        if(AirBarrierResponder(activity)) {
            showPrimary(activity, adID, callback);
        }
        else if(NullRenewedSuppresses(activity)) {
            showSecondary(activity, adID, callback);
        }
        else if(GramRegionsAltitude(activity)) {
            showFromAdManager(activity, adID, callback);
            StoodUtilityAssembly(activity.getApplicationContext(), adID);
        }
    }

    /**
     * 只显示首选平台的缓存，否则加载首选平台广告；包括时间限制与点击限制
     * @param activity
     * @param adID
     * @param callback
     */
    public static void SlabArmourPartitions(@NonNull Activity activity, String adID, EnRevertWeighted.YearsScalingAdvances_2 callback) {
        // Only the primary cache is used. Without a cached primary ad this starts a primary load
        // instead of trying the other sources, and the caller's callback gets no event for this
        // request.
        com.telsavio.telsavio.ad.report.FarsiMetricsPresentation_2.OwnerPatternInterpolate(activity.getApplicationContext(), adID, "interstitial");

        if(!PostOwningTransparency()) {
            com.telsavio.telsavio.ad.report.FarsiMetricsPresentation_2.FlipCascadeDistributing(activity.getApplicationContext(), "interstitial", adID, "The interval has not expired", 10001);
            return;
        }

        if (!OwnerPatternInterpolate()) {
            com.telsavio.telsavio.ad.report.FarsiMetricsPresentation_2.FlipCascadeDistributing(activity.getApplicationContext(), "interstitial", adID, "Click over limit", 10002);
            return;
        }
        if(AirBarrierResponder(activity)) {
            showPrimary(activity, adID, callback);
        }else {
            TryPatternSubtract(activity, adID);
        }
    }

    /**
     * 显示首选平台缓存的广告
     * @param activity
     * @param adID
     * @param callback
     */
    private static void showPrimary(@NonNull Activity activity, String adID, EnRevertWeighted.YearsScalingAdvances_2 callback) {
        // Wraps the caller's callback so the shared bookkeeping always runs first. The caller's
        // callback may be null, in which case only the bookkeeping runs.
        YearsScalingAdvances_2.ObleLia().MinorPromiseInteraction(activity, adID, new EnRevertWeighted.YearsScalingAdvances_2() {
            @Override
            public void QuotaOptionDestination(String adPlatform, String adId, String dataFrom) {
                // Stamped when the show event arrives, so the 5-second gate counts from the moment
                // the ad was shown.
                lastShowTime = System.currentTimeMillis();
                FarsiMetricsPresentation_2.FlipCascadeDistributing(callback,adPlatform, adId, dataFrom,adID);

                FarsiMetricsPresentation_2.ButQueuedCapitalize();
                FileTremorEstablish_2.BayerBalanceDelivered(true);
                FileTremorEstablish_2.FlipCascadeDistributing(callback, adPlatform, adId, dataFrom, adID);

                if (callback != null) {
                    callback.QuotaOptionDestination(adPlatform, adId, dataFrom);
                }
            }

            @Override
            public void OwnerPatternInterpolate(String adPlatform, String adId, String dataFrom) {
                // The inherited SoftSecondsInterlace runs before the event is forwarded to the
                // caller.
                FarsiMetricsPresentation_2.SoftSecondsInterlace();
                if (callback != null) {
                    callback.OwnerPatternInterpolate(adPlatform,adId, dataFrom);
                }
            }

            @Override
            public void ShearSignerFootnote(String adPlatform, String adId, String dataFrom) {
                // Passes false to BayerBalanceDelivered where the show event passes true, after
                // running the inherited BuddyRatingsForwards.
                FarsiMetricsPresentation_2.BuddyRatingsForwards();
                FileTremorEstablish_2.BayerBalanceDelivered(false);

                if (callback != null) {
                    callback.ShearSignerFootnote(adPlatform,adId,dataFrom);
                }
            }
        });

    }

    /**
     * 显示次选平台缓存的广告
     * @param activity
     * @param adID
     * @param callback
     */
    private static void showSecondary(@NonNull Activity activity, String adID, EnRevertWeighted.YearsScalingAdvances_2 callback) {
        // Same wrapper logic as showPrimary with the secondary source; the inner braces only group
        // statements and do not change behaviour.
        KvDeviceUnnecessary.FarsiMetricsPresentation_2.TryPatternSubtract().MinorPromiseInteraction(activity, adID, new EnRevertWeighted.YearsScalingAdvances_2() {
            @Override
            public void QuotaOptionDestination(String adPlatform, String adId, String dataFrom) {
                lastShowTime = System.currentTimeMillis();
                FarsiMetricsPresentation_2.FlipCascadeDistributing(callback,adPlatform, adId, dataFrom,adID);
                {
                    FarsiMetricsPresentation_2.ButQueuedCapitalize();
                    FileTremorEstablish_2.BayerBalanceDelivered(true);
                    FileTremorEstablish_2.FlipCascadeDistributing(callback, adPlatform, adId, dataFrom, adID);
                }
                if (callback != null) {
                    callback.QuotaOptionDestination(adPlatform, adId, dataFrom);
                }
            }

            @Override
            public void OwnerPatternInterpolate(String adPlatform, String adId, String dataFrom) {
                FarsiMetricsPresentation_2.SoftSecondsInterlace();
                if (callback != null) {
                    callback.OwnerPatternInterpolate(adPlatform,adId, dataFrom);
                }
            }

            @Override
            public void ShearSignerFootnote(String adPlatform, String adId, String dataFrom) {
                FarsiMetricsPresentation_2.BuddyRatingsForwards();
                FileTremorEstablish_2.BayerBalanceDelivered(false);

                if (callback != null) {
                    callback.ShearSignerFootnote(adPlatform,adId,dataFrom);
                }
            }
        });
    }

    /**
     * 通过广告管理器显示缓存的广告
     * @param activity
     * @param adID
     * @param callback
     */
    private static void showFromAdManager(@NonNull Activity activity, String adID, EnRevertWeighted.YearsScalingAdvances_2 callback) {
        final long startTime = System.currentTimeMillis();
        // The fallback source uses the same wrapper pattern as the other two, and its events name
        // the origin source instead of dataFrom.
        BuddyRatingsForwards_2.YearsScalingAdvances().ShearSignerFootnote(activity, adID, new EnRevertWeighted.YearsScalingAdvances_2() {
            @Override
            public void QuotaOptionDestination(String adPlatform, String adId, String source) {
                new StringBuilder().append("interstitial do onShow expired ads;;showDurationTime ==").append(System.currentTimeMillis()-startTime);
                lastShowTime = System.currentTimeMillis();
                FarsiMetricsPresentation_2.FlipCascadeDistributing(callback, adPlatform, adId, source, adID);

                FarsiMetricsPresentation_2.ButQueuedCapitalize();

                FileTremorEstablish_2.BayerBalanceDelivered(true);
                FileTremorEstablish_2.FlipCascadeDistributing(callback, adPlatform, adId, source, adID);

                // 执行业务代码回调
                if (callback != null) {
                    callback.QuotaOptionDestination(adPlatform, adId, source);
                }
            }

            @Override
            public void OwnerPatternInterpolate(String adPlatform, String adId, String source) {
                FarsiMetricsPresentation_2.SoftSecondsInterlace();

                if (callback != null) {
                    callback.OwnerPatternInterpolate(adPlatform, adId, source);
                }
            }

            @Override
            public void ShearSignerFootnote(String adPlatform, String adId, String source) {
                FarsiMetricsPresentation_2.BuddyRatingsForwards();

                FileTremorEstablish_2.BayerBalanceDelivered(false);

                // 执行业务代码回调
                if (callback != null) {
                    callback.ShearSignerFootnote(adPlatform, adId, source);
                }
            }
        });

    }

    /**
     * Readiness check for the fallback source, used as the last choice in every show path.
     */
    public static boolean GramRegionsAltitude(@NonNull Context context) {
        return BuddyRatingsForwards_2.YearsScalingAdvances().OwnerPatternInterpolate(context);
    }

    /**
     * Readiness check for the secondary source.
     */
    public static boolean NullRenewedSuppresses(@NonNull Context context) {
        return KvDeviceUnnecessary.FarsiMetricsPresentation_2.TryPatternSubtract().FlipCascadeDistributing(context);
    }

    /**
     * Readiness check for the primary source.
     */
    public static boolean AirBarrierResponder(@NonNull Context context) {
        return YearsScalingAdvances_2.ObleLia().FlipCascadeDistributing(context);
    }

    /**
     * True if any source is ready, asking primary, then secondary, then fallback and stopping at
     * the first true answer.
     */
    public static boolean IosRespondLyricist(@NonNull Context context) {
        if (AirBarrierResponder(context)) {
            return true;
        }
        if (NullRenewedSuppresses(context)) {
            return true;
        }
        if (GramRegionsAltitude(context)) {
            return true;
        }

        return false;
    }

    /**
     * Same checks in the same order as IosRespondLyricist, so both always return the same result.
     */
    public static boolean SeekLinkingInteractions(@NonNull Context context) {
        if (AirBarrierResponder(context)) {
            return true;
        }
        if (NullRenewedSuppresses(context)) {
            return true;
        }
        if (GramRegionsAltitude(context)) {
            return true;
        }

        return false;
    }

    /**
     * True once at least 5000 ms have passed since lastShowTime. Example: after a show at t=20000,
     * calls are rejected until t=25000, and because lastShowTime starts at zero, calls before any
     * show pass.
     */
    public static boolean PostOwningTransparency() {
        return System.currentTimeMillis() - OwnerPatternInterpolate_2.lastShowTime >= 5*1000;
    }
}
