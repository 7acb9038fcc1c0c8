/*
 * Shared single zzeh whose zza accepts a number only when ValueKind.forNumber maps it to a nonzero
 * value.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

final class ValueKindVerifier implements zzeh {
    static final zzeh instance = new ValueKindVerifier();

    private ValueKindVerifier() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh
    public final boolean zza(int number) {
        // A number that forNumber maps to 0 makes zza return false.
        return ValueKind.forNumber(number) != 0;
    }
}
