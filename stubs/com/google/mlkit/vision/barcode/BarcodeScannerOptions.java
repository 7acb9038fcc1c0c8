package com.google.mlkit.vision.barcode;

/**
 * Stand-in for ML Kit's BarcodeScannerOptions (its package, play-services-mlkit-barcode-scanning,
 * is the native engine's API and does not run on the JVM): the formats the scanner looks for.
 */
public class BarcodeScannerOptions {

    final int formats;

    private BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }

    public static class Builder {
        private int formats = 0;

        /** Barcode.FORMAT_* flags; FORMAT_ALL_FORMATS (0) selects every format. */
        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int f : moreFormats) {
                formats |= f;
            }
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats);
        }
    }
}
