/*
 * Holds one InterstitialEntry per ad unit id in a static map shared by every adapter, and creates
 * that map on the first create call. create always replaces whatever entry the unit had. The
 * isLoading and isLoaded queries return false when no map or no entry exists.
 */
package com.telsavio.telsavio.ad.platform.admob.interstitial;

import java.util.HashMap;
import java.util.Map;

public class InterstitialCache {

    public static Map<String, InterstitialEntry> adCache;

    static InterstitialEntry getEntry(String adUnitId) {
        if (adCache == null) {
            return null;
        }
        return adCache.get(adUnitId);
    }

    static public InterstitialEntry create(String adUnitId, String placementId, String requestId, int index) {
        if (adCache == null) {
            adCache = new HashMap<String, InterstitialEntry>();
        } else {
            // Dropping the old entry also drops any ad it held.
            adCache.remove(adUnitId);
        }
        InterstitialEntry entry = new InterstitialEntry(adUnitId, placementId, requestId, index);
        adCache.put(adUnitId, entry);
        return entry;
    }

    /**
     * Removes the unit's entry only when it belongs to the given request or has no request id; for
     * example, an entry with id "a" is kept when "b" is passed.
     */
    static public void removeIfMatches(String adUnitId, String requestId) {
        if (adCache == null) {
            return;
        }
        if (!adCache.containsKey(adUnitId)) {
            return;
        }
        InterstitialEntry entry = adCache.get(adUnitId);
        if (entry.getRequestId() == null) {
            adCache.remove(adUnitId);
            return;
        } else if (entry.getRequestId().equals(requestId)) {
            adCache.remove(adUnitId);
            return;
        }
    }

    static public boolean isLoading(String unitId) {
        InterstitialEntry entry = getEntry(unitId);
        if (entry == null) {
            return false;
        }
        return entry.isLoading();
    }

    static public boolean isLoaded(String unitId){

        InterstitialEntry entry = getEntry(unitId);
        if (null== entry){
            return false;
        }
        return entry.isLoaded();
    }
}
