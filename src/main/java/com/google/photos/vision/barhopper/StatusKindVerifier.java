/*
 * Shared single zzeh whose zza accepts a number only when StatusKind.forNumber maps it to
 * something other than 0.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

final class StatusKindVerifier implements zzeh {
    static final zzeh instance = new StatusKindVerifier();

    private StatusKindVerifier() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh
    public final boolean zza(int number) {
        // forNumber returning 0 marks the number as unrecognized, so zza answers false.
        return StatusKind.forNumber(number) != 0;
    }
}
