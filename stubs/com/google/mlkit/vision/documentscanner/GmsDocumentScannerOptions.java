package com.google.mlkit.vision.documentscanner;

/**
 * Plain stand-in for the ML Kit document scanner's options (play-services-mlkit-document-scanner
 * is a Google Play services screen and is not served): the settings are kept, nothing reads them.
 */
public class GmsDocumentScannerOptions {

    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int RESULT_FORMAT_PDF = 102;
    public static final int SCANNER_MODE_FULL = 1;

    private GmsDocumentScannerOptions() {
    }

    public static class Builder {
        public Builder setGalleryImportAllowed(boolean allowed) {
            return this;
        }

        public Builder setPageLimit(int pageLimit) {
            return this;
        }

        public Builder setResultFormats(int format, int... moreFormats) {
            return this;
        }

        public Builder setScannerMode(int mode) {
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions();
        }
    }
}
