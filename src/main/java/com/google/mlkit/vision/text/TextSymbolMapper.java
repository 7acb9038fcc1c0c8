package com.google.mlkit.vision.text;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvj;

/**
 * mlkit_vision_text_common.zzu implementation that is used to map zzvj to TextSymbol.
 */
public final class TextSymbolMapper implements zzu {

    /**
     * Shared by every symbol this mapper creates; may be null.
     */
    public final Matrix matrix;

    @Override
    public final Object zza(Object input) {
        // Input must be a zzvj; any other type fails with ClassCastException.
        return new TextResult.TextSymbol((zzvj) input, this.matrix);
    }

    /**
     * @param matrix Computed coordinate transform matrix
     */
    public TextSymbolMapper(
            Matrix matrix) {
        this.matrix = matrix;
    }
}
