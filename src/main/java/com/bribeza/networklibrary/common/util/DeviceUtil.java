package com.bribeza.networklibrary.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import com.bribeza.cache.storage.CacheKeys;
import com.bribeza.cache.storage.CacheManager;

import java.util.Locale;

/**
 * The device and network fields of a request that blankj's DeviceUtils and NetworkUtils do not
 * give (NetworkUtils.isUsingVPN fails when the device has no VPN network info).
 */
public class DeviceUtil {

    /**
     * The advertising id the app stored after fetching it; empty until then.
     */
    @NonNull
    public static String getGaid(@NonNull Context context) {
        return CacheManager.getString(CacheKeys.GAID_KEY, "");
    }

    /**
     * The first three digits of the SIM operator, empty without a SIM.
     */
    @NonNull
    public static String getMcc(@NonNull Context context) {
        String operator = simOperator(context);
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    @NonNull
    public static String getMnc(@NonNull Context context) {
        String operator = simOperator(context);
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    @NonNull
    public static String getLanguage(@NonNull Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale == null ? "" : locale.getLanguage();
    }

    /**
     * Seconds since the epoch.
     */
    public static long getTs() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Whether the active network runs through a VPN.
     */
    public static boolean isVpnUsed(@NonNull Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    @NonNull
    private static String simOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        return operator == null ? "" : operator;
    }
}
