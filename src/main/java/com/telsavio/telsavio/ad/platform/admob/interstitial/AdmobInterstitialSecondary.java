package com.telsavio.telsavio.ad.platform.admob.interstitial;

public class AdmobInterstitialSecondary extends AdmobInterstitialAdapter {

    @Override
    public String FlipCascadeDistributing() {
        // Passed as placementId to InterstitialCache.create; HaloDialogDropping is the unit id.
        return FileTremorEstablish;
    }

    @Override
    public String HaloDialogDropping() {
        return FarsiMetricsPresentation;
    }
}
