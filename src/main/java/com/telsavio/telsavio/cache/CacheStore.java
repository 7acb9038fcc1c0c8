package com.telsavio.telsavio.cache;

/**
 * Cache store interface for objects kept in shared preferences or disk files.
 * <p>
 * Keys starting with "file" are stored in disk files, keys starting with "sp" in shared preferences.
 */
public interface CacheStore {

    /**
     * Remove the cached entry associated with key.
     *
     * @param key
     * @return true if remove successfully
     */
    boolean remove(String key);

    /**
     * get object associated with key.
     *
     * @param key
     * @param defaultValue
     * @param tClass
     * @return default value if failed to get object value.
     */
    <T> T get(String key, T defaultValue, Class tClass);

    /**
     * put object into cache, and use encrypt method to generate cache file if necessary.
     * The function will run on sub-thread(aka io thread);
     *
     * @param key
     * @param value
     * @param encrypt
     * @param callback indicate when the operation complete
     */
    <T> void putAsync(final String key, final T value, final boolean encrypt, final CacheCallbacks.Callback<Boolean> callback);

    /**
     * get object associated with key
     *
     * @param key
     * @param mClass
     * @return null if failed to get object value, otherwise return the object value
     */
    <T> T getObject(String key, Class mClass);

    /**
     * put an object into cache, and use encrypt method to generate cache value if necessary.
     *
     * @param key
     * @param value
     * @param encrypt
     * @return true if cache successfully
     */
    <T> boolean put(String key, final T value, final boolean encrypt);

    /**
     * returns true if disk file or shared preference corresponding to the key exist, false otherwise.
     *
     * @param key
     * @return true if disk file or shared preference exists, false otherwise
     */
    boolean contains(String key);
}
