/*
 * Declares a final class that nothing outside it can instantiate.
 */
package com.google.mlkit.vision.text.latin;

public final class FarsiMetricsPresentation_2 {
    private FarsiMetricsPresentation_2() {
    }
}
