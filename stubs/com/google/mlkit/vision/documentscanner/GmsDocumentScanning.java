package com.google.mlkit.vision.documentscanner;

/**
 * Plain stand-in for the ML Kit document scanner's entry point (see GmsDocumentScanner).
 */
public class GmsDocumentScanning {

    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        return new GmsDocumentScanner();
    }
}
