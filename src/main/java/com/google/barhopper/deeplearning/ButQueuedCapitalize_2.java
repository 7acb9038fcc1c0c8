/*
 * Builder for FarsiMetricsPresentation_2. Each setter calls zzm() first, then stores the message
 * built by another builder into the message held in zza, and returns this so calls can be chained.
 * Both constructors start from the shared default instance FarsiMetricsPresentation_2.zza.
 */
package com.google.barhopper.deeplearning;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ButQueuedCapitalize_2 extends zzdx<FarsiMetricsPresentation_2, ButQueuedCapitalize_2> implements zzfp {
    private ButQueuedCapitalize_2() {
        super(FarsiMetricsPresentation_2.zza);
    }

    public final ButQueuedCapitalize_2 FarsiMetricsPresentation(FlipCascadeDistributing_2 builder) {
        zzm();
        // Fills zze and sets presence bit 1; a null built value throws NullPointerException.
        FarsiMetricsPresentation_2.access$5800((FarsiMetricsPresentation_2) this.zza, (StoreLegibleAccessory_2) builder.zzj());
        return this;
    }

    public final ButQueuedCapitalize_2 FileTremorEstablish(FirstBiotinContinuous_2 builder) {
        zzm();
        FarsiMetricsPresentation_2.access$5000((FarsiMetricsPresentation_2) this.zza, (PhotoSlashedTranslates_2) builder.zzj());
        return this;
    }

    ButQueuedCapitalize_2(SoftSecondsInterlace_2 unused) {
        super(FarsiMetricsPresentation_2.zza);
    }
}
