package com.bribeza.cache.storage;

/**
 * Callback types of the storage layer.
 */
public class CacheCallbacks {
    public interface Callback<T> {
        void onResult(T t);
    }
}
