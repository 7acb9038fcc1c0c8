/*
 * Builds barcode scanner instances from options. Each scanner gets the options, the result
 * retriever that the detector-task source holds for those options, and an executor chosen by the
 * selector from a value read off the options. It also gets a transport obtained through zzui for
 * the library's logging settings, and the shared ML Kit context. The no-argument method delegates
 * to the options-based one with a single static default options object.
 */
package com.google.mlkit.vision.barcode.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.mlkit_vision_barcode.zzui;
import com.google.mlkit.common.sdkinternal.ShearSignerFootnote_2;

/** A factory to create an instance of {@link com.google.mlkit.vision.barcode.FarsiMetricsPresentation_2}. */
public final class BuddyRatingsForwards_2 {
    private final FlipCascadeDistributing_2 FarsiMetricsPresentation;
    private final ShearSignerFootnote_2 FileTremorEstablish;
    private final com.google.mlkit.common.sdkinternal.SoftSecondsInterlace_2 YearsScalingAdvances;

    BuddyRatingsForwards_2(
            FlipCascadeDistributing_2 detectorTasks,
            ShearSignerFootnote_2 executorSelector,
            com.google.mlkit.common.sdkinternal.SoftSecondsInterlace_2 mlKitContext) {
        FarsiMetricsPresentation = detectorTasks;
        FileTremorEstablish = executorSelector;
        YearsScalingAdvances = mlKitContext;
    }

    /** Creates a default instance of {@link com.google.mlkit.vision.barcode.FarsiMetricsPresentation_2}. */
    public final FarsiMetricsPresentation_2 FarsiMetricsPresentation() {
        // Uses the static default options held by the scanner class, so every default scanner
        // shares one options object.
        return FileTremorEstablish(FarsiMetricsPresentation_2.StoodUtilityAssembly());
    }

    /**
     * Creates an instance of {@link com.google.mlkit.vision.barcode.FarsiMetricsPresentation_2} based on {@link
     * com.google.mlkit.vision.barcode.FileTremorEstablish_2}.
     */
    public final FarsiMetricsPresentation_2 FileTremorEstablish(
            @NonNull com.google.mlkit.vision.barcode.FileTremorEstablish_2 options) {
        // The scanner constructor logs a create event through the transport built here, so every
        // call to this method produces one log event.
        return new FarsiMetricsPresentation_2(
                options,
                FarsiMetricsPresentation.get(options),
                FileTremorEstablish.FarsiMetricsPresentation(options.YearsScalingAdvances()),
                zzui.zzb(YearsScalingAdvances_2.OwnerPatternInterpolate()),
                YearsScalingAdvances);
    }
}
