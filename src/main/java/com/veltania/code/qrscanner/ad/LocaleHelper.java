/*
 * Saves a chosen language code in SharedPreferences and applies it as the app locale. onAttach and
 * setLocale read the saved code, falling back to the device default or to the given argument, and
 * then call changeLanguage. changeLanguage saves the code again and applies it. From API 24 it
 * builds a configuration context; on earlier versions it changes the Resources configuration in
 * place. Both paths also set the JVM default Locale, so the choice applies to the whole process.
 */
package com.veltania.code.qrscanner.ad;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Serves as both the preferences file name and the key inside it.
     */
    private static final String LANGUAGE_KEY = "Locale.Helper.Selected.Language";

    public static String getLanguage(Context context) {
        return getPersistedLanguage(context, Locale.getDefault().getLanguage());
    }

    private static String getPersistedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = context.getSharedPreferences(LANGUAGE_KEY, Context.MODE_PRIVATE);
        return preferences.getString(LANGUAGE_KEY, defaultLanguage);
    }

    @SuppressLint("ApplySharedPref")
    private static void persistLanguage(Context context, String language) {
        SharedPreferences.Editor editor = context.getSharedPreferences(LANGUAGE_KEY, Context.MODE_PRIVATE).edit();
        editor.putString(LANGUAGE_KEY, language);
        // commit writes synchronously, so the value is stored before the locale is applied; the
        // lint suppression allows commit instead of apply.
        editor.commit();
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        // The field is written directly on this pre-API-24 path; setLayoutDirection is available
        // only from API 17, hence the guard.
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        res.updateConfiguration(configuration, res.getDisplayMetrics());

        // Returns the same context, because its resources were updated in place.
        return context;
    }

    public static Context setLocale(Context context, String language) {
        // A saved choice overrides the argument, which applies only when nothing is saved: saved
        // "fr" with argument "en" gives "fr".
        language = getPersistedLanguage(context, language);
        return changeLanguage(context, language);
    }

    @SuppressLint("ApplySharedPref")
    public static Context changeLanguage(Context context, String language) {
        persistLanguage(context, language);

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? createConfigContext(context, language)
                : updateResources(context, language);
    }

    public static Context onAttach(Context context) {
        String lang = getPersistedLanguage(context, Locale.getDefault().getLanguage());
        return changeLanguage(context, lang);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createConfigContext(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();

        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        // The returned context must be used in place of the original, because this path changes
        // only the new context's resources.
        return context.createConfigurationContext(configuration);
    }
}
