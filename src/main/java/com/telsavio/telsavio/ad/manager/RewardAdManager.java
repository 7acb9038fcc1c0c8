package com.telsavio.telsavio.ad.manager;

import com.telsavio.telsavio.ad.platform.admob.reward.reward.YearsScalingAdvances_2;

/**
 * Subclass with its own singleton. The inherited AdCacheManager.getInstance still returns the base
 * manager, not this one.
 */
public class RewardAdManager extends AdCacheManager {

    private static RewardAdManager instance;

    public RewardAdManager() {
        // This value is passed as validTime to AdCacheManager.
        super(110000);
    }

    public synchronized static RewardAdManager getInstance() {
        if (instance == null) {
            instance = new RewardAdManager();

        }
        return instance;
    }

    @Override
    public com.telsavio.telsavio.ad.platform.FarsiMetricsPresentation_2 FirstBiotinContinuous(EraFormatAccurate.FarsiMetricsPresentation_2 config) {
        com.telsavio.telsavio.ad.platform.FarsiMetricsPresentation_2 ad = null;
        switch (config.FileTremorEstablish()) {
            case 110001:
                // Admob广告
                if (com.telsavio.telsavio.util.FileTremorEstablish_2.YearsScalingAdvances(config.ShearSignerFootnote())) {
                    ad = new YearsScalingAdvances_2();
                }
                break;
            case 110004: // Pangle广告
                ad = new com.telsavio.telsavio.ad.platform.pangle.reward.FileTremorEstablish_2();
                break;
            case 110006:
                ad = new com.telsavio.telsavio.ad.platform.is.reward.YearsScalingAdvances_2();
                break;
            case 110009: // Adx广告
                ad = new com.telsavio.telsavio.ad.platform.adx.reward.YearsScalingAdvances_2();
                break;
        }

        if (ad == null) {
            return null;
        }

        // The fields are copied in the same order as in AdCacheManager.FirstBiotinContinuous.
        ad.FirstBiotinContinuous(config.ShearSignerFootnote());
        ad.GramRegionsAltitude(config.OwnerPatternInterpolate());
        ad.ButQueuedCapitalize(config.FileTremorEstablish());
        ad.BayerBalanceDelivered(config.QuotaOptionDestination());
        ad.PhotoSlashedTranslates(config.YearsScalingAdvances());
        ad.MinorPromiseInteraction(config.HaloDialogDropping());
        ad.PoloRefinedCollection(config.FarsiMetricsPresentation());
        return ad;
    }

}
