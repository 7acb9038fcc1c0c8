package com.bribeza.cache.storage;

/**
 * Key-value storage: keys starting with "file" are kept in files, keys starting with "sp" in
 * SharedPreferences.
 */
public interface CacheStorage {
    <T> T get(String key, Class<T> clazz);

    <T> T get(String key, T def, Class<T> clazz);

    <T> boolean put(String key, T object, boolean encrypt);

    boolean contains(String key);

    boolean delete(String key);

    <T> void putAsync(String key, T object, boolean encrypt, CacheCallbacks.Callback<Boolean> callback);

    <T> void getAsync(String key, T defaultValue, Class<T> clazz, CacheCallbacks.Callback<T> callback);

    <T> void getAsync(String key, Class<T> clazz, CacheCallbacks.Callback<T> callback);

    void deleteAsync(String key, CacheCallbacks.Callback<Boolean> callback);
}
