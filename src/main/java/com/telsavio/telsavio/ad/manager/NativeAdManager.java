package com.telsavio.telsavio.ad.manager;

public class NativeAdManager extends BaseAdManager {

    private static NativeAdManager instance;
    private com.telsavio.telsavio.helper.FileTremorEstablish_2 helper;

    public static synchronized NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public NativeAdManager() {
        // 100000 is the default type; the other constructor accepts any type code handled by
        // getPlatformConfigs.
        this(100000);
    }

    public NativeAdManager(int adType) {
        super(adType);
    }

    // 广告整合类型
    private int getRemoteType() {
        return com.telsavio.telsavio.cloud.FarsiMetricsPresentation_2.FlipCascadeDistributing().ShearSignerFootnote().FileTremorEstablish();
    }

    @Override
    public com.telsavio.telsavio.ad.platform.FarsiMetricsPresentation_2 createPlatformAd(DorviZo.FarsiMetricsPresentation_2 cfg) {

        com.telsavio.telsavio.ad.platform.admob.interstitial.QuotaOptionDestination_2 p = null;

        // Only configs of type 100001 that pass the util check yield a platform; all others return
        // null.
        if (cfg.FileTremorEstablish() == 100001 && com.telsavio.telsavio.util.FarsiMetricsPresentation_2.YearsScalingAdvances(cfg.ShearSignerFootnote())) {
            p = new com.telsavio.telsavio.ad.platform.admob.interstitial.QuotaOptionDestination_2();
        }
        if (p == null)
            return null;

        return fillPlatform(p, cfg);
    }
}
