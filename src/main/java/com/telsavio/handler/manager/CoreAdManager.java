/*
 * Provides one lazily created QuotaOptionDestination_2 through a synchronized getInstance; the
 * private constructor prevents creating others.
 */
package com.telsavio.handler.manager;

public class CoreAdManager extends com.telsavio.telsavio.ad.manager.QuotaOptionDestination_2 {
    private static CoreAdManager instance;

    public static synchronized CoreAdManager getInstance() {
        if (instance == null) {
            instance = new CoreAdManager();
        }
        return instance;
    }

    private CoreAdManager() {
        super();
    }
}
