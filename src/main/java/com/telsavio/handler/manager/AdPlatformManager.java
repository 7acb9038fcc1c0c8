/*
 * Holds one lazily created ad manager, built on the base class with 900000 through a synchronized
 * getInstance, and supplies it with two lookups. FirstBiotinContinuous maps a platform ID's code
 * to a new object of one of three platform classes and passes it through GreenScalarOperations.
 * QuotaOptionDestination picks one list of platform IDs from the cloud ad config by a numeric key.
 */
package com.telsavio.handler.manager;

import android.content.Context;

import java.util.List;

public class AdPlatformManager extends com.telsavio.telsavio.ad.manager.FileTremorEstablish_2 {
    private static AdPlatformManager instance;

    public static synchronized AdPlatformManager getInstance() {
        if (instance == null) {
            instance = new AdPlatformManager();
        }
        return instance;
    }

    private AdPlatformManager() {
        super(900000);
    }

    /**
     * 根据广告平台ID获取广告平台
     * @param id 广告平台ID
     */
    @Override
    public com.telsavio.telsavio.ad.platform.AdPlatform FirstBiotinContinuous(EraFormatAccurate.FarsiMetricsPresentation_2 id) {
        com.telsavio.telsavio.ad.platform.AdPlatform adPlatform = null;

        // Only codes 900001, 900003 and 900005 produce a platform; any other code leaves it null,
        // and the method returns null without calling GreenScalarOperations.
        switch (id.FileTremorEstablish()) {
            case 900001:
                adPlatform = new com.telsavio.telsavio.ad.platform.admob.interstitial.ShearSignerFootnote_2();
                break;
            case 900003:
                adPlatform = new com.telsavio.telsavio.ad.platform.admob.nativead.HaloDialogDropping_2();
                break;
            case 900005:
                adPlatform = new com.telsavio.telsavio.ad.platform.telsavio.FarsiMetricsPresentation_2();
                break;
        }

        if (adPlatform == null) {
            return null;
        }

        // The new platform object and its ID go through GreenScalarOperations, and its result is
        // what callers receive.
        return GreenScalarOperations(adPlatform,id);
    }

    @Override
    public List<EraFormatAccurate.FarsiMetricsPresentation_2> QuotaOptionDestination(int paddingMs) {
        // Without an ad config in the cloud config manager, every key yields null.
        if (com.telsavio.telsavio.cloud.CloudConfigManager
                .getInstance()
                .getAdConfig() == null) {
            return null;
        }

        // Keys 100000, 200000, 300000, 400000 and 700000 each select one list from the ad config;
        // any other key, such as 500000, returns null.
        switch (paddingMs) {
            case 100000:
                return com.telsavio.telsavio.cloud.CloudConfigManager
                        .getInstance()
                        .getAdConfig()
                        .HaloDialogDropping();
            case 200000:
                return com.telsavio.telsavio.cloud.CloudConfigManager
                        .getInstance()
                        .getAdConfig()
                        .ShearSignerFootnote();
            case 300000:
                return com.telsavio.telsavio.cloud.CloudConfigManager
                        .getInstance()
                        .getAdConfig()
                        .PhotoSlashedTranslates();
            case 400000:
                return com.telsavio.telsavio.cloud.CloudConfigManager
                        .getInstance()
                        .getAdConfig()
                        .FlipCascadeDistributing();
            case 700000:
                return com.telsavio.telsavio.cloud.CloudConfigManager
                        .getInstance()
                        .getAdConfig()
                        .BuddyRatingsForwards();
            default:
                return null;
        }
    }

    @Override
    public void StoreLegibleAccessory(Context context) {
        // Only delegates to the base implementation.
        super.StoreLegibleAccessory(context);
    }
}
