/*
 * Static registry of InterstitialEntry objects keyed by ad unit id. register creates or reuses an
 * entry and marks it freshly loaded with its listener, and isValid and isConsumed read one entry.
 * resetAll clears the flags of all entries but keeps them. dispatch calls every stored listener
 * with the same arguments and then removes all entries.
 */
package com.telsavio.telsavio.ad.platform.is.intersitial;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class InterstitialRegistry {

    public static HashMap<String, InterstitialEntry> entries;

    public static void register(String adUnitId, LfGreaterStreaming.FileTremorEstablish_2 listener) {
        // Created on first register; the readers treat a null map as empty.
        if (entries == null) {
            entries = new HashMap<>();
        }

        InterstitialEntry entry = find(adUnitId);
        if (entry == null) {
            entry = new InterstitialEntry();
            entries.put(adUnitId, entry);
        }

        // setConsumed runs first because it zeroes the time that setLoaded then sets to now.
        entry.setConsumed(false);
        entry.setLoaded(true, System.currentTimeMillis());

        entry.setListener(listener);
    }

    public static void resetAll() {
        if (entries == null || entries.size() == 0) {
            return;
        }

        Set<Map.Entry<String, InterstitialEntry>> es = entries.entrySet();
        for (Map.Entry<String, InterstitialEntry> e : es) {
            InterstitialEntry v = e.getValue();
            v.setLoaded(false, 0);
            v.setConsumed(false);
        }
    }

    public static boolean isValid(String adUnitId) {
        InterstitialEntry entry = find(adUnitId);
        if (entry == null) {
            return false;
        }

        return entry.isValid();
    }

    public static void dispatch(Context context, com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 ad, String telsaVioPlacements, RevTargetEntitled.FarsiMetricsPresentation_2 listener, String adUnitId) {
        if (entries == null || entries.size() == 0) {
            return;
        }

        // Removing through the iterator avoids a ConcurrentModificationException while looping.
        Iterator<Map.Entry<String, InterstitialEntry>> it = entries.entrySet().iterator();
        while (it.hasNext()) {
            InterstitialEntry v = it.next().getValue();

            LfGreaterStreaming.FileTremorEstablish_2 l = v.getListener();
            if (l != null) {
                l.FarsiMetricsPresentation(context, ad, telsaVioPlacements, listener, adUnitId);
            }

            v.setLoaded(false, 0);
            // The entry is removed right after, so isConsumed later finds no entry for this id and
            // returns false.
            v.setConsumed(true);

            it.remove();
        }
    }

    public static boolean isConsumed(String adUnitId) {
        InterstitialEntry entry = find(adUnitId);
        if (entry == null) {
            return false;
        }

        return entry.isConsumed();
    }

    private static InterstitialEntry find(String adUnitId) {
        // An unknown id or missing map gives null, which isValid and isConsumed turn into false.
        if (entries == null || entries.containsKey(adUnitId) == false) {
            return null;
        }

        return entries.get(adUnitId);
    }
}
