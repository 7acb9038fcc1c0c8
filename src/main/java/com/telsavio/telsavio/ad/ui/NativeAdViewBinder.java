package com.telsavio.telsavio.ad.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telsavio.telsavio.init.AdUiConfig;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Builds the view of a native ad and fills it: an app ad (one with a store) gets the app layout,
 * upright or wide after its media, any other ad the web layout (layouts as AdUiConfig holds them).
 */
public class NativeAdViewBinder {

    public boolean isVertical(NativeAd nativeAd) {
        return nativeAd.getMediaContent() != null && nativeAd.getMediaContent().getAspectRatio() < 1f;
    }

    public NativeAdView createAppView(Context context, boolean vertical) {
        return inflate(context, vertical ? AdUiConfig.appVerticalLayout : AdUiConfig.appLayout);
    }

    public void bindAppView(NativeAd nativeAd, NativeAdView adView, boolean vertical) {
        bindContentView(nativeAd, adView);
    }

    public NativeAdView createContentView(Context context, boolean vertical) {
        return inflate(context, vertical ? AdUiConfig.webVerticalLayout : AdUiConfig.webLayout);
    }

    public void bindContentView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.native_ad_headline));
        adView.setBodyView(adView.findViewById(R.id.native_ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.native_ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }

    private NativeAdView inflate(Context context, int layoutId) {
        return (NativeAdView) LayoutInflater.from(context).inflate(layoutId, null);
    }
}
