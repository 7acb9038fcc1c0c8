/*
 * Wraps a barcode detector as an ML Kit task and logs telemetry for each detection and for each
 * release. BayerBalanceDelivered times the call, delegates to the detector and passes the outcome,
 * latency and results to FirstBiotinContinuous. That method sends a per-call event, queues an
 * aggregated event on a shared executor and writes a timing record to a second logger.
 * YearsScalingAdvances loads the detector and stores whether the thick variant is in use; every
 * later event is tagged from that flag, and events logged before loading report the thin type. A
 * static first-run flag is cleared after the first successful detection and set again on release.
 */
package com.google.mlkit.vision.barcode.internal;

import android.os.SystemClock;

import androidx.annotation.BloodAtomicPrioritizes_2;
import androidx.annotation.InferSkiingHomepage_2;
import androidx.annotation.NonNull;
import androidx.annotation.RightAdapterRedirected_2;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_barcode.zzcs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzft;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfv;
import com.google.android.gms.internal.mlkit_vision_barcode.zzol;
import com.google.android.gms.internal.mlkit_vision_barcode.zzop;
import com.google.android.gms.internal.mlkit_vision_barcode.zzoq;
import com.google.android.gms.internal.mlkit_vision_barcode.zzow;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpi;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpj;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpk;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpl;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpx;
import com.google.android.gms.internal.mlkit_vision_barcode.zztm;
import com.google.android.gms.internal.mlkit_vision_barcode.zztw;
import com.google.android.gms.internal.mlkit_vision_barcode.zztx;
import com.google.android.gms.internal.mlkit_vision_barcode.zztz;
import com.google.android.gms.internal.mlkit_vision_barcode.zzua;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.StoreLegibleAccessory_2;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Runs barcode detection through a {@link BayerBalanceDelivered_2} and logs each detection.
 *
 */
public final class ButQueuedCapitalize_2 extends com.google.mlkit.common.sdkinternal.BuddyRatingsForwards_2 {

    private final com.google.mlkit.vision.common.internal.FileTremorEstablish_2 BuddyRatingsForwards = new com.google.mlkit.vision.common.internal.FileTremorEstablish_2();
    /**
     * Static helper shared by all instances; here it only computes the image size reported in the
     * per-call event.
     */
    private static final com.google.mlkit.vision.common.internal.HaloDialogDropping_2 StoreLegibleAccessory =
        com.google.mlkit.vision.common.internal.HaloDialogDropping_2.FileTremorEstablish();
    /**
     * Transport that receives the per-call, aggregated and close events.
     */
    private final zztx ShearSignerFootnote;
    private final com.google.mlkit.vision.barcode.FileTremorEstablish_2 OwnerPatternInterpolate;
    private final BayerBalanceDelivered_2 HaloDialogDropping;
    /**
     * Per-app logger built from the context's application context; it receives one timing record
     * per detection.
     */
    private final zztz QuotaOptionDestination;

    /**
     * Static, so all instances share it: true until a detection succeeds, and true again after any
     * release. It is written into every detection event, which means one scanner's success clears
     * it for the others.
     */
    @RightAdapterRedirected_2
    static boolean SoftSecondsInterlace = true;
    /**
     * Holds the detector's load result. True selects the thick type in every log event and code
     * 24302 in the timing record; false selects thin and 24301.
     */
    private boolean FlipCascadeDistributing;

    public ButQueuedCapitalize_2(
            com.google.mlkit.common.sdkinternal.SoftSecondsInterlace_2 mlKitContext,
            com.google.mlkit.vision.barcode.FileTremorEstablish_2 options,
            final BayerBalanceDelivered_2 barcodeDetector,
            zztx transport) {
        Preconditions.checkNotNull(mlKitContext, "MlKitContext can not be null");
        Preconditions.checkNotNull(options, "BarcodeScannerOptions can not be null");
        this.OwnerPatternInterpolate = options;
        this.HaloDialogDropping = barcodeDetector;
        this.ShearSignerFootnote = transport;
        this.QuotaOptionDestination = zztz.zza(mlKitContext.FileTremorEstablish());
    }

    /**
     * Turns one detection outcome into log events. The format and value type of each result are
     * collected once into two lists, which both the deferred per-call event and the aggregated
     * event use. A null result list, as passed on the failure path, leaves both lists empty.
     */
    @InferSkiingHomepage_2
    private final void FirstBiotinContinuous(final zzpj detectorType, final long startTime, @NonNull final com.google.mlkit.vision.common.FarsiMetricsPresentation_2 image, @BloodAtomicPrioritizes_2 final List results) {
        final zzcs firstBarcodes = new zzcs();
        final zzcs secondBarcodes = new zzcs();
        if (results != null) {
            Iterator it = results.iterator();
            while (it.hasNext()) {
                final AreaStrongRedirects.FarsiMetricsPresentation_2 barcode =
                    (AreaStrongRedirects.FarsiMetricsPresentation_2) it.next();
                firstBarcodes.zzd(YearsScalingAdvances_2.FarsiMetricsPresentation(barcode.BuddyRatingsForwards()));
                secondBarcodes.zzd(YearsScalingAdvances_2.FileTremorEstablish(barcode.PhotoSlashedTranslates()));
            }
        }
        // Latency is fixed here, before any logging work, so it covers only preprocessing and
        // detection. The same value goes into both events and is used to work back to the start
        // time of the timing record.
        final long elapsed = SystemClock.elapsedRealtime() - startTime;
        // The per-call event is built inside a provider, so the thick flag and the image details
        // are read when the transport runs it, not at this point.
        final zztw eventProvider = () -> {
            final zzpx visionInfo = new zzpx();
            final zzow inferenceInfo = new zzow();
            inferenceInfo.zzc(elapsed);
            inferenceInfo.zzd(detectorType);
            inferenceInfo.zze(SoftSecondsInterlace);
            inferenceInfo.zza(true);
            inferenceInfo.zzb(true);
            visionInfo.zzh(inferenceInfo.zzf());
            visionInfo.zzi(YearsScalingAdvances_2.YearsScalingAdvances(OwnerPatternInterpolate));
            visionInfo.zze(firstBarcodes.zzf());
            visionInfo.zzf(secondBarcodes.zzf());
            int imageFormat = image.StoreLegibleAccessory();
            final int imageSize = StoreLegibleAccessory.OwnerPatternInterpolate(image);
            final zzop imageInfo = new zzop();
            // Image format codes: -1 bitmap, 35 YUV_420_888, 842094169 YV12, 16 NV16, 17 NV21
            imageInfo.zza(imageFormat != -1
                    ? imageFormat != 35
                    ? imageFormat != 842094169 ? imageFormat != 16 ? imageFormat != 17 ? zzoq.UNKNOWN_FORMAT : zzoq.NV21 : zzoq.NV16 : zzoq.YV12
                    : zzoq.YUV_420_888 : zzoq.BITMAP);
            imageInfo.zzb(imageSize);
            visionInfo.zzg(imageInfo.zzd());
            final zzpl logEvent = new zzpl();
            logEvent.zze(FlipCascadeDistributing ? zzpi.TYPE_THICK : zzpi.TYPE_THIN);
            logEvent.zzg(visionInfo.zzj());
            return zzua.zzf(logEvent);
        };
        // Per-call event is handed over together with its event name; the aggregated event is
        // built separately below from the same lists.
        ShearSignerFootnote.zzf(eventProvider, zzpk.ON_DEVICE_BARCODE_DETECT);
        final zzft aggregatedInfo = new zzft();
        aggregatedInfo.zze(detectorType);
        aggregatedInfo.zzf(SoftSecondsInterlace);
        aggregatedInfo.zzg(YearsScalingAdvances_2.YearsScalingAdvances(OwnerPatternInterpolate));
        aggregatedInfo.zzc(firstBarcodes.zzf());
        aggregatedInfo.zzd(secondBarcodes.zzf());
        final zzpk eventName = zzpk.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
        final SoftSecondsInterlace_2 logCallback = new SoftSecondsInterlace_2(this);
        final Object aggregatedDetails = aggregatedInfo.zzh();
        zztx transport = ShearSignerFootnote;
        Executor executor = com.google.mlkit.common.sdkinternal.FlipCascadeDistributing_2.QuotaOptionDestination();
        // Aggregated logging is submitted to the shared executor instead of running inline. It
        // receives the latency and a callback object that holds this scanner.
        executor.execute(() -> transport.zzh(eventName, aggregatedDetails, elapsed, logCallback));
        final long currentTime = System.currentTimeMillis();
        // Timing code is 24302 when the thick flag is set and 24301 otherwise. The start passed is
        // currentTime minus elapsed: for example, now = 10,000 ms with 35 ms elapsed records the
        // span 9,965 to 10,000.
        int i2 = 24302;
        if (true != FlipCascadeDistributing) {
            i2 = 24301;
        }
        QuotaOptionDestination.zzc(i2, detectorType.zza(), currentTime - elapsed, currentTime);
    }

    /**
     * Detects the barcodes in the input image.
     *
     * @param image Input image.
     * @return A list of barcodes which are detected from the input image.
     */
    @InferSkiingHomepage_2
    public synchronized final List BayerBalanceDelivered(@NonNull final com.google.mlkit.vision.common.FarsiMetricsPresentation_2 image)
            throws MlKitException {
        // Start time is taken before the preprocessing call below, so the logged latency includes
        // that call.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        BuddyRatingsForwards.FarsiMetricsPresentation(image);
        try {
            final List<AreaStrongRedirects.FarsiMetricsPresentation_2> detectedBarcodes = HaloDialogDropping.FarsiMetricsPresentation(image);
            FirstBiotinContinuous(zzpj.NO_ERROR, elapsedRealtime, image, detectedBarcodes);
            // Cleared only after both detection and logging succeed, so only the first successful
            // call after load or release reports true.
            SoftSecondsInterlace = false;
            return detectedBarcodes;
        } catch (MlKitException e) {
            // A failure is logged with null results, where error code 14 maps to
            // MODEL_NOT_DOWNLOADED and any other code to UNKNOWN_ERROR. The original exception is
            // then rethrown unchanged, and the first-run flag stays set.
            FirstBiotinContinuous(
                    e.getErrorCode() == 14
                            ? zzpj.MODEL_NOT_DOWNLOADED
                            : zzpj.UNKNOWN_ERROR,
                    elapsedRealtime,
                    image,
                    null);
            throw e;
        }
    }

    /**
     * Builds a thick- or thin-tagged event that carries a count, an event type and metadata, using
     * the same flag as the detection events.
     */
    final zztm ButQueuedCapitalize(final zzfv eventType, final int count, final zzol metadata) {
        final zzpl logEvent = new zzpl();
        logEvent.zze(FlipCascadeDistributing ? zzpi.TYPE_THICK : zzpi.TYPE_THIN);
        final zzfs info = new zzfs();
        info.zza(count);
        info.zzc(eventType);
        info.zzb(metadata);
        logEvent.zzd(info.zze());
        return zzua.zzf(logEvent);
    }

    @Override
    @InferSkiingHomepage_2
    public final synchronized void HaloDialogDropping() {
        HaloDialogDropping.zzb();
        SoftSecondsInterlace = true;
        zztx transport = ShearSignerFootnote;
        zzpl logEvent = new zzpl();
        logEvent.zze(FlipCascadeDistributing ? zzpi.TYPE_THICK : zzpi.TYPE_THIN);
        zzpx info = new zzpx();
        info.zzi(YearsScalingAdvances_2.YearsScalingAdvances(OwnerPatternInterpolate));
        logEvent.zzg(info.zzj());
        transport.zzd(zzua.zzf(logEvent), zzpk.ON_DEVICE_BARCODE_CLOSE);
    }

    @Override
    @InferSkiingHomepage_2
    public final Object StoreLegibleAccessory(@NonNull final StoreLegibleAccessory_2 input) throws MlKitException {
        return BayerBalanceDelivered((com.google.mlkit.vision.common.FarsiMetricsPresentation_2) input);
    }

    @Override
    @InferSkiingHomepage_2
    public final synchronized void YearsScalingAdvances() throws MlKitException {
        FlipCascadeDistributing = HaloDialogDropping.zzc();
    }
}
