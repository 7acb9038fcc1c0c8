/*
 * Builder for PhotoSlashedTranslates_2 that sets its two zzdb fields, calling zzm() before each
 * write and returning this for chaining.
 */
package com.google.barhopper.deeplearning;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class FirstBiotinContinuous_2 extends zzdx implements zzfp {
    private FirstBiotinContinuous_2() {
        super(PhotoSlashedTranslates_2.zza);
    }

    public final FirstBiotinContinuous_2 FarsiMetricsPresentation(zzdb value) {
        zzm();
        // Sets zzh and presence bit 8.
        PhotoSlashedTranslates_2.access$5000((PhotoSlashedTranslates_2) this.zza, value);
        return this;
    }

    public final FirstBiotinContinuous_2 FileTremorEstablish(zzdb value) {
        zzm();
        // Sets zzf and presence bit 2; in both setters a null value throws NullPointerException.
        PhotoSlashedTranslates_2.access$5800((PhotoSlashedTranslates_2) this.zza, value);
        return this;
    }

    FirstBiotinContinuous_2(BayerBalanceDelivered_2 unused) {
        super(PhotoSlashedTranslates_2.zza);
    }
}
