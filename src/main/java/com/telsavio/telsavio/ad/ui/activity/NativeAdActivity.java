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
import com.telsavio.telsavio.FileTremorEstablish_2;

public class NativeAdActivity extends AppCompatActivity implements View.OnClickListener  {

    /**
     * Starts the activity from any context; FLAG_ACTIVITY_NEW_TASK is required when the context is
     * not an activity. Any launch failure is printed and swallowed, so callers never see an
     * exception.
     */
    public static void EastExistsDisposition(Context context) {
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
    private RevTargetEntitled.YearsScalingAdvances_2 adTracker;

    private void loadAd() {
        ViewGroup frameViewContainer = findViewById(FileTremorEstablish_2.BuddyRatingsForwards_2.frame_full_view_container);

        // The ad comes from a shared static field. Without it there is nothing to show, so the
        // screen closes before adUnitId and the tracker are assigned.
        nativeAd = com.telsavio.telsavio.ad.platform.admob.nativead.FileTremorEstablish_2.RedPausedEnvironments;
        if (nativeAd == null) {
            closeAd();
            return;
        }
        adCacheId = com.telsavio.telsavio.ad.platform.admob.nativead.FileTremorEstablish_2.AlertInsertsSpecifying;
        adUnitId = com.telsavio.telsavio.ad.platform.admob.nativead.FileTremorEstablish_2.NeverAnswerIdentity;
        platformType = com.telsavio.telsavio.ad.platform.admob.nativead.FileTremorEstablish_2.FindBannerSuccessful;

        adTracker = com.telsavio.telsavio.ad.platform.admob.nativead.OwnerPatternInterpolate_2.HaloDialogDropping(adUnitId);

        try {
            com.telsavio.telsavio.ad.ui.FarsiMetricsPresentation_2 presentation = new com.telsavio.telsavio.ad.ui.FarsiMetricsPresentation_2();
            boolean isUnified   = presentation.HaloDialogDropping(nativeAd);
            NativeAdView adView = null;

            // A non-empty store value selects one builder and binder pair, anything else the
            // other; both receive the isUnified result.
            if (!TextUtils.isEmpty(nativeAd.getStore())) {
                adView = presentation.FarsiMetricsPresentation(getApplicationContext(), isUnified);
                presentation.ShearSignerFootnote(nativeAd, adView, isUnified);
            } else {
                adView = presentation.YearsScalingAdvances(getApplicationContext(), isUnified);
                presentation.QuotaOptionDestination(nativeAd, adView);
            }
            frameViewContainer.removeAllViews();
            frameViewContainer.addView(adView);
        } catch (Exception e) {
            closeAd();
            return;
        } catch (Throwable e) {
            closeAd();
        }

        // Reached after the ad view has been attached to the container.
        if (adTracker != null) {
            adTracker.QuotaOptionDestination(adCacheId, platformType, adUnitId);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {

        // If the base onCreate fails, the activity finishes and returns before any view is set.
        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable ignored) {
            finish();
            ignored.printStackTrace();
            return;
        }

        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(com.telsavio.telsavio.init.FarsiMetricsPresentation_2.FarsiMetricsPresentation()));
        }

        setContentView(FileTremorEstablish_2.SoftSecondsInterlace_2.native_ad_full_screen_layout);
        findViewById(FileTremorEstablish_2.BuddyRatingsForwards_2.iv_admob_native_close).setOnClickListener(this);

        loadAd();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every exit path comes here: the ad is destroyed, the close is reported, and only then is the
     * activity finished.
     */
    private void closeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        if (adTracker != null) {
            adTracker.ShearSignerFootnote(adCacheId, platformType, adUnitId);
        }

        com.telsavio.telsavio.ad.platform.admob.nativead.FileTremorEstablish_2.PanExportAltimeter(adUnitId);

        finish();
    }

    /**
     * Skips the default back handling so the ad is released through closeAd.
     */
    @Override public void onBackPressed() {
        closeAd();
    }

    @Override public void onClick(View v) {
        int i = v.getId();
        if (i == FileTremorEstablish_2.BuddyRatingsForwards_2.iv_admob_native_close) {
            closeAd();
        }
    }
}
