package com.google.mlkit.vision.text;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvb;

/**
 * mlkit_vision_text_common.zzu implementation that is used to map zzvb to TextElement.
 */
public final class TextElementMapper implements zzu {

    /**
     * Shared by every element this mapper creates; it may be null, in which case TextItem leaves
     * coordinates as they are.
     */
    public final Matrix matrix;

    @Override
    public final Object zza(Object input) {
        return new TextResult.TextElement((zzvb) input, this.matrix);
    }

    /**
     * @param matrix Computed coordinate transform matrix
     */
    public TextElementMapper(
            Matrix matrix) {
        this.matrix = matrix;
    }
}
