/*
 * Stores the user's chosen language in the shared cache and applies it to contexts, activities and
 * the process-wide default locale. When nothing is saved, the language is derived from the device
 * locale. restartWithLanguage saves a new choice and relaunches the task, and applyLocale builds a
 * context configured for the saved language. recreateIfChanged and syncLayoutDirection bring an
 * existing activity in line with that language. On API levels below 17 the apply, recreate and
 * sync methods do nothing.
 */
package com.veltania.code.qrscanner.base.localization;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.text.TextUtils;

import com.veltania.code.qrscanner.base.util.DeviceUtil;
import com.bribeza.base.app.AppBootstrap;
import com.bribeza.cache.storage.CacheManager;

import java.util.Locale;

/**
 * Locale related util.
 */
public class LocaleUtil {
    /**
     * An empty or null code falls back to the device-derived language. If the result already
     * equals the saved one, nothing is saved and the intent is not started.
     */
    public static void restartWithLanguage(Activity activity, String code, Intent intent) {
        String savedLanguage = code;
        if (TextUtils.isEmpty(savedLanguage)) {
            savedLanguage = getDefaultLanguage();
        }

        if (!isSavedLanguage(savedLanguage)) {
            saveLanguage(savedLanguage);

            //Force destroy all activities so we can make sure new activities will be recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);

        }
    }

    @SuppressWarnings("deprecation")
    public static Context applyLocale(Context context) {
        if (!isRtlSupported()) {
            return context;
        }

        String savedLanguage = getSavedLanguage();
        // new Locale keeps the whole tag as the language and does not split it at the hyphen, so
        // the two Chinese tags are replaced by the region-carrying locales below.
        Locale newLocale = new Locale(savedLanguage);
        if (LanguageCodes.CHINESE_TAIWAN.equals(savedLanguage)) {
            newLocale = Locale.TAIWAN;
        }
        if (LanguageCodes.CHINESE_SIMPLIFIED.equals(savedLanguage)) {
            newLocale = Locale.CHINA;
        }
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(newLocale);
        configuration.setLayoutDirection(configuration.locale);
        // Setting the JVM default and, from API 24, the LocaleList default makes later
        // Locale.getDefault() calls, such as the one in RtlUtil.isRtl, see the chosen language.
        Locale.setDefault(newLocale);
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList.setDefault(new LocaleList(newLocale));
        }
        return context.createConfigurationContext(configuration);
    }

    private static String getDefaultLanguage() {
        Context app = AppBootstrap.INSTANCE.getAppContext();
        // Only the codes in this switch are ever returned. Any other device language, including
        // those declared after KEY_SAVE_LANGUAGE in LanguageCodes, falls to English. For device
        // language "zh", a country_language of "TW_zh" gives "zh-TW" and every other Chinese
        // locale gives "zh-CN".
        switch (DeviceUtil.getLanguage(app)) {
            case "zh":
                //TW_zh is  system country and language
                return DeviceUtil.getCountryLanguageCode(app).equals("TW_zh")
                        ? LanguageCodes.CHINESE_TAIWAN : LanguageCodes.CHINESE_SIMPLIFIED;
            case LanguageCodes.CHINESE_SIMPLIFIED:
                return LanguageCodes.CHINESE_SIMPLIFIED;
            case LanguageCodes.CHINESE_TAIWAN:
                return LanguageCodes.CHINESE_TAIWAN;
            case LanguageCodes.HINDI:
                return LanguageCodes.HINDI;
            case LanguageCodes.SPANISH:
                return LanguageCodes.SPANISH;
            case LanguageCodes.PORTUGUESE:
                return LanguageCodes.PORTUGUESE;
            case LanguageCodes.FRENCH:
                return LanguageCodes.FRENCH;
            case LanguageCodes.ITALIAN:
                return LanguageCodes.ITALIAN;
            case LanguageCodes.RUSSIAN:
                return LanguageCodes.RUSSIAN;
            case LanguageCodes.VIETNAMESE:
                return LanguageCodes.VIETNAMESE;
            case LanguageCodes.MALAY:
                return LanguageCodes.MALAY;
            case LanguageCodes.TURKISH:
                return LanguageCodes.TURKISH;
            case LanguageCodes.ROMANIAN:
                return LanguageCodes.ROMANIAN;
            default:
                return LanguageCodes.ENGLISH;
        }
    }

    private static void saveLanguage(String language) {
        CacheManager.put(LanguageCodes.KEY_SAVE_LANGUAGE, language);
    }

    public static boolean isRtlSupported() {
        return Build.VERSION.SDK_INT >= 17;
    }

    private static boolean isSavedLanguage(String language) {
        String savedLanguage = getSavedLanguage();
        return TextUtils.equals(language, savedLanguage);
    }

    public static String getSavedLanguage() {
        return CacheManager.getString(LanguageCodes.KEY_SAVE_LANGUAGE, getDefaultLanguage());
    }

    /**
     * On a mismatch the recreate is posted rather than run directly, so it happens after the
     * current callback returns. new Handler() binds to the calling thread's looper, so the calling
     * thread must have one.
     */
    public static void recreateIfChanged(final Activity activity, String language) {
        if (!isRtlSupported()) {
            return;
        }
        if (!isSavedLanguage(language)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    activity.recreate();
                }
            });
        }
    }

    @TargetApi(17)
    public static void syncLayoutDirection(Activity activity) {
        if (!isRtlSupported()) {
            return;
        }
        // Copies the direction the configuration carries, which applyLocale sets from the locale,
        // onto the window's decor view when the two differ.
        Configuration configuration = activity.getResources().getConfiguration();
        int direction = configuration.getLayoutDirection();
        boolean windowsLayoutDiff = direction != activity.getWindow().getDecorView().getLayoutDirection();
        if (windowsLayoutDiff) {
            activity.getWindow().getDecorView().setLayoutDirection(direction);
        }
    }
}
