package com.telsavio.telsavio.ad.manager;

import android.text.TextUtils;

import com.telsavio.telsavio.ad.platform.admob.reward.AdmobRewardPlatform;

import com.telsavio.telsavio.ad.bean.AdUnitConfig;

/**
 * Rewarded ad manager, with its own singleton.
 */
public class RewardAdManager extends BaseAdManager {

    private static RewardAdManager instance;

    public RewardAdManager() {
        // 110000 selects the reward configs in getPlatformConfigs.
        super(110000);
    }

    public synchronized static RewardAdManager getInstance() {
        if (instance == null) {
            instance = new RewardAdManager();

        }
        return instance;
    }

    @Override
    public com.telsavio.telsavio.ad.platform.AdPlatform createPlatformAd(AdUnitConfig config) {
        com.telsavio.telsavio.ad.platform.AdPlatform ad = null;
        switch (config.getId()) {
            case 110001:
                // Admob广告
                if (!TextUtils.isEmpty(config.getUnit())) {
                    ad = new AdmobRewardPlatform();
                }
                break;
            // 110004 (Pangle), 110006 (is) and 110009 (Adx): those platforms stay out of the build.
        }

        if (ad == null) {
            return null;
        }

        // The config's fields are copied as for every other manager.
        return fillPlatform(ad, config);
    }

}
