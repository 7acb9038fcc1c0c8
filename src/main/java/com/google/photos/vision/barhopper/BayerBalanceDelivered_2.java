/*
 * Subclasses zzdx around the shared IosRespondLyricist_2.zza instance; both constructors pass that
 * same instance to the superclass, and the package-private one ignores its FileTremorEstablish_2
 * argument.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class BayerBalanceDelivered_2 extends zzdx implements zzfp {

    private BayerBalanceDelivered_2() {
        super(IosRespondLyricist_2.zza);
    }

    BayerBalanceDelivered_2(FileTremorEstablish_2 establish_) {
        super(IosRespondLyricist_2.zza);
    }
}
