/*
 * Builds the interstitial platform list for ad type 200000. Only configs with id 200001 and a
 * non-empty unit become an AdmobInterstitialPrimary; loading and caching come from BaseAdManager.
 */
package com.telsavio.telsavio.ad.manager;

import android.text.TextUtils;

import com.telsavio.telsavio.ad.platform.admob.interstitial.AdmobInterstitialPrimary;

import com.telsavio.telsavio.ad.bean.AdUnitConfig;

/**
 * 插屏广告管理类
 */
public class InterstitialAdManager extends BaseAdManager {

    private static InterstitialAdManager instance;

    /**
     * Creates one shared instance under the class lock; constructing it already builds the
     * platform list through the superclass constructor.
     */
    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public InterstitialAdManager() {
        super(200000);
    }

    @Override
    public com.telsavio.telsavio.ad.platform.AdPlatform createPlatformAd(AdUnitConfig cfg) {
        AdmobInterstitialPrimary p = null;

        if (cfg.getId() == 200001 && !TextUtils.isEmpty(cfg.getUnit())) {
            p = new AdmobInterstitialPrimary();
        }
        if (p == null)
            return null;
        return fillPlatform(p, cfg);
    }
}
