/*
 * Implements FileTremorEstablish_2 by passing info and completion requests, keyed by the app's
 * package name, to NullRenewedSuppresses_2, and by handing listener registration to
 * QuotaOptionDestination_2. An update can start in two ways. One launches
 * PlayCoreDialogWrapperActivity with a confirmation intent and a result receiver tied to a pending
 * task. The other gives the intent's IntentSender to a start-for-result starter. Both first check
 * that the info accepts the options and that FirstBiotinContinuous is false, then call
 * BayerBalanceDelivered before launching. The listener methods are synchronized on this instance.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.tasks.PhotoSlashedTranslates_2;

final class AppUpdateManagerImpl implements FileTremorEstablish_2 {
    private final Context context;
    private final NullRenewedSuppresses_2 appUpdateService;
    private final QuotaOptionDestination_2 listenerRegistry;
    /**
     * Bound to the main looper and passed to each result receiver built in QuotaOptionDestination.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    AppUpdateManagerImpl(NullRenewedSuppresses_2 appUpdateService, QuotaOptionDestination_2 listenerRegistry, Context context) {
        this.appUpdateService = appUpdateService;
        this.listenerRegistry = listenerRegistry;
        this.context = context;
    }

    @Override
    public final synchronized void FlipCascadeDistributing(com.google.android.play.core.install.FarsiMetricsPresentation_2 listener) {
        listenerRegistry.ShearSignerFootnote(listener);
    }

    @Override
    public final synchronized void HaloDialogDropping(com.google.android.play.core.install.FarsiMetricsPresentation_2 listener) {
        listenerRegistry.OwnerPatternInterpolate(listener);
    }

    @Override
    public final com.google.android.play.core.tasks.OwnerPatternInterpolate_2<FarsiMetricsPresentation_2> OwnerPatternInterpolate() {
        // The package name is the only input, so the result is always for the calling app.
        return appUpdateService.QuotaOptionDestination(context.getPackageName());
    }

    @Override
    public final com.google.android.play.core.tasks.OwnerPatternInterpolate_2<Void> YearsScalingAdvances() {
        return appUpdateService.ShearSignerFootnote(context.getPackageName());
    }

    @Override
    public final com.google.android.play.core.tasks.OwnerPatternInterpolate_2<Integer> QuotaOptionDestination(FarsiMetricsPresentation_2 appUpdateInfo, Activity activity, OwnerPatternInterpolate_2 appUpdateOptions) {
        // Null arguments and infos flagged by FirstBiotinContinuous give an already-failed task
        // with error code -4 instead of throwing. Options the info rejects get the separate code
        // -6 below.
        if (appUpdateInfo == null || activity == null || appUpdateOptions == null || appUpdateInfo.FirstBiotinContinuous()) {
            return com.google.android.play.core.tasks.ShearSignerFootnote_2.OwnerPatternInterpolate(new InstallException(-4));
        }
        if (appUpdateInfo.ShearSignerFootnote(appUpdateOptions)) {
            // Called only after both checks pass and before the activity starts, matching the
            // order used in the IntentSender route.
            appUpdateInfo.BayerBalanceDelivered();
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            // This is the same object whose IntentSender the other route launches directly.
            intent.putExtra("confirmation_intent", appUpdateInfo.SoftSecondsInterlace(appUpdateOptions));
            PhotoSlashedTranslates_2 taskCompletionSource = new PhotoSlashedTranslates_2();
            // The returned task comes from this source, and here the source is given only to the
            // receiver, so it stays pending until that receiver completes it.
            intent.putExtra("result_receiver", new zzd(this, handler, taskCompletionSource));
            activity.startActivity(intent);
            return taskCompletionSource.FarsiMetricsPresentation();
        }
        return com.google.android.play.core.tasks.ShearSignerFootnote_2.OwnerPatternInterpolate(new InstallException(-6));
    }

    @Override
    public final boolean FarsiMetricsPresentation(FarsiMetricsPresentation_2 appUpdateInfo, Activity activity, OwnerPatternInterpolate_2 appUpdateOptions, int requestCode) throws IntentSender.SendIntentException {
        // A null activity returns false before any other argument is checked. Otherwise the
        // activity is wrapped as a starter and the shared path decides.
        return activity != null && ShearSignerFootnote(appUpdateInfo, new FlipCascadeDistributing_2(this, activity), appUpdateOptions, requestCode);
    }

    @Override
    public final boolean BuddyRatingsForwards(FarsiMetricsPresentation_2 appUpdateInfo, @com.google.android.play.core.install.model.FileTremorEstablish_2 int appUpdateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Options built from the update type alone; this happens even when the activity turns out
        // to be null.
        OwnerPatternInterpolate_2 options = OwnerPatternInterpolate_2.YearsScalingAdvances(appUpdateType);
        return activity != null && ShearSignerFootnote(appUpdateInfo, new FlipCascadeDistributing_2(this, activity), options, requestCode);
    }

    @Override
    public final boolean FileTremorEstablish(FarsiMetricsPresentation_2 appUpdateInfo, @com.google.android.play.core.install.model.FileTremorEstablish_2 int appUpdateType, com.google.android.play.core.common.FarsiMetricsPresentation_2 startIntentSenderForResultStarter, int requestCode) throws IntentSender.SendIntentException {
        // No null check here: a null starter reaches the shared path, which returns false.
        return ShearSignerFootnote(appUpdateInfo, startIntentSenderForResultStarter, OwnerPatternInterpolate_2.YearsScalingAdvances(appUpdateType), requestCode);
    }

    @Override
    public final boolean ShearSignerFootnote(FarsiMetricsPresentation_2 appUpdateInfo, com.google.android.play.core.common.FarsiMetricsPresentation_2 startIntentSenderForResultStarter, OwnerPatternInterpolate_2 appUpdateOptions, int requestCode) throws IntentSender.SendIntentException {
        // The null checks come first so the calls on the info cannot throw on null input. For
        // example, an info that rejects the options returns false and launches nothing.
        if (appUpdateInfo == null || startIntentSenderForResultStarter == null || appUpdateOptions == null || !appUpdateInfo.ShearSignerFootnote(appUpdateOptions) || appUpdateInfo.FirstBiotinContinuous()) {
            return false;
        }
        appUpdateInfo.BayerBalanceDelivered();
        // Starts with no fill-in intent, zero flag masks and values, and no options bundle.
        startIntentSenderForResultStarter.FarsiMetricsPresentation(appUpdateInfo.SoftSecondsInterlace(appUpdateOptions).getIntentSender(), requestCode, null, 0, 0, 0, null);
        return true;
    }
}
