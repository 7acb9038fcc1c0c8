/*
 * Declares an options class with no fields or methods.
 */
package com.bribeza.cache.storage;

public class StorageOptions {
}
