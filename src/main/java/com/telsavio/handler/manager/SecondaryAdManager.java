/*
 * Exposes a lazily created ExtraRewardAdManager through getInstance, which has no synchronization,
 * behind a public constructor. It overrides ShearSignerFootnote to return the cloud ad config's
 * FileTremorEstablish value, the same value NativeAdManager returns.
 */
package com.telsavio.handler.manager;

import com.telsavio.telsavio.ad.manager.ExtraRewardAdManager;

public class SecondaryAdManager extends ExtraRewardAdManager {

    private static SecondaryAdManager instance;

    public static SecondaryAdManager getInstance() {
        if (instance == null) {
            instance = new SecondaryAdManager();
        }
        return instance;
    }

    public SecondaryAdManager() {
        super();
    }

    @Override
    public int ShearSignerFootnote() {
        // The ad config is not null-checked, so a missing config throws NullPointerException.
        return com.telsavio.telsavio.cloud.CloudConfigManager
                .getInstance()
                .getAdConfig()
                .FileTremorEstablish();
    }
}
