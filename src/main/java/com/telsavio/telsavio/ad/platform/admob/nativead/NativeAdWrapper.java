/*
 * Holds the AdLoader used for requests, the last native ad it produced and an id tag. loadAd and
 * isLoading forward to the loader, and until setLoader is called they do nothing or report false.
 */
package com.telsavio.telsavio.ad.platform.admob.nativead;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * NativeAdWrapper: holds an AdMob native ad and the loader that requests it.
 */
public class NativeAdWrapper {

    private NativeAd nativeAd;
    private AdLoader loader;
    private String adUnitId;

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * AdMobNativeAd sets this to the per-request UUID, not the AdMob unit id.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public AdLoader getLoader() {
        return loader;
    }

    public void loadAd(AdRequest request) {
        if (loader != null && request != null) {
            this.loader.loadAd(request);
        }
    }

    public boolean isLoading() {
        if (loader == null) {
            return false;
        }
        return loader.isLoading();
    }

    public void setLoader(AdLoader loader) {
        this.loader = loader;
    }

    public boolean hasNativeAd() {
        return (nativeAd != null);
    }
}
