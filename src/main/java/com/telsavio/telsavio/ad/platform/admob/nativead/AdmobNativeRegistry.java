/*
 * Process-wide static state for AdMob native ads, keyed by ad unit id in ConcurrentHashMaps: a
 * loader holder per unit, one show listener per unit, and per unit a map of AdListeners keyed by
 * the caller's key. getHolder creates a holder on first use, while isLoading and isLoaded only
 * look, so asking about an unknown unit creates nothing and answers false. The full-screen fields
 * are plain public statics, written by AdmobNativeAdUnit.show and wiped by clearFullScreen.
 */
package com.telsavio.telsavio.ad.platform.admob.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.telsavio.telsavio.ad.listener.AdShowListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * AdMob native ads by ad unit: the loader holder of each unit, the show listener and the views'
 * AdListeners that hear its events, and the one ad the full-screen NativeAdActivity shows.
 */
public class AdmobNativeRegistry {

    public static NativeAd fullScreenAd;
    public static String fullScreenCacheId;
    public static String fullScreenUnitId;
    public static String fullScreenPlatform;

    private static final Map<String, NativeAdWrapper> holders = new ConcurrentHashMap<>();
    private static final Map<String, AdShowListener> showListeners = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, AdListener>> adListeners = new ConcurrentHashMap<>();

    public static NativeAdWrapper getHolder(String adUnitId) {
        NativeAdWrapper holder = holders.get(adUnitId);
        if (holder == null) {
            holder = new NativeAdWrapper();
            holders.put(adUnitId, holder);
        }
        return holder;
    }

    public static boolean isLoading(String adUnitId) {
        NativeAdWrapper holder = holders.get(adUnitId);
        return holder != null && holder.isLoading();
    }

    public static boolean isLoaded(String adUnitId) {
        NativeAdWrapper holder = holders.get(adUnitId);
        return holder != null && holder.hasNativeAd();
    }

    /** The loaded ad of a request leaves its unit's holder once shown or released. */
    public static void releaseAd(String adUnitId, String requestId) {
        NativeAdWrapper holder = holders.get(adUnitId);
        // The request id is compared with what the holder's getAdUnitId returns, so a late release
        // from an older request whose id no longer matches leaves the newer holder in place.
        if (holder != null && requestId != null && requestId.equals(holder.getAdUnitId())) {
            holders.remove(adUnitId);
        }
    }

    public static AdShowListener getShowListener(String adUnitId) {
        return adUnitId == null ? null : showListeners.get(adUnitId);
    }

    public static void setShowListener(String adUnitId, AdShowListener listener) {
        if (adUnitId == null) return;
        // A null listener means removal, since ConcurrentHashMap rejects null values.
        if (listener == null) {
            showListeners.remove(adUnitId);
        } else {
            showListeners.put(adUnitId, listener);
        }
    }

    public static Map<String, AdListener> getAdListeners(String adUnitId) {
        Map<String, AdListener> listeners = adUnitId == null ? null : adListeners.get(adUnitId);
        // For an unknown unit a fresh empty map comes back and is not stored, so adding to it
        // registers nothing; use addAdListener instead.
        return listeners == null ? new ConcurrentHashMap<String, AdListener>() : listeners;
    }

    public static void addAdListener(String adUnitId, String key, AdListener listener) {
        if (adUnitId == null || key == null) return;
        Map<String, AdListener> listeners = adListeners.get(adUnitId);
        if (listeners == null) {
            listeners = new ConcurrentHashMap<>();
            adListeners.put(adUnitId, listeners);
        }
        // There is one listener per key: putting the same key again replaces the earlier listener.
        listeners.put(key, listener);
    }

    public static void removeAdListener(String adUnitId, String key) {
        if (adUnitId == null || key == null) return;
        Map<String, AdListener> listeners = adListeners.get(adUnitId);
        if (listeners != null) {
            listeners.remove(key);
        }
    }

    /** Called once the full-screen ad of this unit closes. */
    public static void clearFullScreen(String adUnitId) {
        // Only the unit that owns the slot may clear it, so closing an older unit's screen does
        // not wipe a full-screen ad set since by another unit.
        if (adUnitId != null && adUnitId.equals(fullScreenUnitId)) {
            fullScreenAd = null;
            fullScreenCacheId = null;
            fullScreenUnitId = null;
            fullScreenPlatform = null;
        }
    }
}
