package com.google.mlkit.vision.text;

/**
 * Non-instantiable holder class.
 */
public final class TextUtils {

    /**
     * Private so the class can never be instantiated.
     */
    private TextUtils() {
    }
}
