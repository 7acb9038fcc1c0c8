package com.bribeza.cache.storage;

/**
 * All the keys to be used for data storage/retrieval. Please have one key for one value/object. Make sure no duplicate keys!!!
 * <p>
 * sp                                <-- indicates SharedPreferences
 * file                              <-- indicates normal file
 * <p>
 * Define module based key namespaces.
 */
public class CacheKeys {

    /**
     * Results of buildBaseStorageKey start with neither "sp" nor "file", so CacheStorageImpl.put
     * rejects them and get returns null for them.
     */
    public static final String BASE_STORAGE_PREFIX = "base_storage_";

    /**
     * 05 GAID info from google advertise
     */
    public static final String GAID_KEY = "sp_" + BASE_STORAGE_PREFIX + "common_gaid";

    /**
     * common/default storage
     */
    public static final String BASE_STORAGE_COMMON = "sp_" + BASE_STORAGE_PREFIX + "common";

    /**
     * 01 build a base storage key with prefix: {@link CacheKeys#BASE_STORAGE_PREFIX}
     *
     * @param key is the content after this prefix: {@link CacheKeys#BASE_STORAGE_PREFIX}
     * @return the full key
     */
    public static String buildBaseStorageKey(String key) {
        // There is no null or empty check here, unlike StorageKeys.concat. A null key gives
        // "base_storage_null".
        return BASE_STORAGE_PREFIX + key;
    }

    /**
     * The leading "sp" routes these keys to SharedPreferences in CacheStorageImpl.
     */
    public static final String HOME_PREFIX = "sp_key_home_";

    /**
     * 02 First Open App Ts (ms)
     */
    public static String HOME_FIRST_OPEN_TS = HOME_PREFIX + "first_open_ts";

    /**
     * 03 Open App Count
     */
    public static String HOME_OPEN_APP_COUNT = HOME_PREFIX + "open_app_count";

    /**
     * 04 HAS_REPORT_INSTALL_INFO
     */
    public static String HOME_HAS_REPORT_INSTALL_INFO = HOME_PREFIX + "has_report_install_info";

    /**
     * 06 REPORT_INSTALL_INFO_SUCCESSFUL
     */
    public static String HOME_REPORT_INSTALL_INFO_SUCCESSFUL = HOME_PREFIX + "report_install_info_successful";

    /**
     * 07 REPORT_INSTALL_CALL_SUCCESSFUL
     */
    public static String HOME_REPORT_INSTALL_CALL_SUCCESSFUL = HOME_PREFIX + "report_install_call_successful";

    /**
     * 08 DID_REPORT_24H_RETENTION
     */
    public static String HOME_DID_REPORT_24H_RETENTION = HOME_PREFIX + "did_report_24h_retention";

    /**
     * The leading "file" routes these keys to FileStorage. The value equals
     * StorageKeys.FILE_INSTALL_KEY_PREFIX, so keys built from either prefix share one namespace.
     */
    public static final String FILE_INSTALL_PREFIX = "file_key_install_";

    /**
     * 09 保存首次安装包的referrer信息
     */
    public static final String FILE_INSTALL_INFO = FILE_INSTALL_PREFIX + "info";

    /**
     * 10 install info for telsavio
     */
    public static final String FILE_INSTALL_INFO_FOR_TELSAVIO = FILE_INSTALL_PREFIX + "info_for_telsavio";

    /**
     * 11 GP/其他referrer提取的utm_source
     */
    public static final String FILE_INSTALL_GP_REFERRER_UTM_SOURCE = FILE_INSTALL_PREFIX + "gp_referrer_utm_source";

    /**************************common**图片缓存相关*************************/
    public static String COMMON_IMG_CACHE_PREFIX = "sp_key_common_img_cache_";
    /**
     * The value is fixed at class initialisation, so reassigning the non-final
     * COMMON_IMG_CACHE_PREFIX later does not change it.
     */
    public static final String APP_VERSION_CODE_KEY = COMMON_IMG_CACHE_PREFIX + "app_version_code";

}
