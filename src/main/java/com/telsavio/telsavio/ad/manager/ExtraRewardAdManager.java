/*
 * Reward ad manager of type 110000 with its own singleton. Loading, caching and showing are all
 * inherited from CommonRewardAdManager; only the choice of config that builds a platform differs.
 */
package com.telsavio.telsavio.ad.manager;

import android.text.TextUtils;

import com.telsavio.telsavio.ad.platform.admob.reward.AdmobRewardPlatform;

import com.telsavio.telsavio.ad.bean.AdUnitConfig;

public class ExtraRewardAdManager extends CommonRewardAdManager {
    private static ExtraRewardAdManager instance;

    public ExtraRewardAdManager() {
        // The shared instance is always built with type 110000.
        super(110000);
    }

    /**
     * Locks on ExtraRewardAdManager.class, so it does not share a lock or an instance with the
     * parent's getInstance.
     */
    public static synchronized ExtraRewardAdManager getInstance() {
        ExtraRewardAdManager manager;
        synchronized (ExtraRewardAdManager.class) {
            if (instance == null) {
                instance = new ExtraRewardAdManager();
            }
            manager = instance;
        }
        return manager;
    }

    @Override
    public com.telsavio.telsavio.ad.platform.AdPlatform createPlatformAd(AdUnitConfig config) {
        com.telsavio.telsavio.ad.platform.AdPlatform adPlatform;
        // Only config id 110001 with a non-empty unit produces a platform; any other config yields
        // null.
        if (config.getId() == 110001 && !TextUtils.isEmpty(config.getUnit())) {
            adPlatform = new AdmobRewardPlatform();
        } else {
            adPlatform = null;
        }
        if (adPlatform == null) {
            return null;
        }
        adPlatform.setAdUnitId(config.getUnit());
        adPlatform.setPlacement(config.getName());
        adPlatform.setPlatformId(config.getId());
        adPlatform.setPlatformCacheType(config.getPlatformCacheType());
        adPlatform.setInterval(config.getLoadDelaySec());
        adPlatform.setPrice(config.getShowDelayMin());
        adPlatform.setWeight(config.getWeight());
        return adPlatform;
    }
}
