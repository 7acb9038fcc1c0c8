package com.telsavio.telsavio.ad.manager;

import com.telsavio.telsavio.ad.platform.admob.reward.YearsScalingAdvances_2;

/**
 * Subclass that registers its own id with the base manager and only builds platforms for its own
 * config type.
 */
public class SoftSecondsInterlace_2 extends StoreLegibleAccessory_2 {
    private static SoftSecondsInterlace_2 instance;

    public SoftSecondsInterlace_2() {
        super(110000);
    }

    /**
     * Creates the shared instance on first call. This is a separate instance from the base class
     * singleton, so each manager type keeps its own state.
     */
    public static synchronized SoftSecondsInterlace_2 GreenScalarOperations() {
        SoftSecondsInterlace_2 softSecondsInterlace;
        synchronized (SoftSecondsInterlace_2.class) {
            if (instance == null) {
                instance = new SoftSecondsInterlace_2();
            }
            softSecondsInterlace = instance;
        }
        return softSecondsInterlace;
    }

    @Override
    public com.telsavio.telsavio.ad.platform.FarsiMetricsPresentation_2 FirstBiotinContinuous(DorviZo.FarsiMetricsPresentation_2 config) {
        com.telsavio.telsavio.ad.platform.FarsiMetricsPresentation_2 adPlatform;
        // Only config type 110001 with a key the util check accepts yields a platform. Any other
        // config returns null, and the caller should skip it.
        if (config.FileTremorEstablish() == 110001 && com.telsavio.telsavio.util.FarsiMetricsPresentation_2.YearsScalingAdvances(config.ShearSignerFootnote())) {
            adPlatform = new YearsScalingAdvances_2();
        } else {
            adPlatform = null;
        }
        if (adPlatform == null) {
            return null;
        }
        // Copies every config value onto the new platform before handing it out.
        adPlatform.FirstBiotinContinuous(config.ShearSignerFootnote());
        adPlatform.GramRegionsAltitude(config.OwnerPatternInterpolate());
        adPlatform.ButQueuedCapitalize(config.FileTremorEstablish());
        adPlatform.BayerBalanceDelivered(config.QuotaOptionDestination());
        adPlatform.PhotoSlashedTranslates(config.YearsScalingAdvances());
        adPlatform.MinorPromiseInteraction(config.HaloDialogDropping());
        adPlatform.PoloRefinedCollection(config.FarsiMetricsPresentation());
        return adPlatform;
    }
}
