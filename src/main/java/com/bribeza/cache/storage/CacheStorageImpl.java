/*
 * Stores and loads objects by string key. A "file" prefix routes to FileStorage and an "sp" prefix
 * routes to SharedPrefsStorage. Writes run parser JSON, then optional encryption, then index.wrap,
 * then the backing store. Reads reverse this: the raw string goes through index.parseEntry, then
 * decryption if the entry says it is encrypted, then parser.fromJson with the entry's type
 * information. The async variants repeat the same steps on the shared ThreadPoolManager executor
 * and report results to a callback on that worker thread.
 */
package com.bribeza.cache.storage;

import android.text.TextUtils;
import android.util.Base64;

import com.bribeza.cache.storage.encrypt.Encryptor;
import com.bribeza.cache.storage.parser.Parser;
import com.bribeza.cache.storage.storage.FileStorage;
import com.bribeza.cache.storage.storage.SharedPrefsStorage;
import com.bribeza.cache.storage.thread.ThreadPoolManager;

/**
 * Stores objects under keys starting with "file" (file storage) or "sp" (SharedPreferences),
 * optionally encrypted.
 */
public class CacheStorageImpl implements CacheStorage {
    /**
     * Parser, index and encryptor are taken from the components once, in the constructor, and
     * reused for every call.
     */
    private StorageComponents components;
    private Parser parser;
    private IndexTypes.Index index;
    /**
     * Null when the components report no available encryptor. Then encrypted writes return false
     * and encrypted entries read as null.
     */
    private Encryptor encryptor;


    CacheStorageImpl(StorageComponents components) {
        this.components = components;
        this.parser = components.getParser();
        this.index = components.getIndex();
        this.encryptor = components.getEncryptor();
    }

    @Override
    public <T> T get(String key, Class<T> clazz) {
        // An empty or null key yields null before any prefix check is made.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        String result = null;
        // A key with neither prefix leaves result null, so the method returns null below.
        if (key.startsWith("file")) {
            result = FileStorage.read(key);
        } else if (key.startsWith("sp")) {
            result = SharedPrefsStorage.get(components.getContext(), key);
        }

        if (TextUtils.isEmpty(result)) { // file not found or cannot be read
            return null;
        }

        // Null means the stored text is not in the index format, so nothing can be decoded.
        IndexEntry entry = index.parseEntry(result);
        if (entry == null) {
            return null;
        }

        String data;
        // The encryption choice comes from the stored entry, not from the caller. A value written
        // encrypted can only be read back while an encryptor is available.
        if (entry.encrypted) {
            if (encryptor == null) {
                return null;
            }

            try {
                // The same key string is passed here as to encrypt in put, so a value must be read
                // under the key it was written with.
                data = encryptor.decrypt(key, entry.data);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            data = entry.data;
        }

        T t = null;
        try {
            // A parse failure is only logged, so callers see null, the same as for a missing key.
            t = parser.fromJson(data, entry, clazz); // index provides entry with valueClass/elementClass/type, which may be required for some parser(gson, etc)
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * Returns "" when no encryptor is available. Otherwise it returns the parser JSON as Base64,
     * using platform default bytes and Base64.DEFAULT line wrapping. The encryptor itself is not
     * applied, and no index wrap is added.
     */
    public <T> String encodeObject(T obj) {
        if (encryptor == null) { return ""; }

        String data = parser.toJson(obj);
        String result = "";
        try {
            result = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Counterpart of encodeObject, using the fromJson overload without an index entry. It returns
     * null when no encryptor is available, when decoding fails (including a null input, which
     * throws inside the try), or when parsing fails.
     */
    public <T> T decodeObject(String encodedString, Class<T> clazz) {
        if (encryptor == null) { return null; }

        String s;
        try {
            s = new String(Base64.decode(encodedString.getBytes(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        T t = null;
        try {
            t = parser.fromJson(s, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return t;
    }

    @Override
    public <T> T get(String key, T def, Class<T> clazz) {
        // def replaces any null from get, whether the key was missing, undecodable, or stored a
        // value that parsed to null.
        T t = get(key, clazz);
        if (t == null) {
            return def;
        } else {
            return t;
        }
    }

    @Override
    public <T> boolean put(String key, T object, boolean encrypt) {
        // Unlike get, an invalid key here throws IllegalArgumentException instead of returning a
        // failure value.
        if (TextUtils.isEmpty(key)
                || (!key.startsWith("file") && !key.startsWith("sp"))) {
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");
        }

        String data = parser.toJson(object);
        if (TextUtils.isEmpty(data)) {
            return false;
        }

        // 是否加密
        if (encrypt) {
            if (encryptor == null) {
                return false;
            } else {
                try {
                    data = encryptor.encrypt(key, data);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }

        // wrap data with "index"
        data = index.wrap(encrypt, data, object);

        // An empty result from wrap is treated as failure, and nothing is written.
        if (TextUtils.isEmpty(data)) { // wrap failure
            return false;
        }

        if (key.startsWith("file")) {
            return FileStorage.write(key, data);
        } else if (key.startsWith("sp")) {
            return SharedPrefsStorage.put(components.getContext(), key, data);
        } else {
            return false;
        }
    }

    @Override
    public boolean contains(String key) {
        // The key must be non-null. A key with neither prefix gives false.
        if (key.startsWith("file")) {
            return FileStorage.contains(key);
        } else if (key.startsWith("sp")) {
            return SharedPrefsStorage.contains(components.getContext(), key);
        } else {
            return false;
        }
    }

    @Override
    public boolean delete(String key) {
        // Removal is routed by the same prefix rule as put, and other prefixes return false.
        if (key.startsWith("file")) {
            return FileStorage.remove(key);
        } else if (key.startsWith("sp")) {
            return SharedPrefsStorage.remove(components.getContext(), key);
        } else {
            return false;
        }
    }

    @Override
    public <T> void putAsync(String key, T object, boolean encrypt, CacheCallbacks.Callback<Boolean> callback) {
        // The key is validated on the caller's thread, so a bad key throws synchronously instead
        // of reaching the callback.
        if (TextUtils.isEmpty(key)
                || (!key.startsWith("file") && !key.startsWith("sp"))) {
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");
        }

        // All remaining work, including the callback, runs on an executor thread.
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Follows the same steps as put. Each failure reports false and returns, so the
                // callback receives at most one result.
                String data = parser.toJson(object);
                if (TextUtils.isEmpty(data)) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
                if (encrypt) {
                    if (encryptor == null) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                        return;
                    } else {
                        try {
                            data = encryptor.encrypt(key, data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onResult(false);
                            }
                            return;
                        }
                    }
                }

                // wrap data with "index"
                data = index.wrap(encrypt, data, object);

                if (TextUtils.isEmpty(data)) { // wrap failure
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }

                if (key.startsWith("file")) {
                    boolean result = FileStorage.write(key, data);
                    if (callback != null) {
                        callback.onResult(result);
                    }
                } else if (key.startsWith("sp")) {
                    boolean result = SharedPrefsStorage.put(components.getContext(), key, data);
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }
            }
        });
    }

    @Override
    public <T> void getAsync(final String key, final T defaultValue, final Class<T> clazz, final CacheCallbacks.Callback<T> callback) {
        // Delegates to the two-argument getAsync and substitutes defaultValue whenever the loaded
        // value is null.
        getAsync(key, clazz, new CacheCallbacks.Callback<T>() {
            @Override
            public void onResult(T t) {
                if (t == null) {
                    if (callback != null) {
                        callback.onResult(defaultValue);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(t);
                    }
                }
            }
        });
    }

    @Override
    public <T> void getAsync(final String key, final Class<T> clazz, final CacheCallbacks.Callback<T> callback) {
        // An empty key is reported as null immediately, on the caller's thread, without using the
        // executor.
        if (TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Same read path as get. A key with neither prefix leaves result null and reports
                // null.
                String result = null;
                if (key.startsWith("file")) {
                    result = FileStorage.read(key);
                } else if (key.startsWith("sp")) {
                    result = SharedPrefsStorage.get(components.getContext(), key);
                }

                if (TextUtils.isEmpty(result)) { // file not found or cannot be read
                    if (callback != null) {
                        callback.onResult(null);
                    }
                    return;
                }

                IndexEntry entry = index.parseEntry(result);
                if (entry == null) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                    return;
                }

                String data;
                if (entry.encrypted) {
                    if (encryptor == null) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                        return;
                    } else {
                        try {
                            data = encryptor.decrypt(key, entry.data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onResult(null);
                            }
                            return;
                        }
                    }
                } else {
                    data = entry.data;
                }

                T t = null;
                try {
                    // A parse failure still invokes the callback, with null.
                    t = parser.fromJson(data, entry, clazz); // index provides entry with valueClass/elementClass/type, which may be required for some parser(gson, etc)
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onResult(t);
                }
            }
        });
    }

    @Override
    public void deleteAsync(final String key, final CacheCallbacks.Callback<Boolean> callback) {
        // The key is not checked before submission. A key with neither prefix reports false.
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (key.startsWith("file")) {
                    boolean result = FileStorage.remove(key);
                    if (callback != null) {
                        callback.onResult(result);
                    }
                } else if (key.startsWith("sp")) {
                    boolean result = SharedPrefsStorage.remove(components.getContext(), key);
                    if (callback != null) {
                        callback.onResult(result);
                    }
                } else if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }
}
