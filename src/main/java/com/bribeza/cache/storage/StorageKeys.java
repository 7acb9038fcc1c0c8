package com.bribeza.cache.storage;

import android.text.TextUtils;

import java.security.InvalidParameterException;

/**
 * All the keys to be used for data storage/retrieval. Please have one key for one value/object. Make sure no duplicate keys!!!
 * <p>
 * sp                                <-- indicates SharedPreferences
 * file                              <-- indicates normal file
 * <p>
 * Define module based key namespaces.
 */
public class StorageKeys extends CacheKeys {

    /**
     * auth keys prefix
     */
    public static final String AUTH_PREFIX = "sp_key_auth_";
    /**
     * Resolves to "sp_key_auth_user", so it is stored in SharedPreferences.
     */
    public static final String AUTH_USER = AUTH_PREFIX + "user";

    /**************************common**图片缓存相关*************************/
    /**
     * default image cache key
     */
    public static final String DEFAULT_IMG_CACHE_KEY = COMMON_IMG_CACHE_PREFIX;

    /**************************credit************************/
    /**
     * prefix credit keys
     */
    public static final String CREDIT_PREFIX = "sp_key_credit_";

    /**
     * app keys prefix
     */
    public static final String APP_PREFIX = "sp_key_app_";

    /**
     * invite keys prefix
     */
    public static final String INVITE_PREFIX = "sp_key_invite_";

    /**************************install************************/
    public static final String INSTALL_PREFIX = "sp_key_install_";

    /**************************核心************************/
    public static final String CORE_PREFIX = "sp_key_core_";

    /**
     * common keys prefix
     */
    public static final String COMMON_PREFIX = "sp_key_common_";

    /**
     * file keys prefix
     */
    public static final String FILE_PREFIX = "file_key_";

    /**
     * cloud file keys prefix
     */
    public static final String FILE_CLOUD_PREFIX = FILE_PREFIX + "cloud_";

    /**
     * Same string as CacheKeys.FILE_INSTALL_PREFIX. A suffix used under both prefixes names the
     * same file.
     */
    public static final String FILE_INSTALL_KEY_PREFIX = "file_key_install_";

    /**
     * only concat two strings and generate a key
     *
     * @return the concatenated key
     */
    public static String concat(final String prefix, final String key) {
        // TextUtils.isEmpty treats null and "" alike, so either one throws the unchecked
        // InvalidParameterException instead of yielding keys like "null".
        if(TextUtils.isEmpty(prefix)
                || TextUtils.isEmpty(key)) {
            throw new InvalidParameterException();
        }

        // The prefix is not checked here. For example, concat(AUTH_PREFIX, "token") gives
        // "sp_key_auth_token", which is valid only because AUTH_PREFIX starts with "sp".
        return prefix + key;
    }
}
