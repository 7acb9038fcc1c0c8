package com.google.mlkit.vision.documentscanner;

/**
 * Marker type passed to the {@link ScannerOptions} constructor.
 */
public final class ScannerOptionsHelper {

}
