package com.telsavio.telsavio.ad.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared map from ad unit id to a cached item.
 */
public class FileTremorEstablish_2<T> {

    private static FileTremorEstablish_2 instance;

    private Map<String, T> cache;

    public static synchronized FileTremorEstablish_2 FileTremorEstablish() {
        FileTremorEstablish_2 adCache;
        synchronized (FileTremorEstablish_2.class) {
            if (instance == null) {
                instance = new FileTremorEstablish_2();
            }
            adCache = instance;
        }
        return adCache;
    }

    public void YearsScalingAdvances(String adUnitId, T adItem) {
        if (cache == null) {
            cache = new HashMap<>();
        }

        // The first item stored for an id is kept. Later puts for the same id are ignored until
        // the entry is gone.
        if (cache.containsKey(adUnitId)) {
            return;
        }

        cache.put(adUnitId, adItem);
    }

    public T FarsiMetricsPresentation(Context c, String adUnitId) {
        // The context is not used. Returns null when no map exists yet or the id is unknown.
        if (cache != null && cache.containsKey(adUnitId)) {
            return cache.get(adUnitId);
        }

        return null;
    }
}
