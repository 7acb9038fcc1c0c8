/*
 * Keeps a static map, shared across the process, from a string key to a RewardedAdHolder. The map
 * stays null until create first runs, so until then lookups return null or false and setReady and
 * release do nothing. create always installs a fresh holder under its key and drops any earlier
 * one. release removes an entry only when that holder's token is null or equals the token passed
 * in.
 */
package com.telsavio.telsavio.ad.platform.admob.reward;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdmobRewardRegistry {
    /**
     * Lazily created by create and never reset to null; entries leave only through release or
     * replacement in create.
     */
    private static Map<String, RewardedAdHolder> holders;

    private static RewardedAdHolder createHolder() {
        return new RewardedAdHolder();
    }

    public static RewardedAdHolder getHolder(String key) {
        Map<String, RewardedAdHolder> map = holders;
        if (map == null) {
            return null;
        }
        return map.get(key);
    }

    public static boolean isReady(String key) {
        RewardedAdHolder holder = getHolder(key);
        if (holder == null) {
            return false;
        }
        return holder.isReady();
    }

    public static boolean isAdLoaded(String key) {
        RewardedAdHolder holder = getHolder(key);
        if (holder == null) {
            return false;
        }
        return holder.isAdLoaded();
    }

    public static void setReady(String key, boolean ready, long readyTime) {
        RewardedAdHolder holder = getHolder(key);
        if (holder == null) {
            return;
        }
        holder.setReady(ready, readyTime);
        // Runs only after getHolder found a holder, so the map is non-null here.
        AdmobRewardRegistry.holders.put(key, holder);
    }

    public static void release(String key, String token) {
        Map<String, RewardedAdHolder> map = holders;
        if (map == null) {
            return;
        }
        if (!map.containsKey(key)) {
            return; // 不存在返回
        }
        RewardedAdHolder holder = holders.get(key);
        // Example: a holder with token "a" is removed by release(key, "a") but kept by
        // release(key, "b"); a holder with no token is removed for any token.
        if (holder.getToken() == null || holder.getToken().equals(token)) {
            holders.remove(key);
        }
    }

    public static RewardedAdHolder create(Context context,String key) {
        Map<String, RewardedAdHolder> map = holders;
        if (map == null) {
            holders = new HashMap<>();
        } else {
            map.remove(key);
        }
        RewardedAdHolder holder = AdmobRewardRegistry.createHolder();
        holders.put(key, holder);
        return holder;
    }

}
