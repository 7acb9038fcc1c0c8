/*
 * Holds the string constants for localization: the language tags the app can store and apply, and
 * the cache key under which the chosen tag is saved. Most tags are two-letter language codes. The
 * two Chinese entries carry a region after a hyphen, which is why LocaleUtil maps them to locales
 * by hand.
 */
package com.veltania.code.qrscanner.base.localization;

/**
 * Language codes.
 */
public class LanguageCodes {

    public static final String ENGLISH = "en";
    public static final String CHINESE_SIMPLIFIED = "zh-CN";
    public static final String CHINESE_TAIWAN = "zh-TW";
    public static final String HINDI = "hi";
    public static final String SPANISH = "es";
    public static final String PORTUGUESE = "pt";
    public static final String FRENCH = "fr";
    public static final String ITALIAN = "it";
    public static final String RUSSIAN = "ru";
    public static final String VIETNAMESE = "vi";
    public static final String MALAY = "ms";
    public static final String ROMANIAN = "ro";
    public static final String TURKISH = "tr";

    public static final String KEY_PREFIX = "sp_key_setting_";

    /**
     * Resolves to "sp_key_setting_save_language". Changing either part moves the stored choice to
     * a new key, so an earlier saved language would no longer be found and the device-derived
     * default would be used instead.
     */
    public static final String KEY_SAVE_LANGUAGE = KEY_PREFIX + "save_language";

    public static final String KOREAN = "ko";
    public static final String JAPANESE = "ja";
    public static final String FINNISH = "fi";
    public static final String INTERLINGUE = "ie";
    public static final String NORWEGIAN = "no";
    public static final String DUTCH = "nl";
    public static final String CATALAN = "ca";
    public static final String GERMAN = "de";
    public static final String CZECH = "cs";
    public static final String GALICIAN = "gl";
    public static final String DANISH = "da";
    public static final String BASQUE = "eu";
    public static final String ICELANDIC = "is";
    public static final String LUBA_KATANGA = "lu";
    public static final String GREEK = "el";
    public static final String SWEDISH = "sv";
    public static final String SLOVENIAN = "sl";
    public static final String SLOVAK = "sk";
}
