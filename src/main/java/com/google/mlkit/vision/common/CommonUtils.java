/*
 * Has only a private constructor, so it cannot be instantiated.
 */
package com.google.mlkit.vision.common;

/**
 * Not instantiable.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

}
