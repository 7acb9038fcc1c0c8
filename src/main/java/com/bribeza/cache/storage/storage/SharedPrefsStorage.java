/*
 * Stores values as strings in private shared-preference files, choosing the file from the key: the
 * part after the first underscore names it, otherwise "common". Every public method resolves the
 * file through getPreferences and turns any thrown failure into false or null.
 */
package com.bribeza.cache.storage.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Shared preferences storage implementation.
 *
 */
public class SharedPrefsStorage {

    public static boolean contains(Context context, String key) {
        boolean contains = false;
        try {
            // A null context or empty key makes getPreferences return null, so the
            // NullPointerException is caught and false is returned.
            contains = getPreferences(context, key).contains(key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return contains;
    }

    public static boolean remove(Context context, String key) {
        try {
            // commit writes synchronously and reports whether the write succeeded.
            return getEditor(context, key).remove(key).commit();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    private static SharedPreferences getPreferences(Context context, String key) throws Throwable {
        if (context == null) {
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // The part after the first "_" selects the preference file
        String[] split = key.split("_");
        // For example, "user_profile_name" gives "base_storage_profile", and "token" gives
        // "base_storage_common".
        String preferenceName = "base_storage_";
        if (split.length > 1) {
            preferenceName += split[1];
        } else {
            preferenceName += "common";
        }
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context, String key)
            throws Throwable {
        return getPreferences(context, key).edit();
    }

    public static <T> boolean put(Context context, String key, T value) {
        try {
            // String.valueOf stores a null value as the text "null".
            return getEditor(context, key).putString(key, String.valueOf(value)).commit();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    public static <T> T get(Context context, String key) {
        try {
            return (T) getPreferences(context, key).getString(key, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

}
