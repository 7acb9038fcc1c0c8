/*
 * Shared single zzeh whose zza accepts a number only when CodeKind.forNumber maps it to a nonzero
 * value.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

final class CodeKindVerifier implements zzeh {
    static final zzeh instance = new CodeKindVerifier();

    private CodeKindVerifier() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh
    public final boolean zza(int number) {
        // forNumber giving 0 counts as an unrecognized number, so zza returns false for it.
        return CodeKind.forNumber(number) != 0;
    }
}
