package com.google.mlkit.vision.documentscanner;

import androidx.annotation.NonNull;

import com.google.mlkit.vision.documentscanner.internal.DocumentScannerImpl;

public final class ScannerOptionsFactory {

    private ScannerOptionsFactory() {
    }

    /**
     * Returns a document scanner instance via {@link ScannerOptions}, which lets one to configure
     * the document scanner.
     *
     * @see ScannerOptions
     */
    @NonNull
    public static DocumentScanner getClient(@NonNull ScannerOptions scannerOptions) {
        // Every call builds a new scanner, so instances are not shared between callers.
        return new DocumentScannerImpl(scannerOptions);
    }
}
