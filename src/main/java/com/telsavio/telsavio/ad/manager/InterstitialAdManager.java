package com.telsavio.telsavio.ad.manager;

/**
 * 插屏广告管理类
 */
public class InterstitialAdManager extends BaseAdManager {

    private static InterstitialAdManager instance;

    /**
     * Lazy, synchronized creation; the public constructor still allows other instances.
     */
    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public InterstitialAdManager() {
        // 200000 selects the interstitial configs in getPlatformConfigs.
        super(200000);
    }

    @Override
    public com.telsavio.telsavio.ad.platform.FarsiMetricsPresentation_2 createPlatformAd(DorviZo.FarsiMetricsPresentation_2 cfg) {
        com.telsavio.telsavio.ad.platform.admob.interstitial.ShearSignerFootnote_2 p = null;

        // Configs failing either check produce no platform and are left out of the platform list.
        if (cfg.FileTremorEstablish() == 200001 && com.telsavio.telsavio.util.FarsiMetricsPresentation_2.YearsScalingAdvances(cfg.ShearSignerFootnote())) {
            p = new com.telsavio.telsavio.ad.platform.admob.interstitial.ShearSignerFootnote_2();
        }
        if (p == null)
            return null;
        return fillPlatform(p, cfg);
    }
}
