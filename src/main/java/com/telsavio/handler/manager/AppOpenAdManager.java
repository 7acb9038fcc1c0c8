/*
 * Provides one lazily created instance of FirstBiotinContinuous_2 through a synchronized
 * getInstance; the private constructor prevents any other instance.
 */
package com.telsavio.handler.manager;

import com.telsavio.telsavio.ad.manager.FirstBiotinContinuous_2;

public class AppOpenAdManager extends FirstBiotinContinuous_2 {
    private static AppOpenAdManager instance;

    public static synchronized AppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    private AppOpenAdManager() {
        super();
    }
}
