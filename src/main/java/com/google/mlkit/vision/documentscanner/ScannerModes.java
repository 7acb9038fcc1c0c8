/*
 * A final class with no members that other classes cannot instantiate.
 */
package com.google.mlkit.vision.documentscanner;

public final class ScannerModes {

    /**
     * Being private, this constructor keeps other classes from creating instances.
     */
    private ScannerModes() {
    }

}
