/*
 * Reads device facts for the app: locale language and country, SIM operator codes, root status,
 * identifiers and time stamps. Two identifier paths coexist. getDeviceId returns a synchronous ID
 * from the android ID, the serial or a stored value. requestDeviceId, fetchAdvertisingId and
 * getDeviceIdOrRequest load the advertising ID on an IO pool thread into the static
 * cachedDeviceId. Root status is checked once and then cached, and the custom ID persists through
 * CacheManager under CUSTOM_DID_KEY.
 */
package com.veltania.code.qrscanner.base.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.scottyab.rootbeer.RootBeer;
import com.blankj.utilcode.util.ThreadUtils;
import com.bribeza.cache.storage.CacheManager;
import com.telsavio.telsavio.task.UpdateListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Device util.
 */
public class DeviceUtil {
    public static final String CUSTOM_DID_KEY = "sp_key_base_custom_did";
    /**
     * Stays empty until an advertising-ID fetch succeeds. An empty value is what triggers a new
     * fetch, so until then callers get "" and start a background request.
     */
    private static String cachedDeviceId = "";

    /**
     * Keys are the three-digit prefix returned by getSimOperatorPrefix, and values are the
     * suffixes getEbayRegion appends. Several prefixes share a value, and prefixes absent from the
     * map fall back to the US suffix.
     */
    public static final Map<String, String> MCC_COUNTRY = new HashMap<String, String>() {
        {
            put("232", "AT");
            put("505", "AU");
            put("228", "CH");
            put("262", "DE");
            put("302", "ENCA");
            put("214", "ES");
            put("208", "FR");
            put("308", "FR");
            put("340", "FR");
            put("546", "FR");
            put("547", "FR");
            put("647", "FR");
            put("206", "FRBE");
            put("234", "GB");
            put("235", "GB");
            put("266", "GB");
            put("346", "GB");
            put("454", "HK");
            put("272", "IE");
            put("404", "IN");
            put("405", "IN");
            put("222", "IT");
            put("502", "MY");
            put("204", "NL");
            put("362", "NL");
            put("363", "NL");
            put("515", "PH");
            put("260", "PL");
            put("525", "SG");
            put("310", "US");
            put("311", "US");
            put("313", "US");
            put("316", "US");
        }
    };
    private static boolean rootChecked = false;
    private static boolean rootedValue = false;

    /**
     * determine if current device is rooted. The result is cached after the first check.
     */
    public static synchronized boolean isRooted(@NonNull Context context) {
        if (rootChecked) {
            return rootedValue;
        }

        // The check runs at most once per process. Later calls return the stored answer even if
        // the device state changes.
        RootBeer rootBeer = new RootBeer(context);

        rootedValue = rootBeer.isRooted();
        rootChecked = true;
        return rootedValue;
    }

    /**
     * get the language of current locale
     */
    @NonNull
    public static String getLanguage(@NonNull Context context) {
        Locale locale = getLocale(context);
        return null == locale ? "" : locale.getLanguage();
    }

    /**
     * Get locale from context.
     */
    @Nullable
    public static Locale getLocale(@NonNull Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                context.getResources().getConfiguration().getLocales().get(0) :
                context.getResources().getConfiguration().locale;
    }

    /**
     * Get 'i18n country_language' code
     */
    @NonNull
    public static String getCountryLanguageCode(@NonNull Context context) {
        Locale locale = getLocale(context);
        // Country comes first: an English locale for the US gives "US_en", and one with no country
        // gives "_en". LocaleUtil compares this result against "TW_zh".
        return null == locale ? "" : locale.getCountry() + "_" + locale.getLanguage();
    }

    static String setCachedDeviceId(String cachedDeviceId) {
        DeviceUtil.cachedDeviceId = cachedDeviceId;
        return cachedDeviceId;
    }

    /**
     * Get device serial.
     */
    @Nullable
    private static String getSerial() {
        String serial = null;
        try {
            serial = Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    /**
     * get sim operator prefix
     *
     * @return mcc string
     */
    @NonNull
    public static String getSimOperatorPrefix(@NonNull Context context) {
        if (context == null) {
            return "";
        }
        String operator = getSimOperator(context);
        // For operator "31026" this yields "310". A null result or one shorter than three
        // characters yields "".
        if (operator != null && operator.length() >= 3) {
            return operator.substring(0, 3);
        }
        return "";
    }

    /**
     * Get the android ID from the secure settings, or null if it can't be read.
     */
    @Nullable
    private static String getAndroidId(@NonNull Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * get country of current locale
     */
    @NonNull
    public static String getCountry(@NonNull Context context) {
        Locale locale = getLocale(context);
        if (null == locale) {
            return "";
        }
        String country = locale.getCountry();
        return !TextUtils.isEmpty(country) ? country : "";

    }

    /**
     * get sim mnc
     *
     * @return mnc string
     */
    @NonNull
    public static String getSimMnc(@NonNull Context context) {
        String operator = getSimOperator(context);
        // Takes only characters 3 and 4, so "31026" gives "26". Anything shorter than five
        // characters gives "".
        if (operator != null && operator.length() >= 5) {
            return operator.substring(3, 5);
        }
        return "";
    }

    /**
     * check if the param is valid
     *
     * @return true if the param not empty and matches the regex
     */
    private static boolean isValidId(@Nullable String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // Accepts one to sixteen hexadecimal digits in either case: "0a1B" passes, while "xyz" and
        // a seventeen-digit string fail.
        return Pattern.matches("[a-f0-9A-F]{1,16}", id);
    }

    /**
     * Returns the first valid one of android id, serial and stored custom did, or an empty string.
     */
    @NonNull
    public static String getDeviceId(@NonNull Context context) {
        // Tried in order: android ID, build serial, then the stored or newly created custom ID.
        // Because getOrCreateCustomDid always returns sixteen hex digits, the final empty return
        // is reached only for a null context.
        if (context == null) {
            return "";
        }
        String androidId = getAndroidId(context);
        if (isValidId(androidId)) {
            return androidId;
        }

        String serial = getSerial();
        if (isValidId(serial)) {
            return serial;
        }

        String customDid = getOrCreateCustomDid();
        if (isValidId(customDid)) {
            return customDid;
        }

        return "";
    }

    /**
     * Get advertising id.
     */
    public static void requestDeviceId(final Context context,
            final UpdateListener<String> callback) {
        // With a cached ID the callback runs at once on the caller's thread. Otherwise it runs
        // later on an IO pool thread, and not at all if the fetch throws.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            fetchAdvertisingId(context, callback);
        } else {
            if (callback != null) {
                callback.onUpdate(new String[]{cachedDeviceId});
            }
        }
    }

    @NonNull
    public static long currentTimeSeconds() {
        long current = System.currentTimeMillis();
        // Treats values above 10^12 as milliseconds and divides by 1000, so 1700000000000 becomes
        // 1700000000. Smaller values are returned unchanged.
        return current > 1000000000000L ? current / 1000 : current;
    }

    @NonNull
    public static String currentTimeSecondsString() {
        String string = String.valueOf(System.currentTimeMillis());
        // Keeping the first ten digits of a thirteen-digit millisecond value gives the same digits
        // as dividing by 1000 and dropping the remainder.
        return string.length() >= 10 ? string.substring(0,10) : string;
    }

    public static void fetchAdvertisingId(final Context context,
            final UpdateListener<String> callback) {
        ThreadUtils.getIoPool()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The lookup blocks, which is why it runs on the IO pool. Any
                            // throwable is printed and swallowed, which leaves the cache empty so
                            // the next request tries again.
                            setCachedDeviceId(AdvertisingIdClient.getAdvertisingIdInfo(context).getId());
                            if (callback != null) {
                                callback.onUpdate(new String[]{cachedDeviceId});
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public static String getDeviceIdOrRequest(Context context) {
        // Does not block: the first call starts a fetch and returns "", and later calls return the
        // ID once that fetch has stored it. Each call made before the fetch completes starts
        // another fetch.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            fetchAdvertisingId(context, null);
            return "";
        } else {
            return cachedDeviceId;
        }
    }

    private static String getSimOperator(Context context) {
        if (context == null) {
            return null;
        }
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return null;
        }
        try {
            //网络运营商编号 ,Mobile Country Code + Mobile Network Code ,前3位是MCC，后2位是MNC
            return telephonyManager.getSimOperator();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        if (context == null) {
            return null;
        }
        TelephonyManager telephonyManager = null;
        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return telephonyManager;
    }

    public static String getEbayRegion(@NonNull Context context) {
        String mcc = DeviceUtil.getSimOperatorPrefix(context);
        // A prefix found in MCC_COUNTRY gives "EBAY-" plus its value, so "310" gives "EBAY-US". No
        // SIM, a short operator string or an unmapped prefix all give "EBAY-US" as well.
        if (mcc.length() > 0) {
            String country = MCC_COUNTRY.get(mcc);
            if (null != country) {
                return "EBAY-" + country;
            }
        }
        return "EBAY-US";
    }

    /**
     * Get from local, if null random a new one and store
     */
    @NonNull
    public static String getOrCreateCustomDid() {
        // A stored value is reused only if it still passes isValidId. A missing or malformed one
        // is replaced.
        String localId = CacheManager.getString(CUSTOM_DID_KEY, null);
        if (isValidId(localId)) {
            return localId;
        }

        // %016x zero-pads to sixteen digits and prints a negative long as its two's-complement
        // bits, so the result is always sixteen lowercase hex digits and passes isValidId.
        String customDid = String.format("%016x", new java.security.SecureRandom().nextLong());
        CacheManager.put(CUSTOM_DID_KEY, customDid);
        return customDid;
    }
}
