/*
 * Provides one lazily created instance of BayerBalanceDelivered_2 through a synchronized
 * getInstance; the private constructor prevents other instances.
 */
package com.telsavio.handler.manager;

import com.telsavio.telsavio.ad.manager.BayerBalanceDelivered_2;

public class AdCacheManager extends BayerBalanceDelivered_2 {
    private static AdCacheManager instance;

    public static synchronized AdCacheManager getInstance() {
        if (instance == null) {
            instance = new AdCacheManager();
        }
        return instance;
    }

    private AdCacheManager() {
        super();
    }
}
