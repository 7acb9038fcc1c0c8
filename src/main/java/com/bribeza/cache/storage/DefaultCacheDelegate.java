/*
 * Maps CacheDelegate calls onto an EncodeStorageManager, with the storage's encrypt flag passed as
 * false on every write. A null value becomes a delete when cleanNull allows it and is refused
 * otherwise. Asynchronous writes, reads and deletes go through the storage's own async methods,
 * while containsAsync runs on the shared ThreadPoolManager pool. A null callback is skipped
 * everywhere.
 */
package com.bribeza.cache.storage;

import com.bribeza.cache.storage.thread.ThreadPoolManager;

/**
 * CacheManager's backend: values stored unencrypted through the encode storage.
 */
public class DefaultCacheDelegate implements CacheDelegate {
    private final EncodeStorageManager storage;

    public DefaultCacheDelegate(EncodeStorageManager storage) {
        this.storage = storage;
    }

    @Override
    public <T> boolean putSync(String key, T value, boolean cleanNull) {
        if (value == null) {
            // With cleanNull the key is deleted and the delete's result returned; without it
            // nothing is touched and false comes back.
            return cleanNull && storage.delete(key);
        }
        return storage.put(key, value, false);
    }

    @Override
    public <T> void putAsync(String key, T value, Class t, CacheCallbacks.Callback<T> callback) {
        // The callback receives the value as stored, read back after the write.
        storage.putAsync(key, value, false, stored -> {
            if (callback != null) {
                // A failed write hands the callback null, not the value that was passed in.
                callback.onResult(stored ? (T) storage.get(key, t) : null);
            }
        });
    }

    @Override
    public <T> void putAsyncFlag(String key, T value, boolean cleanNull, CacheCallbacks.Callback<Boolean> callback) {
        if (value == null) {
            // A null without cleanNull is reported as a failure at once, with no storage call.
            if (!cleanNull) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
            storage.deleteAsync(key, deleted -> {
                if (callback != null) {
                    // cleanNull is already true on this path, so the callback gets the delete's
                    // own result.
                    callback.onResult(cleanNull && deleted);
                }
            });
            return;
        }
        // The Boolean callback passes straight through as the write result.
        storage.putAsync(key, value, false, callback);
    }

    @Override
    public <T> void getAsync(String key, Class t, CacheCallbacks.Callback<T> callback) {
        storage.getAsync(key, t, callback);
    }

    @Override
    public <T> T getValue(String key, Class t) {
        return (T) storage.get(key, t);
    }

    @Override
    public <T> T getOrDefault(String key, T defaultValue, Class t) {
        return (T) storage.get(key, defaultValue, t);
    }

    @Override
    public boolean contains(String key) {
        return storage.contains(key);
    }

    @Override
    public void containsAsync(String key, CacheCallbacks.Callback<Boolean> callback) {
        // The check runs on one of the pool's two threads, so the callback arrives there rather
        // than on the caller's thread.
        ThreadPoolManager.getInstance().getExecutor().execute(() -> {
            boolean contains = storage.contains(key);
            if (callback != null) {
                callback.onResult(contains);
            }
        });
    }

    @Override
    public boolean remove(String key) {
        return storage.delete(key);
    }

    public <T> T get(String key, Class t) {
        return (T) storage.get(key, t);
    }

    /** The value encoded as Base64 JSON, usable as a key. */
    public <T> String keyFor(T value) {
        return storage.encodeObject(value);
    }
}
