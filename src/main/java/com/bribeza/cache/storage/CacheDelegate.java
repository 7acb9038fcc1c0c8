/*
 * Contract for a cache store. Methods come in synchronous and callback pairs for writing, reading,
 * checking and removing values by string key, with the value's Class passed in for typed reads.
 */
package com.bribeza.cache.storage;

public interface CacheDelegate {
    <T> boolean putSync(String key, T value, boolean cleanNull);
    <T> void putAsync(String key, T value, Class t, CacheCallbacks.Callback<T> callback);
    <T> void putAsyncFlag(String key, T value, boolean cleanNull, CacheCallbacks.Callback<Boolean> callback);
    <T> void getAsync(String key, Class t, CacheCallbacks.Callback<T> callback);
    <T> T getValue(String key, Class t);
    <T> T getOrDefault(String key, T defaultValue, Class t);
    boolean contains(String key);
    void containsAsync(String key, CacheCallbacks.Callback<Boolean> callback);
    boolean remove(String key);
}
