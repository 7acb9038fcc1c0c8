/*
 * Holds no members, and its private constructor blocks instantiation.
 */
package com.bribeza.cache.storage;

public final class StorageUtils {
    private StorageUtils() {
    }
}
