/*
 * Subclasses zzdx around the shared YearsScalingAdvances_2.zza instance; both constructors pass it
 * to the superclass, and the package-private one ignores its argument.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class DragSourcesDisabled_2 extends zzdx implements zzfp {

    private DragSourcesDisabled_2() {
        super(YearsScalingAdvances_2.zza);
    }

    DragSourcesDisabled_2(FileTremorEstablish_2 establish_) {
        super(YearsScalingAdvances_2.zza);
    }
}
