/*
 * Loads one AdMob banner into a screen's container and reports how the load went. The size helpers
 * give the AdSize a caller passes to loadBanner. loadBanner hides the container when ads are off.
 * Otherwise it puts the AdView in the container, shows the container only once an ad loads, and
 * hides it again on failure. Each outcome goes to AdReportHelper with the unit, placement and
 * scene.
 */
package com.veltania.code.qrscanner.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.telsavio.telsavio.AdsInitializer
import com.telsavio.telsavio.ad.report.AdReportHelper

/**
 * The screens' banner: one AdView put in the screen's container, shown once it fills and hidden
 * when it does not or when ads are off (VIP).
 */
object BannerAdManager {

    /**
     * A null activity gets the fixed BANNER size; otherwise AdSizeProvider picks it.
     */
    fun getAdSize(activity: Activity?): AdSize =
        if (activity == null) AdSize.BANNER else AdSizeProvider.getAdSize(activity)

    fun getBannerSize(activity: Activity?): AdSize = getAdSize(activity)

    /**
     * The activity is ignored, so the result is always MEDIUM_RECTANGLE.
     */
    fun getBigBannerSize(activity: Activity?): AdSize = AdSize.MEDIUM_RECTANGLE

    fun loadBanner(adView: AdView, container: ViewGroup, adSize: AdSize, unitId: String, placement: String, scene: String) {
        // With ads off, the AdView is never attached or loaded.
        if (!AdsInitializer.isAdsEnabled()) {
            container.visibility = View.GONE
            return
        }
        adView.adUnitId = unitId
        adView.setAdSize(adSize)
        // Clearing first leaves this AdView as the container's only child, even when the same
        // container is loaded again.
        container.removeAllViews()
        container.addView(adView)
        // The listener is set before loadAd so that the load's outcome reaches it.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                container.visibility = View.VISIBLE
                AdReportHelper.trackAdEvent(container.context, "ad_load_success", "platform", "admob",
                    "unit_id", unitId, "placement", placement, "scene", scene)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                container.visibility = View.GONE
                // A no-fill error is reported under its own event name, apart from other failures.
                AdReportHelper.trackAdEvent(container.context,
                    if (loadAdError.code == AdRequest.ERROR_CODE_NO_FILL) "ad_load_no_fill" else "ad_load_failed",
                    "platform", "admob", "unit_id", unitId, "placement", placement, "scene", scene,
                    "code", loadAdError.code, "msg", loadAdError.message)
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }
}
