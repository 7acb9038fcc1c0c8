/*
 * Implements the cache store by routing each key on its prefix: "file" keys go to FileStorage and
 * "sp" keys go to SpStorage. Writes reject any other key, while reads, remove and contains return
 * null or false for it. Writing serializes with the parser, encrypts if asked, wraps the text with
 * the formatter and stores it. Reading reverses this: it unwraps the text to a CacheEntry,
 * decrypts when the entry says so, and parses using the entry's type info.
 */
package com.telsavio.telsavio.cache;

import android.text.TextUtils;
import android.util.Base64;

import com.telsavio.telsavio.cache.encrypt.Encryptor;
import com.telsavio.telsavio.cache.parser.Parser;
import com.telsavio.telsavio.cache.storage.FileStorage;
import com.telsavio.telsavio.cache.storage.SpStorage;
import com.bribeza.cache.storage.thread.ThreadPoolManager;

public class DefaultCache implements CacheStore {

    private Parser parser;
    private EntryFormat.Formatter memoryCache;
    private Encryptor encryptor;
    private CacheConfig config;

    /**
     * The parser, formatter and encryptor are taken from the config once. If the encryptor was not
     * ready at this point it stays null for this instance, and every encrypted read or write then
     * fails.
     */
    DefaultCache(CacheConfig config) {
        this.config = config;
        this.parser = config.getParser();
        this.memoryCache = config.getMemoryCache();
        this.encryptor = config.getEncryptor();
    }

    @Override
    public boolean remove(String key) {
        if (key.startsWith("file")) {
            return FileStorage.delete(key);
        }

        if (key.startsWith("sp")) {
            return SpStorage.remove(this.config.getContext(), key);
        }
        return false;
    }

    @Override
    public <T> T get(String key, T defaultValue, Class tClass) {
        T value = getObject(key, tClass);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    @Override
    public <T> void putAsync(final String key, final T value, final boolean encrypt, final CacheCallbacks.Callback<Boolean> callback) {
        // The key is checked on the caller's thread, so a bad key throws at once and never reaches
        // the executor.
        if (TextUtils.isEmpty(key) || (!key.startsWith("file") && !key.startsWith("sp"))) {
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");
        }
        // The callback may be null. When present it is called once, on the IO thread, with false
        // for each failed step or with the storage result.
        ThreadPoolManager.getInstance().getIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String object = parser.serialize(value);
                if (TextUtils.isEmpty(object)) {
                    if (null != callback) {
                        callback.onResult(false);
                    }
                } else {
                    if (encrypt) {
                        if (encryptor == null) {
                            if (null != callback) {
                                callback.onResult(false);
                            }
                            return;
                        }
                        try {
                            // The cache key is passed to the encryptor here and again in
                            // getObject's decrypt call.
                            object = encryptor.encrypt(key, object);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (null != callback) {
                                callback.onResult(false);
                            }
                            return;
                        }
                    }

                    // The wrapped form gets the encrypt flag and the original value along with the
                    // text. An empty result counts as a failure.
                    object = memoryCache.wrap(encrypt, object, value);
                    if (TextUtils.isEmpty(object)) {
                        if (null != callback) {
                            callback.onResult(false);
                        }
                        return;
                    }

                    if (key.startsWith("file")) {
                        boolean result = FileStorage.write(key, object);
                        if (null != callback) {
                            callback.onResult(result);
                        }
                        return;
                    }

                    if (key.startsWith("sp")) {
                        boolean result = SpStorage.put(config.getContext(), key, object);
                        if (null != callback) {
                            callback.onResult(result);
                        }
                        return;
                    }
                }
            }
        });
    }

    @Override
    public <T> T getObject(String key, Class mClass) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        String content = null;
        if (key.startsWith("file")) {
            content = FileStorage.read(key);
        } else if (key.startsWith("sp")) {
            content = (String) SpStorage.get(config.getContext(), key);
        }

        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // Unwrapping recovers the flag, type code and classes recorded when the value was written.
        CacheEntry cacheEntry = memoryCache.unwrap(content);
        if (cacheEntry == null) {
            return null;
        }

        String value;
        // An encrypted entry can't be read without an encryptor, even though the stored text
        // itself is present.
        if (cacheEntry.encrypted) {
            if (null == encryptor) {
                return null;
            }
            try {
                value = encryptor.decrypt(key, cacheEntry.value);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            value = cacheEntry.value;
        }

        Object object = null;
        try {
            // The entry gives the parser its type code and classes, so mClass is not the only type
            // information used.
            object = parser.parseEntry(value, cacheEntry, mClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) object;
    }

    /**
     * Serializes an object and encodes it with Base64.
     *
     * @param obj
     * @param <T>
     * @return the Base64 encoded string. If encryptor is null, return empty string;
     */
    public <T> String serializeToBase64(T obj) {
        // This check depends only on whether an encryptor was ready at construction. The content
        // is only Base64-encoded, not encrypted.
        if (null == encryptor) {
            return "";
        }
        String content = parser.serialize(obj);
        String result = "";
        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            // Base64.DEFAULT inserts line breaks into long output. A serialize result of null ends
            // up in the catch, giving "".
            result = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Decodes a Base64 string and deserializes it.
     *
     * @param content base64 encoded string.
     * @param mClass
     * @param <T>
     * @return the object, or null if encryptor is null or decoding fails
     */
    public <T> T deserializeFromBase64(String content, Class mClass) {
        if (null == encryptor) {
            return null;
        }
        String stringWillDeserialize;
        try {
            // Invalid Base64 throws IllegalArgumentException, which is caught here and gives null.
            stringWillDeserialize = new String(Base64.decode(content.getBytes(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            return parser.parse(stringWillDeserialize, mClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public <T> boolean put(String key, final T value, final boolean encrypt) {
        // Does the same steps as putAsync, but on the calling thread, and returns the result
        // instead of using a callback.
        if (TextUtils.isEmpty(key) || (!key.startsWith("file") && !key.startsWith("sp"))) {
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");
        }
        String object = parser.serialize(value);
        if (TextUtils.isEmpty(object)) {
            return false;
        }

        if (encrypt) {
            if (encryptor == null) {
                return false;
            }
            try {
                object = encryptor.encrypt(key, object);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        object = memoryCache.wrap(encrypt, object, value);
        if (TextUtils.isEmpty(object)) {
            return false;
        }

        if (key.startsWith("file")) {
            return FileStorage.write(key, object);
        }

        if (key.startsWith("sp")) {
            return SpStorage.put(this.config.getContext(), key, object);
        }
        return false;
    }

    @Override
    public boolean contains(String key) {
        // Like remove, this does no key check and returns false for an unknown prefix.
        if (key.startsWith("file")) {
            return FileStorage.exists(key);
        }

        if (key.startsWith("sp")) {
            return SpStorage.contains(this.config.getContext(), key);
        }
        return false;
    }

}
