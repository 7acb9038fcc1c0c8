/*
 * Stores a chosen language code in private SharedPreferences and returns a Context whose resources
 * use that language. setLocale first persists the code and then applies it, while onAttach reads
 * the stored code, falling back to a default, and passes it to setLocale. From API 24 the locale
 * goes into a new configuration Context; on older versions the existing Resources are updated in
 * place and the same Context comes back. Both paths also set the JVM default Locale.
 */
package com.veltania.code.qrscanner.base.localization;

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
   * The same string names both the preferences file and the key inside it.
   */
  private final static String LANGUAGE_KEY = "Locale.Helper.Selected.Language";

  @TargetApi(Build.VERSION_CODES.N)
  private static Context updateResourcesApi24(Context context, String tempLang) {
    Locale locale = new Locale(tempLang);
    Locale.setDefault(locale);
    Configuration configuration = context.getResources().getConfiguration();
    configuration.setLocale(locale);
    configuration.setLayoutDirection(locale);
    context = context.createConfigurationContext(configuration);

    return context;
  }

  private static Context updateResourcesLegacy(Context context, String tempLang) {
    Locale locale = new Locale(tempLang);
    Locale.setDefault(locale);

    Resources resources = context.getResources();

    Configuration configuration = resources.getConfiguration();
    configuration.locale = locale;

    // setLayoutDirection is available only from API 17, so right-to-left mirroring is skipped
    // below that.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      configuration.setLayoutDirection(locale);
    }

    resources.updateConfiguration(configuration, resources.getDisplayMetrics());

    return context;
  }

  public static String getLanguage(Context context) {
    // With nothing stored this returns the default locale's language, for example "en".
    return getPersistedLanguage(context, Locale.getDefault().getLanguage());
  }

  private static String getPersistedLanguage(Context context, String tempLang) {
    SharedPreferences preferences = context.getSharedPreferences(LANGUAGE_KEY, Context.MODE_PRIVATE);
    return preferences.getString(LANGUAGE_KEY, tempLang);
  }

  @SuppressLint("ApplySharedPref")
  private static void persistLanguage(Context context, String language) {
    SharedPreferences preferences = context.getSharedPreferences(LANGUAGE_KEY, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(LANGUAGE_KEY, language);
    // commit writes synchronously, so a read straight after setLocale already sees the new value.
    editor.commit();
  }

  @SuppressLint("ApplySharedPref")
  public static Context setLocale(Context context, String language) {
    persistLanguage(context, language);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return updateResourcesApi24(context, language);
    }

    return updateResourcesLegacy(context, language);
  }

  public static Context onAttach(Context context) {
    // setLocale also changes Locale.getDefault, so after any call this fallback is the last
    // applied language rather than the system one.
    String lang = getPersistedLanguage(context, Locale.getDefault().getLanguage());
    return setLocale(context, lang);
  }

  public static Context onAttach(Context context, String defaultLanguage) {
    // defaultLanguage is used only when nothing is stored yet, and whichever code is chosen is
    // persisted again by setLocale.
    String lang = getPersistedLanguage(context, defaultLanguage);
    return setLocale(context, lang);
  }
}
