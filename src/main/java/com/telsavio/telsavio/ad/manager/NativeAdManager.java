/*
 * Supplies BaseAdManager with AdMobNativeAd platforms, built only from configs whose id is 100001
 * and whose unit is non-empty. The shared instance uses ad type 100000, and the other constructor
 * lets a caller choose the config list by type code.
 */
package com.telsavio.telsavio.ad.manager;

import android.text.TextUtils;

import com.telsavio.telsavio.ad.platform.admob.nativead.AdMobNativeAd;
import com.telsavio.telsavio.helper.AdTimer;

import com.telsavio.telsavio.ad.bean.AdUnitConfig;

public class NativeAdManager extends BaseAdManager {

    private static NativeAdManager instance;
    private AdTimer helper;

    /**
     * The instance is created once under the class lock; creating it reads the cloud config and
     * builds the platforms immediately.
     */
    public static synchronized NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public NativeAdManager() {
        this(100000);
    }

    public NativeAdManager(int adType) {
        super(adType);
    }

    // 广告整合类型
    private int getRemoteType() {
        return com.telsavio.telsavio.cloud.CloudConfigManager.getInstance().getAdConfig().getAdIntegrationType();
    }

    @Override
    public com.telsavio.telsavio.ad.platform.AdPlatform createPlatformAd(AdUnitConfig cfg) {

        AdMobNativeAd p = null;

        // Only configs of type 100001 with a unit yield a platform; all others return null.
        if (cfg.getId() == 100001 && !TextUtils.isEmpty(cfg.getUnit())) {
            p = new AdMobNativeAd();
        }
        // A null result is skipped by refreshPlatforms and syncPlatforms, so such configs never
        // become platforms.
        if (p == null)
            return null;

        return fillPlatform(p, cfg);
    }
}
