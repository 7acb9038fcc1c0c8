package com.telsavio.telsavio.ad.platform.admob.interstitial;

public class AdmobInterstitialPrimary extends AdmobInterstitialAdapter {


    @Override
    public String getPlacement() {
        // Passed as placementId to InterstitialCache.create; getAdUnitId is the unit id.
        return placement;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }
}
