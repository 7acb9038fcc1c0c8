/*
 * Subclasses zzdx around the shared FlipCascadeDistributing_2.zza instance, whose zzg case 4
 * builds one through the package-private constructor, which ignores its argument.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class BuddyRatingsForwards_2 extends zzdx implements zzfp {
    private BuddyRatingsForwards_2() {
        super(FlipCascadeDistributing_2.zza);
    }

    BuddyRatingsForwards_2(FileTremorEstablish_2 establish_) {
        super(FlipCascadeDistributing_2.zza);
    }
}
