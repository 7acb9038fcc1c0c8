package com.google.mlkit.vision.text;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzuz;

/**
 * mlkit_vision_text_common.zzu implementation that is used to map zzuz to TextBlock.
 */
public final class TextBlockMapper implements zzu {

    /**
     * Shared by every block this mapper creates and passed on to its lines.
     */
    public final Matrix matrix;

    @Override
    public final Object zza(Object input) {
        // Input must be a zzuz; any other type fails with ClassCastException.
        return new TextResult.TextBlock((zzuz) input, this.matrix);
    }

    /**
     * @param matrix Computed coordinate transform matrix
     */
    public TextBlockMapper(
            Matrix matrix) {
        this.matrix = matrix;
    }
}
