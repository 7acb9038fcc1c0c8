/*
 * Turns each zzvd line record into a TextResult.TextLine that carries the shared matrix; TextBlock
 * hands an instance to zzbu.zza to build its lines.
 */
package com.google.mlkit.vision.text;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvd;

/**
 * mlkit_vision_text_common.zzu implementation that is used to map zzvd to TextLine.
 */
public final class TextLineMapper implements zzu {

    public final Matrix matrix;

    @Override
    public final Object zza(Object input) {
        zzvd textLine = (zzvd) input;
        // zzb() fills confidence and zza() fills angle, matching the constructor's
        // confidence-then-angle order; swapping them exchanges the values.
        TextResult.TextLine line = new TextResult.TextLine(textLine, this.matrix, textLine.zzb(), textLine.zza());
        return line;
    }

    public TextLineMapper(Matrix matrix) {
        this.matrix = matrix;
    }
}
