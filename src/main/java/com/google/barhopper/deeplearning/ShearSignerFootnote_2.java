/*
 * Builder for QuotaOptionDestination_2 whose one setter builds a YearsScalingAdvances_2 via zzj()
 * and, after zzm(), appends the resulting OwnerPatternInterpolate_2 to the list; it returns this
 * for chaining.
 */
package com.google.barhopper.deeplearning;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ShearSignerFootnote_2 extends zzdx implements zzfp {
    private ShearSignerFootnote_2() {
        super(QuotaOptionDestination_2.zza);
    }

    public final ShearSignerFootnote_2 FarsiMetricsPresentation(YearsScalingAdvances_2 builder) {
        zzm();
        QuotaOptionDestination_2.access$5000((QuotaOptionDestination_2) this.zza, (OwnerPatternInterpolate_2) builder.zzj());
        return this;
    }

    ShearSignerFootnote_2(HaloDialogDropping_2 unused) {
        super(QuotaOptionDestination_2.zza);
    }
}
