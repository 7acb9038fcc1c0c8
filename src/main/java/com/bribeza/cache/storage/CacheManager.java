/*
 * A process-wide static entry point for key-value caching. Every static read, write, contains and
 * remove call forwards to a single shared CacheDelegate, which is built the first time getInstance
 * runs with a non-null Context. Until that delegate exists, each call returns a fallback instead
 * of throwing: false, null, the caller's default, or a callback fired at once. The typed getters
 * and their async versions swap a null result for the caller's default. getString also treats an
 * empty string or the literal "null" as missing.
 */
package com.bribeza.cache.storage;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.bribeza.cache.storage.storage.StorageInitializer;

public class CacheManager {
    /**
     * Singleton holder. It is checked without a lock first, then again inside the class lock, so
     * only one thread builds it.
     */
    private static CacheManager instance;
    /**
     * The shared store that every static method uses. It is static, so it stays after the first
     * successful construction and is not rebuilt by later instances.
     */
    private static CacheDelegate delegate;

    private CacheManager(Context context) {
        // A null context throws before instance is assigned, so instance stays null and the next
        // getInstance call tries again.
        if (context == null) {
            throw new IllegalStateException(" context is null");
        }
        try {
            // The delegate is created only once, even if construction runs again.
            if (null == delegate) {
                EncodeStorageManager encodeStorageManager = new EncodeStorageManager(context);
                delegate = new DefaultCacheDelegate(encodeStorageManager);
                // Storage initialization runs after the delegate is assigned. If it throws, the
                // delegate stays set and the error is only printed.
                StorageInitializer.init(context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called with a non-null Context before the static methods can reach real storage.
     * Later calls ignore the context passed in.
     */
    public static CacheManager getInstance(Context context) {
        if (null == instance) {
            synchronized (CacheManager.class) {
                if (null == instance) {
                    instance = new CacheManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * @param key:   对象的key
     * @param value: 存储的值
     * @return: 是否存储成功
     * <p>
     * 同步存储
     */
    public static <T> boolean put(String key, @NonNull T value) {
        // Plain put always passes cleanNull as false.
        return putSync(key, value, false);
    }

    /**
     * @param key:       对象的key
     * @param value:     存储的值
     * @param cleanNull: 是否清空null值
     * @return: 是否存储成功
     */
    public static <T> boolean putSync(String key, @NonNull T value, boolean cleanNull) {
        // With no delegate the write is reported as failed rather than thrown.
        if (delegate == null) {
            return false;
        }
        return delegate.putSync(key, value, cleanNull);
    }

    /**
     * @param key:   对象的key
     * @param value: 存储的值
     * <p>
     * 异步存储
     */
    public static <T> void putAsync(String key, @NonNull T value, CacheCallbacks.Callback<Boolean> callback) {
        // The async put likewise fixes cleanNull to false.
        putAsyncFlag(key, value, false, callback);
    }

    /**
     * @param key:       对象的key
     * @param value:     存储的值
     * @param cleanNull: 是否清空null值
     * <p>
     * 异步存储
     */
    public static <T> void putAsyncFlag(String key, @NonNull T value, boolean cleanNull, CacheCallbacks.Callback<Boolean> callback) {
        if (delegate == null) {
            // The callback still fires, with false, when no delegate exists, so callers waiting on
            // it are not left hanging.
            if (null != callback) {
                callback.onResult(false);
            }
            return;
        }
        delegate.putAsyncFlag(key, value, cleanNull, callback);
    }

    /**
     * 无可用存储时，回调直接返回传入的值
     */
    public static <T> void putTypedAsync(String key, T value, Class t, CacheCallbacks.Callback<T> callback) {
        if (delegate == null) {
            if (null != callback) {
                // The fallback echoes the caller's own value back instead of null or false.
                callback.onResult(value);
            }
            return;
        }
        delegate.putAsync(key, value, t, callback);
    }

    /**
     * @param key: 对象的key
     * @param t:   对象的类
     * @return: 对应的值
     * <p>
     * 同步读取
     */
    public static <T> T get(String key, Class t) {
        // instanceof is false for null, so this single check covers both a missing delegate and a
        // delegate of another type; either way null is returned.
        if (!(delegate instanceof DefaultCacheDelegate)) {
            return null;
        }
        return ((DefaultCacheDelegate) delegate).get(key, t);
    }

    /**
     *
     * @param key:值对应的key
     * @param t: 值对应的类
     * @param callback ：回调
     * <p>
     *     异步读取
     */
    private static <T> void getAsync(String key, Class t, CacheCallbacks.Callback<T> callback) {
        if (delegate == null) {
            if (null != callback) {
                callback.onResult(null);
            }
            return;
        }
        // Adapts the delegate's untyped result to the caller's type with an unchecked cast. A
        // wrong Class argument surfaces as a ClassCastException where the caller uses the value,
        // not here.
        delegate.getAsync(key, t, new CacheCallbacks.Callback<Object>() {
            @Override
            public void onResult(Object aBoolean) {
                if (callback != null) {
                    if (aBoolean == null) {
                        callback.onResult(null);
                    } else {
                        callback.onResult((T) aBoolean);
                    }
                }
            }
        });
    }


    private static <T> T getValue(String key, Class t) {
        if (delegate == null) {
            return null;
        }
        return delegate.getValue(key, t);
    }

    public static String getString(String key, @NonNull String defaultValue) {
        // A stored "null" string, or "", returns defaultValue. For example, a stored value of
        // "null" with default "x" gives "x".
        String tempStr = getValue(key, String.class);
        if (TextUtils.isEmpty(tempStr) || "null".equals(tempStr)) {
            return defaultValue;
        }
        return tempStr;
    }

    public static void getStringAsync(String key, @NonNull String defaultValue, CacheCallbacks.Callback<String> callback) {
        // Unlike getString, only a null result becomes defaultValue. An empty string or "null" is
        // passed through unchanged.
        getAsync(key, String.class, new CacheCallbacks.Callback<String>() {
            @Override
            public void onResult(String s) {
                if (s == null) {
                    if (null != callback) {
                        callback.onResult(defaultValue);
                    }
                } else {
                    if (null != callback) {
                        callback.onResult(s);
                    }
                }

            }
        });
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // A missing key or missing delegate gives null, which maps to defaultValue before
        // unboxing, so no NullPointerException is raised.
        Boolean tempbool = getValue(key, Boolean.class);
        if (null == tempbool) {
            return defaultValue;
        } else {
            return tempbool;
        }
    }

    public static void getBooleanAsync(String key, boolean defaultValue, CacheCallbacks.Callback<Boolean> callback) {
        getAsync(key, Boolean.class, new CacheCallbacks.Callback<Boolean>() {
            @Override
            public void onResult(Boolean s) {
                if (s == null) {
                    if (null != callback) {
                        callback.onResult(defaultValue);
                    }
                } else {
                    if (null != callback) {
                        callback.onResult(s);
                    }
                }
            }
        });
    }

    /**
     * Returns a boxed Float, but it is never null: a null read is replaced by the autoboxed
     * defaultValue.
     */
    public static Float getFloat(String key, @NonNull float defaultValue) {
        Float tempFloat = getValue(key, Float.class);
        if (null == tempFloat) {
            return defaultValue;
        } else {
            return tempFloat;
        }
    }

    public static void getFloatAsync(String key, @NonNull float defaultValue, CacheCallbacks.Callback<Float> callback) {
        getAsync(key, Float.class, new CacheCallbacks.Callback<Float>() {
            @Override
            public void onResult(Float s) {
                if (s == null) {
                    if (null != callback) {
                        callback.onResult(defaultValue);
                    }
                } else {
                    if (null != callback) {
                        callback.onResult(s);
                    }
                }
            }
        });
    }

    /**
     * Same null-to-default rule as getFloat, returning a boxed Double.
     */
    public static Double getDouble(String key, @NonNull double defaultValue) {
        Double tempDouble = getValue(key, Double.class);
        if (null == tempDouble) {
            return defaultValue;
        } else {
            return tempDouble;
        }
    }

    public static void getDoubleAsync(String key, @NonNull double defaultValue, CacheCallbacks.Callback<Double> callback) {
        getAsync(key, Double.class, new CacheCallbacks.Callback<Double>() {
            @Override
            public void onResult(Double s) {
                if (s == null) {
                    if (null != callback) {
                        callback.onResult(defaultValue);
                    }
                } else {
                    if (null != callback) {
                        callback.onResult(s);
                    }
                }
            }
        });
    }

    public static long getLong(String key, @Nullable long defaultValue) {
        // Reads as Long. A null read returns defaultValue, and any other value is unboxed.
        Long tempDouble = getValue(key, Long.class);
        if (null == tempDouble) {
            return defaultValue;
        } else {
            return tempDouble;
        }
    }


    public static int getInt(String key, @NonNull int defaultValue) {
        // A null read returns defaultValue before the Integer is unboxed.
        Integer temoInteger = getValue(key, Integer.class);
        if (null == temoInteger) {
            return defaultValue;
        } else {
            return temoInteger;
        }
    }

    public static void getIntAsync(String key, @NonNull int defaultValue, CacheCallbacks.Callback<Integer> callback) {
        getAsync(key, Integer.class, new CacheCallbacks.Callback<Integer>() {
            @Override
            public void onResult(Integer s) {
                if (s == null) {
                    if (null != callback) {
                        callback.onResult(defaultValue);
                    }
                } else {
                    if (null != callback) {
                        callback.onResult(s);
                    }
                }
            }
        });
    }


    /**
     * The callback receives defaultValue, boxed, whenever the read yields null, including when no
     * delegate exists.
     */
    public static void getLongAsync(String key, @Nullable long defaultValue, CacheCallbacks.Callback<Long> callback) {
        getAsync(key, Long.class, new CacheCallbacks.Callback<Long>() {
            @Override
            public void onResult(Long s) {
                if (s == null) {
                    if (null != callback) {
                        callback.onResult(defaultValue);
                    }
                } else {
                    if (null != callback) {
                        callback.onResult(s);
                    }
                }
            }
        });
    }


    /**
     * With no delegate, the caller's default comes back directly. Otherwise the delegate decides
     * when to use it.
     */
    public static <T> T getWithDefault(String key, T defaultValue, Class t) {
        if (delegate == null) {
            return defaultValue;
        }
        return delegate.getOrDefault(key, defaultValue, t);
    }


    public static boolean contains(String key) {
        if (delegate == null) {
            return false;
        }
        return delegate.contains(key);
    }


    /**
     * The callback receives false when no delegate exists, matching the synchronous contains.
     */
    public static void containsAsync(String key, CacheCallbacks.Callback<Boolean> callback) {
        if (delegate == null) {
            if (null != callback) {
                callback.onResult(false);
            }
            return;
        }
        delegate.containsAsync(key, callback);
    }


    /**
     * Returns false when there is no delegate, the same result the delegate's remove gives for a
     * failed removal.
     */
    public static boolean remove(String key) {
        if (delegate == null) {
            return false;
        }
        return delegate.remove(key);
    }

    public static <T> String keyFor(T value) {
        // As with get, key lookup is only available through DefaultCacheDelegate. Otherwise null
        // is returned.
        if (!(delegate instanceof DefaultCacheDelegate)) {
            return null;
        }
        return ((DefaultCacheDelegate) delegate).keyFor(value);
    }



}
