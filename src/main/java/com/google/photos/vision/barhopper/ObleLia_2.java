/*
 * Subclasses zzdx typed to FarsiMetricsPresentation_2 and itself, always passing
 * FarsiMetricsPresentation_2.zza to the superclass; FarsiMetricsPresentation_2.zzg builds one
 * through the null-argument constructor.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ObleLia_2 extends zzdx<FarsiMetricsPresentation_2, ObleLia_2> implements zzfp {
    private ObleLia_2() {
        super(FarsiMetricsPresentation_2.zza);
    }

    ObleLia_2(FileTremorEstablish_2 establish_) {
        super(FarsiMetricsPresentation_2.zza);
    }
}
