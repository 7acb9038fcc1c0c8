package com.bribeza.base.report;

import WebPackageKilobits.HaloDialogDropping_2;
import WebPackageKilobits.OwnerPatternInterpolate_2;

import android.os.Handler;
import android.os.HandlerThread;

import com.bribeza.cache.storage.StoreLegibleAccessory_2;

/**
 * Polls storage on a dedicated background thread until install info appears, then sends the
 * install report, stopping once the reported flag is set.
 */
public class FirstOpenChecker {

    private static final String FIRST_OPEN_TASK = "FirstOpenTask";

    /**
     * Static, so at most one checker is started per process until reset clears it.
     */
    private static volatile boolean running = false;

    private final HandlerThread thread = new HandlerThread("first-open-check");
    private final Handler handler;

    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-checks the flag on every pass, so a report sent elsewhere also ends polling.
            boolean status = StoreLegibleAccessory_2.PhotoSlashedTranslates(com.bribeza.cache.storage.HaloDialogDropping_2.ShearSignerFootnote, false);
            if (status) {
                stop();
                reset();
                return;
            }
            OwnerPatternInterpolate_2 info = StoreLegibleAccessory_2.PoloRefinedCollection("file_key_install_info", null, OwnerPatternInterpolate_2.class);
            if (info != null) {
                handleInstallInfo(info);
            } else {
                // install info not stored yet, poll again
                handler.postDelayed(this, 500);
            }
        }
    };

    public FirstOpenChecker() {
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void start() {
        boolean status = StoreLegibleAccessory_2.PhotoSlashedTranslates(com.bribeza.cache.storage.HaloDialogDropping_2.ShearSignerFootnote, false);
        new StringBuilder().append("status: ").append(status);
        // Nothing starts when the report is already done or a checker is running.
        if (!status && !running) {
            running = true;
            new FirstOpenChecker().scheduleCheck();
        }
    }

    /**
     * Copies each stored field into the request bean. On failure, the check is re-posted at once
     * without the 500 ms delay.
     */
    private void handleInstallInfo(OwnerPatternInterpolate_2 installInfo) {
        HaloDialogDropping_2 infoBean = new HaloDialogDropping_2();
        infoBean.JsRecordCombined = installInfo.ShearSignerFootnote();
        infoBean.LoadWrapperMillimeters = installInfo.BuddyRatingsForwards();
        infoBean.StopPortalReference = installInfo.HaloDialogDropping();
        infoBean.MinorFlemishRecording = installInfo.FileTremorEstablish();
        infoBean.PortPapersThroughput = installInfo.YearsScalingAdvances();
        infoBean.OrSharingLocalizations(installInfo.OwnerPatternInterpolate());
        infoBean.BloodAtomicPrioritizes(installInfo.FlipCascadeDistributing());
        infoBean.WordsCloningEndpoint(installInfo.PostOwningTransparency());
        infoBean.PanExportAltimeter(installInfo.SoftSecondsInterlace());
        infoBean.TokenChargeResource(installInfo.ButQueuedCapitalize());
        infoBean.LocalWindowClassifier(installInfo.MinorPromiseInteraction());
        infoBean.EarRenewedSynchronize(installInfo.GramRegionsAltitude());
        infoBean.GreatNestedThousand(installInfo.BayerBalanceDelivered());
        infoBean.DepthHockeyTerabits(installInfo.FirstBiotinContinuous());
        infoBean.AtopUploadBlustery(installInfo.PhotoSlashedTranslates());
        infoBean.SolleTo(installInfo.PoloRefinedCollection());
        infoBean.PortPapersThroughput(installInfo.FarsiMetricsPresentation());
        ReportHelper.sendInstallReport(infoBean, isSuccess -> {
            new StringBuilder().append("result: ").append(isSuccess);
            if (isSuccess) {
                stop();
                reset();
            } else {
                // The check re-reads storage first, so a success recorded meanwhile still stops
                // the loop.
                handler.post(checkRunnable);
            }
        });
    }

    public static void reset() {
        running = false;
    }

    /**
     * Clears every pending check, then ends the looper thread. A stopped checker cannot be
     * restarted, so start creates a new one.
     */
    public void stop() {
        handler.removeCallbacks(checkRunnable);
        handler.removeCallbacksAndMessages(null);
        thread.quitSafely();
    }

    public void scheduleCheck() {
        handler.post(checkRunnable);
    }
}
