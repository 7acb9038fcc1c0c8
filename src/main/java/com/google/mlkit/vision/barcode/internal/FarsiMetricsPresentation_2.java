/*
 * Public barcode scanner that runs detection through its task base class and post-processes each
 * result list. The constructor builds a zoom controller when the options carry zoom settings,
 * decides between thick and thin from a static check, and logs a create event. Both entry points
 * pass their task and the image size to PortPapersThroughput. That method counts frames, splits
 * results by known format, sends bounding boxes of unknown-format codes to the zoom controller and
 * filters the list. close reports to the zoom controller and shuts it down before the base close
 * runs.
 */
package com.google.mlkit.vision.barcode.internal;

import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.RightAdapterRedirected_2;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.mlkit_vision_barcode.zzew;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpi;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpk;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpl;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpx;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpz;
import com.google.android.gms.internal.mlkit_vision_barcode.zztx;
import com.google.android.gms.internal.mlkit_vision_barcode.zzua;
import com.google.android.gms.internal.mlkit_vision_barcode.zzus;
import com.google.android.gms.internal.mlkit_vision_barcode.zzuv;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.internal.ShearSignerFootnote_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

/**
 * A barcode scanner configured by {@link com.google.mlkit.vision.barcode.FileTremorEstablish_2} options.
 *
 */
public class FarsiMetricsPresentation_2 extends ShearSignerFootnote_2<List<AreaStrongRedirects.FarsiMetricsPresentation_2>> implements com.google.mlkit.vision.barcode.FarsiMetricsPresentation_2 {

    /**
     * Options kept so that each result list can be filtered in PortPapersThroughput.
     */
    private final com.google.mlkit.vision.barcode.FileTremorEstablish_2 FindBannerSuccessful;

    /**
     * Default options, built once when the class loads and returned by StoodUtilityAssembly.
     */
    private static final com.google.mlkit.vision.barcode.FileTremorEstablish_2 ObdeNix = new com.google.mlkit.vision.barcode.FileTremorEstablish_2.FarsiMetricsPresentation_2().FarsiMetricsPresentation();

    public static final int EvleNix = 0;

    /**
     * Fixed at construction from the same static check used for logging; it selects the optional
     * features.
     */
    private final boolean RedPausedEnvironments;

    /**
     * Null when the options have no zoom settings; each zoom step checks for null first.
     */
    @RightAdapterRedirected_2
    @Nullable
    final zzus NeverAnswerIdentity;

    /**
     * Frame counter that goes up by one for each successful detection while zoom is active; it is
     * sent as the frame index with each box.
     */
    private int AlertInsertsSpecifying;

    /** Whether a barcode with a known format has been detected. */
    private boolean SectBrokenEfficiency;

    @RightAdapterRedirected_2
    FarsiMetricsPresentation_2(@NonNull final com.google.mlkit.vision.barcode.FileTremorEstablish_2 barcodeScannerOptions,
            @NonNull final ButQueuedCapitalize_2 resultRetriever, @NonNull final Executor executor, @NonNull final zztx transport,
            @NonNull final com.google.mlkit.common.sdkinternal.SoftSecondsInterlace_2 mlKitContext) {
        super(resultRetriever, executor);
        this.FindBannerSuccessful = barcodeScannerOptions;
        // A zoom ratio is applied only when it is at least 1.0: a ratio of 0.5 is skipped, while
        // 2.0 is set.
        com.google.mlkit.vision.barcode.HaloDialogDropping_2 zoomOptions = barcodeScannerOptions.FileTremorEstablish();
        zzus zoomController = null;
        if (zoomOptions != null) {
            zoomController = zzus.zzd(mlKitContext.FileTremorEstablish(), mlKitContext.FileTremorEstablish().getPackageName());
            zoomController.zzo(new QuotaOptionDestination_2(zoomOptions), zzew.zza());
            if (zoomOptions.FarsiMetricsPresentation() >= 1.f) {
                zoomController.zzk(zoomOptions.FarsiMetricsPresentation());
            }
            zoomController.zzm();
        }
        boolean useThick = YearsScalingAdvances_2.ShearSignerFootnote();
        RedPausedEnvironments = useThick;
        final zzpx info = new zzpx();
        info.zzi(YearsScalingAdvances_2.YearsScalingAdvances(barcodeScannerOptions));
        final zzpz details = info.zzj();
        final zzpl logEvent = new zzpl();
        // Create event is tagged with the constructor's own thick or thin decision, not with a
        // detector load result.
        logEvent.zze(true != useThick ? zzpi.TYPE_THIN : zzpi.TYPE_THICK);
        logEvent.zzg(details);
        transport.zzd(zzua.zzg(logEvent, 1), zzpk.ON_DEVICE_BARCODE_CREATE);
        // Assigned only after configuration and logging, and stays null when the options have no
        // zoom settings.
        NeverAnswerIdentity = zoomController;
    }

    @Override
    public final int AnglePayloadUkrainian() {
        return 1;
    }

    /**
     * Adds a continuation that runs only on success, so a failed detection task passes through
     * without touching the counter or the zoom controller.
     */
    private final Task PortPapersThroughput(@NonNull final Task<List<AreaStrongRedirects.FarsiMetricsPresentation_2>> task,
            final int width, final int height) {
        SuccessContinuation<List, Object> continuation = barcodes -> {
            // Without zoom, the full list is returned, so unknown-format codes are not filtered
            // out on this path.
            if (NeverAnswerIdentity == null) {
                return Tasks.forResult(barcodes);
            }
            AlertInsertsSpecifying++;
            List knownFormat = new ArrayList();
            List unknownFormat = new ArrayList();
            Iterator it = barcodes.iterator();
            while (it.hasNext()) {
                AreaStrongRedirects.FarsiMetricsPresentation_2 barcode = (AreaStrongRedirects.FarsiMetricsPresentation_2) it.next();
                // A format of -1 marks an unknown-format barcode here.
                if (barcode.BuddyRatingsForwards() == -1) {
                    unknownFormat.add(barcode);
                } else {
                    knownFormat.add(barcode);
                }
            }
            // Any known-format result marks the session as a success, which close reports, and
            // skips zoom for this frame. Boxes are sent only when nothing in the frame had a known
            // format.
            if (!knownFormat.isEmpty()) {
                SectBrokenEfficiency = true;
            } else {
                int size = unknownFormat.size();
                for (int i3 = 0; i3 < size; i3++) {
                    AreaStrongRedirects.FarsiMetricsPresentation_2 barcode = (AreaStrongRedirects.FarsiMetricsPresentation_2) unknownFormat.get(i3);
                    Point[] pointArr = barcode.OwnerPatternInterpolate();
                    if (pointArr != null) {
                        final zzus zoomController = NeverAnswerIdentity;
                        final int frameIndex = AlertInsertsSpecifying;
                        final List points = Arrays.asList(pointArr);
                        Iterator pointIterator = points.iterator();
                        // Minimums start at the image size and maximums at 0. For example, corners
                        // (100,50), (300,50), (300,250) and (100,250) in a 1000×500 image give the
                        // fractions 0.1, 0.1, 0.3 and 0.5.
                        int i4 = width;
                        int i5 = height;
                        int i6 = 0;
                        int i7 = 0;
                        while (pointIterator.hasNext()) {
                            Point point = (Point) pointIterator.next();
                            i4 = Math.min(i4, point.x);
                            i5 = Math.min(i5, point.y);
                            i6 = Math.max(i6, point.x);
                            i7 = Math.max(i7, point.y);
                        }
                        // Bounding box of the corner points, relative to the image size
                        final float left = i4;
                        final float top = i5;
                        final float right = i6;
                        final float bottom = i7;
                        final float imageWidth = width;
                        final float imageHeight = height;
                        // Each unknown-format barcode with corner points sends its own box, all
                        // under the same frame index.
                        zoomController.zzi(frameIndex, zzuv.zzg(left / imageWidth, top / imageHeight, right / imageWidth, bottom / imageHeight, 0.0F));
                    }
                }
            }
            // When the options flag is true, every result is returned; when it is false, only
            // known-format results are returned and codes used only for zoom are dropped.
            return Tasks.forResult(true == FindBannerSuccessful.OwnerPatternInterpolate() ? barcodes : knownFormat);
        };
        return task.onSuccessTask(continuation);
    }

    @Override
    @NonNull
    public final Task<List<AreaStrongRedirects.FarsiMetricsPresentation_2>> BuddyRatingsForwards(@NonNull final com.google.mlkit.vision.common.FarsiMetricsPresentation_2 image) {
        // Width and height come from the image so that the zoom box can be scaled to fractions.
        return PortPapersThroughput(super.ButQueuedCapitalize(image), image.PhotoSlashedTranslates(), image.SoftSecondsInterlace());
    }

    @Override
    @NonNull
    public final Task<List<AreaStrongRedirects.FarsiMetricsPresentation_2>> FlipCascadeDistributing(@NonNull final com.google.android.odml.image.BuddyRatingsForwards_2 frame) {
        // Same post-processing for the frame-based input, using the frame's own dimensions.
        return PortPapersThroughput(super.HaloDialogDropping(frame), frame.getWidth(),
            frame.getHeight());
    }

    @Override
    public final void close() {
        // Under the lock, the zoom controller is told whether any known-format code was ever seen,
        // and is stopped before the base close.
        synchronized (this) {
            if (NeverAnswerIdentity != null) {
                NeverAnswerIdentity.zzn(SectBrokenEfficiency);
                NeverAnswerIdentity.zzj();
            }
            super.close();
        }
    }

    @Override
    @NonNull
    public final Feature[] getOptionalFeatures() {
        // Thick returns the shared feature array; thin returns a new one-element array on each
        // call.
        return RedPausedEnvironments
                ? com.google.mlkit.common.sdkinternal.PhotoSlashedTranslates_2.FarsiMetricsPresentation
                : new Feature[]{com.google.mlkit.common.sdkinternal.PhotoSlashedTranslates_2.NormSharpenAchieved};
    }

    /**
     * Package-level accessor that the factory uses to get the shared default options.
     */
    static com.google.mlkit.vision.barcode.FileTremorEstablish_2 StoodUtilityAssembly() {
        return ObdeNix;
    }
}
