/*
 * A process-wide map from ad unit id to an item, in which the first item stored for an id is kept.
 */
package com.telsavio.telsavio.ad.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdUnitCache<T> {

    private static AdUnitCache instance;

    private Map<String, T> cache;

    public static synchronized AdUnitCache getInstance() {
        AdUnitCache adCache;
        synchronized (AdUnitCache.class) {
            if (instance == null) {
                instance = new AdUnitCache();
            }
            adCache = instance;
        }
        return adCache;
    }

    public void put(String adUnitId, T adItem) {
        if (cache == null) {
            // The map is created on the first put.
            cache = new HashMap<>();
        }

        // A second put for the same id is ignored, even with a different item.
        if (cache.containsKey(adUnitId)) {
            return;
        }

        cache.put(adUnitId, adItem);
    }

    /**
     * The context is unused. The result is null before any put and for ids never stored.
     */
    public T get(Context c, String adUnitId) {
        if (cache != null && cache.containsKey(adUnitId)) {
            return cache.get(adUnitId);
        }

        return null;
    }
}
