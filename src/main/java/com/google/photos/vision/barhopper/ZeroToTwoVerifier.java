/*
 * Shared single zzeh whose zza accepts only 0, 1 and 2; for example, 3 or -1 returns false.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

final class ZeroToTwoVerifier implements zzeh {
    static final zzeh instance = new ZeroToTwoVerifier();

    private ZeroToTwoVerifier() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh
    public final boolean zza(int number) {
        return number == 0 || number == 1 || number == 2;
    }
}
