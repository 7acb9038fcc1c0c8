/*
 * Holds one AdMob NativeAd after load() and gives it two ways onto the screen. show() parks the ad
 * and its ids in AdmobNativeRegistry's static full-screen slot and starts NativeAdActivity.
 * inflateAd() binds the ad into a NativeAdView placed in the caller's container. Both paths do
 * nothing until load() has set the ad. Both register the show listener under the unit id in the
 * registry, so a later show of the same unit replaces the earlier listener.
 */
package com.telsavio.telsavio.ad.platform.admob.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telsavio.telsavio.ad.bean.INativeAdObject;
import com.telsavio.telsavio.ad.listener.AdShowListener;
import com.telsavio.telsavio.ad.ui.NativeAdViewBinder;
import com.telsavio.telsavio.ad.ui.activity.NativeAdActivity;
import com.veltania.qr.code.scanner.reader.R;

/**
 * One loaded AdMob native ad: shown full screen by NativeAdActivity, or inflated into a screen's
 * own container.
 */
public class AdmobNativeAdUnit extends INativeAdObject<NativeAd> {

    @Override
    public void load(NativeAd adInstance, String adUnitId, String placement, int sourceId) {
        this.adUnitId = adUnitId;
        this.placementKey = placement;
        setSourceId(sourceId);
        this.loadedTimeMillis = System.currentTimeMillis();
        this.adInstance = adInstance;
    }

    @Override
    public void show(Context context, String placement, AdShowListener listener) {
        if (adInstance == null) return;
        // The registry has a single full-screen slot, so a second show before the first screen
        // closes overwrites it; adType goes in as the cache id.
        AdmobNativeRegistry.fullScreenAd = adInstance;
        AdmobNativeRegistry.fullScreenCacheId = adType;
        AdmobNativeRegistry.fullScreenUnitId = adUnitId;
        AdmobNativeRegistry.fullScreenPlatform = "admob";
        AdmobNativeRegistry.setShowListener(adUnitId, listener);
        NativeAdActivity.start(context);
    }

    @Override
    public void inflateAd(@NonNull Context context, String placementId, ViewGroup container, int layoutId, AdShowListener callback) {
        if (adInstance == null || container == null) return;
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(layoutId, container, false);
        new NativeAdViewBinder().bindContentView(adInstance, adView);
        // Clearing first leaves this ad as the container's only child and drops any ad view put
        // there before.
        container.removeAllViews();
        container.addView(adView);
        AdmobNativeRegistry.setShowListener(adUnitId, callback);
        registerAdView(container, adView, placementId, callback);
    }

    @Override
    public void loadAd(@NonNull Context context, String placementId, ViewGroup container, AdShowListener callback) {
        // Nothing is fetched here: the already loaded ad is inflated with the fixed unified
        // layout.
        inflateAd(context, placementId, container, R.layout.custom_admob_native_unified, callback);
    }
}
