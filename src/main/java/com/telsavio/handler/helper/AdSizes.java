/*
 * Computes AdMob banner sizes from the screen's dimensions in dp and loads banner ads into an
 * AdView. getBannerAdSize turns the display width into dp and hands it to getAdaptiveBannerSize,
 * which asks getScreenDimension for the screen height in dp to cap the banner height.
 * getInlineAdaptiveBannerSize uses the same width but lets the SDK choose the height. loadBannerAd
 * does not use the sizing methods: it checks the ad ID, issues a fresh request and wraps the
 * caller's listener.
 */
package com.telsavio.handler.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.telsavio.handler.handler.FileTremorEstablish_2;

import java.util.UUID;

public class AdSizes extends FileTremorEstablish_2 {

    /**
     * 获取自适应的Ad尺寸
     */
    public static AdSize getBannerAdSize(@NonNull Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates toward zero: 1080 px at density 2.75 gives 392.7, so 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Orientation 0 makes getScreenDimension use the current orientation, so the height cap
        // follows the screen as it is held now; AdSize.INVALID comes back when the screen metrics
        // can't be read.
        return getAdaptiveBannerSize(activity.getBaseContext(),adWidth,50,0);
    }

    /**
     * 加载Banner广告
     * @param adListener 广告监听回调
     * @param adId AdMob广告唯一标识ID
     */
    public static void loadBannerAd(AdView adView, AdListener adListener, String adId) {

        //广告ID被标记时不加载
        if (HaloDialogDropping(adId)) {
            return;
        }

        // A null view, or one whose request is still loading, is left alone, so repeated calls
        // during a load don't stack requests.
        if (adView == null || adView.isLoading()) {
            return;
        }

        //每次都重新加载
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        final String sessionId = UUID.randomUUID().toString();

        // Each call replaces the view's listener; every callback runs the base behavior first,
        // then forwards to the caller's listener only when one was given, since it may be null.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                //点击后标记该广告ID
                BayerBalanceDelivered(adId);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                if (adListener != null) {
                    adListener.onAdFailedToLoad(adError);
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (adListener != null) {
                    adListener.onAdImpression();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }
        });
    }

    /**
     * 获取指定方向下的屏幕高度(dp)，方向为0时使用当前方向
     */
    public static int getScreenDimension(Context context, int orientation) {
        // Returns -1 whenever the context, its resources, metrics or configuration is null;
        // getAdaptiveBannerSize treats -1 as failure.
        if (context == null) {
            return -1;
        }

        if (context.getApplicationContext() != null)
            context = context.getApplicationContext();

        Resources resources = context.getResources();
        if (resources == null) {
            return -1;
        }

        DisplayMetrics outMetrics = resources.getDisplayMetrics();
        if (outMetrics == null) {
            return -1;
        }

        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return -1;
        }

        int configOrientation = configuration.orientation;

        if (orientation == 0) {
            orientation = configOrientation;
        }

        // Orientation values are the Configuration.ORIENTATION_* constants. Matching the current
        // orientation gives the current height; any other value gives the current width, which is
        // the height after rotation. Example: portrait 1080x2340 px at density 2.75 returns 851 dp
        // for portrait and 393 dp for landscape.
        if (orientation == configOrientation) {
            return Math.round(outMetrics.heightPixels / outMetrics.density);
        } else {
            return Math.round(outMetrics.widthPixels / outMetrics.density);
        }
    }

    /**
     * 获取自适应的Banner Ad尺寸
     */
    public static AdSize getAdaptiveBannerSize(Context context,int adWidth, int defaultHeight, int orientation) {

        int screenDp = getScreenDimension(context,orientation);

        if (screenDp == -1) {
            return AdSize.INVALID;
        }

        //高度上限：屏幕高度的15%，且不超过90
        int MAX_HEIGHT = Math.min(90, Math.round(screenDp * 0.15f));
        int calculatedHeight;

        // Width bands: above 655 dp scales by 728x90, 633 to 655 is fixed at 81, 527 to 632 scales
        // by 468x70, 433 to 526 is fixed at 68, and up to 432 scales by 320x90. Example: 392 dp
        // gives 392/320*90 = 110.25, rounded to 110.
        if (adWidth > 655) {
            calculatedHeight = Math.round((float) adWidth / (float) 728
                    * 90f);
        } else if (adWidth > 632) {
            calculatedHeight = 81;
        } else if (adWidth > 526) {
            calculatedHeight = Math.round((float) adWidth / (float) 468
                    * 70f);
        } else if (adWidth > 432) {
            calculatedHeight = 68;
        } else {
            calculatedHeight = Math.round((float) adWidth / (float) 320
                    * 90f);
        }

        // Clamps into the range 50 to MAX_HEIGHT; the outer max runs last, so a cap below 50 still
        // yields 50. Example: 110 on an 851 dp screen (cap 90) becomes 90; a 300 dp screen caps at
        // 45 but returns 50.
        calculatedHeight = Math.max(Math.min(calculatedHeight, MAX_HEIGHT), 50);

        AdSize result = new AdSize(adWidth, calculatedHeight);

        return result;
    }

    /**
     * 获取Inline Adaptive尺寸
     */
    public static AdSize getInlineAdaptiveBannerSize(@NonNull Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Unlike getBannerAdSize, no height cap applies here; the SDK picks the height for the
        // current orientation.
        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity.getBaseContext(),adWidth);
    }
}
