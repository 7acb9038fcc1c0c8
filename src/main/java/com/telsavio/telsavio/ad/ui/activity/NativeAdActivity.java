/*
 * Shows a full-screen AdMob native ad that was placed in static fields of AdmobNativeRegistry
 * before this activity starts. onCreate sets the status bar colour and layout, then loadAd copies
 * the ad, cache id, unit id and platform from the registry, builds either an app-style or a
 * content-style view, and reports the show. A missing ad, a failure while building the view, a
 * back press and the close icon all go through closeAd. closeAd destroys the ad, reports the
 * close, clears the registry slot and finishes.
 */
package com.telsavio.telsavio.ad.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telsavio.telsavio.ad.listener.AdShowListener;
import com.telsavio.telsavio.ad.platform.admob.nativead.AdmobNativeRegistry;
import com.telsavio.telsavio.ad.ui.NativeAdViewBinder;
import com.telsavio.telsavio.init.AdUiConfig;
import com.veltania.qr.code.scanner.reader.R;

public class NativeAdActivity extends AppCompatActivity implements View.OnClickListener  {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers launch this from a non-activity context such as the
     * application; any launch failure is only printed.
     */
    public static void start(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, NativeAdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private NativeAd nativeAd;

    private String adCacheId;
    private String adUnitId;
    private String platformType;
    private AdShowListener adTracker;

    private void loadAd() {
        ViewGroup frameViewContainer = findViewById(R.id.frame_full_view_container);

        // If the registry slot is empty, closeAd runs while adTracker and adUnitId are still null,
        // so it only clears the registry for a null unit id and finishes.
        nativeAd = AdmobNativeRegistry.fullScreenAd;
        if (nativeAd == null) {
            closeAd();
            return;
        }
        adCacheId = AdmobNativeRegistry.fullScreenCacheId;
        adUnitId = AdmobNativeRegistry.fullScreenUnitId;
        platformType = AdmobNativeRegistry.fullScreenPlatform;

        adTracker = AdmobNativeRegistry.getShowListener(adUnitId);

        try {
            NativeAdViewBinder presentation = new NativeAdViewBinder();
            boolean isUnified   = presentation.isVertical(nativeAd);
            NativeAdView adView = null;

            // A non-empty store value selects the app layout, which also receives the vertical
            // flag; otherwise the content layout is used.
            if (!TextUtils.isEmpty(nativeAd.getStore())) {
                adView = presentation.createAppView(getApplicationContext(), isUnified);
                presentation.bindAppView(nativeAd, adView, isUnified);
            } else {
                adView = presentation.createContentView(getApplicationContext(), isUnified);
                presentation.bindContentView(nativeAd, adView);
            }
            frameViewContainer.removeAllViews();
            frameViewContainer.addView(adView);
        } catch (Exception e) {
            closeAd();
            return;
        } catch (Throwable e) {
            closeAd();
            return;
        }

        if (adTracker != null) {
            adTracker.onAdShowed(adCacheId, platformType, adUnitId);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {

        // If the base onCreate throws, the activity finishes before any layout exists, so loadAd
        // never runs.
        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable ignored) {
            finish();
            ignored.printStackTrace();
            return;
        }

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(AdUiConfig.statusBarColor));
        }

        setContentView(R.layout.native_ad_full_screen_layout);
        findViewById(R.id.iv_admob_native_close).setOnClickListener(this);

        loadAd();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    private void closeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        if (adTracker != null) {
            adTracker.onAdClosed(adCacheId, platformType, adUnitId);
        }

        AdmobNativeRegistry.clearFullScreen(adUnitId);

        finish();
    }

    /**
     * Overridden so leaving by back also destroys the ad and reports the close, the same as the
     * close icon.
     */
    @Override public void onBackPressed() {
        closeAd();
    }

    @Override public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_admob_native_close) {
            closeAd();
        }
    }
}
