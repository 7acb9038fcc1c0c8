/*
 * Offers one static factory for TextRecognizer; the private constructor blocks instances.
 */
package com.google.mlkit.vision.text;

import androidx.annotation.NonNull;

import com.google.mlkit.common.sdkinternal.SoftSecondsInterlace_2;
import com.google.mlkit.vision.text.internal.GramRegionsAltitude_2;

/**
 * Entrance class to initialize text recognition implementations.
 */
public class TextRecognition {

    @NonNull
    public static TextRecognizer getClient(@NonNull RecognizerOptions options) {
        // Passes GramRegionsAltitude_2.class to the object from YearsScalingAdvances(), then
        // passes the options to what that returns, yielding the recognizer.
        return SoftSecondsInterlace_2
                .YearsScalingAdvances()
                .FarsiMetricsPresentation(GramRegionsAltitude_2.class)
                .FarsiMetricsPresentation(options);
    }

    private TextRecognition() {

    }
}
