/*
 * Exposes a lazily created CommonRewardAdManager through getInstance, which has no
 * synchronization; its public constructor also allows other instances.
 */
package com.telsavio.handler.manager;

import com.telsavio.telsavio.ad.manager.CommonRewardAdManager;

public class BaseAdManager extends CommonRewardAdManager {

    private static BaseAdManager instance;

    public static BaseAdManager getInstance() {
        if (instance == null) {
            instance = new BaseAdManager();
        }
        return instance;
    }

    public BaseAdManager() {
        super();
    }
}
