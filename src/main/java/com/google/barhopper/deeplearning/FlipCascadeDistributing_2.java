/*
 * Builder for StoreLegibleAccessory_2 from this package, starting from its shared zza instance.
 * One setter takes a zzdb value; the other takes a ShearSignerFootnote_2 builder and passes on the
 * QuotaOptionDestination_2 that its zzj() returns, so nested messages are assembled from the
 * inside out.
 */
package com.google.barhopper.deeplearning;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class FlipCascadeDistributing_2 extends zzdx implements zzfp {
    private FlipCascadeDistributing_2() {
        super(StoreLegibleAccessory_2.zza);
    }

    public final FlipCascadeDistributing_2 FarsiMetricsPresentation(ShearSignerFootnote_2 builder) {
        // zzm() runs before each write into the held message.
        zzm();
        StoreLegibleAccessory_2.access$5800((StoreLegibleAccessory_2) this.zza, (QuotaOptionDestination_2) builder.zzj());
        return this;
    }

    public final FlipCascadeDistributing_2 FileTremorEstablish(zzdb value) {
        zzm();
        StoreLegibleAccessory_2.access$5000((StoreLegibleAccessory_2) this.zza, value);
        return this;
    }

    FlipCascadeDistributing_2(BuddyRatingsForwards_2 unused) {
        super(StoreLegibleAccessory_2.zza);
    }
}
