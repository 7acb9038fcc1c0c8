package com.google.mlkit.vision.documentscanner;

/**
 * Callback type referenced by {@link ScannerOptions}.
 */
public interface ScannerUiCallback {

}
