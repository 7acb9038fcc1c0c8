/*
 * Shared single zzeh whose zza accepts a number only when CountType.forNumber maps it to a nonzero
 * value; LabelInfo passes it to zzR.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

final class CountTypeVerifier implements zzeh {
    static final zzeh instance = new CountTypeVerifier();

    private CountTypeVerifier() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh
    public final boolean zza(int number) {
        // A number that forNumber maps to 0 makes zza return false.
        return CountType.forNumber(number) != 0;
    }
}
