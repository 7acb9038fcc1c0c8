/*
 * Shows the launch screen while it waits a few seconds for an interstitial ad to be cached, then
 * moves on. onCreate starts the ad load and a progress animation. It then either navigates at once
 * for VIP users or starts a poll that runs once per second. The poll limit and the animation
 * length both depend on isShowGuide: 7 checks and 7.5 s with it, 9 checks and 9.5 s without it.
 * navigateNext stops the animation, fills the bar, opens the guide, home or the push target, and
 * finishes the activity.
 */
package com.veltania.code.qrscanner

import android.animation.ObjectAnimator
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.airbnb.lottie.LottieAnimationView
import com.veltania.code.qrscanner.base.base.BaseActivity
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.common.AppStartupInitializer
import com.veltania.code.qrscanner.fcm.FcmMessageHandler
import com.veltania.code.qrscanner.guide.GuideActivity
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.ui.AnimateHorizontalProgressBar
import com.veltania.qr.code.scanner.reader.R
import com.telsavio.telsavio.ad.manager.InterstitialAdManager
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils

class SplashActivity : BaseActivity() {

    private val progressBar: AnimateHorizontalProgressBar? by lazy {
        findViewById<AnimateHorizontalProgressBar?>(R.id.progressBar)
    }

    /**
     * Animates the bar only from 0 to 95; navigateNext then sets it to 100.
     */
    private val progressAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofInt(progressBar, "progress", 0, 95)
    }

    private var checkCount = 0

    /**
     * Lazy, so it is read once and shared by the poll limit and the animation duration.
     */
    private val isShowGuide: Boolean by lazy {
        AdShowManager.shouldApplyEnabledConfig()
    }

    private fun scheduleNextCheck() {
        //未显示引导页时，记录余量至多2，保证总时长小于10s
        val limit = if (isShowGuide) 7 else 9
        // Example without the guide: the limit is 9, so checks run at about 1 s, 2 s and on up to
        // 9 s. If an ad is cached at the third check, the screen navigates at about 3 s. Otherwise
        // the ninth check makes checkCount 9, which is not below 9, and it navigates anyway.
        ThreadUtils.getMainHandler().postDelayed({
            // Stops the chain once the activity is closing, so no navigation follows a finish.
            if (isFinishing || isDestroyed) return@postDelayed
            checkCount++
            if (InterstitialAdManager.getInstance().hasCachedAd(AppBootstrap.appContext)) {
                navigateNext()
            } else if (checkCount < limit) {
                scheduleNextCheck()
            } else {
                navigateNext()
            }
        }, 1000)
    }

    private fun navigateNext() {
        val mainIntent = Intent(this, HomeActivity::class.java)
        progressAnimator.cancel()
        progressBar?.setProgress(100)
        // The guide opens only when isShowGuide is true and the cached flag
        // sp_key_scan_start_guide is true; the flag defaults to true when it was never stored.
        val target = if (isShowGuide && CacheManager.getBoolean("sp_key_scan_start_guide", true)) Intent(
            this,
            GuideActivity::class.java
        ) else mainIntent
        // A launch from a push notification carries its action: that page opens instead.
        if (!FcmMessageHandler.handleBundle(intent.extras, this)) {
            ActivityUtils.startActivity(this, target)
        }
        // The splash finishes in every case, whichever page opened.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppStartupInitializer.onColdStart(this)
        // Starts loading the interstitial that the poll checks for.
        InterstitialAdManager.getInstance().loadAds(
            this
        )
        try {
            val nm =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Clears all of this app's notifications; any failure is ignored.
            nm.cancelAll()
        } catch (e: Exception) {

        }
        EventReporter.logEvent(this, "splash", Bundle())
        setContentView(R.layout.activity_splash)
        // This must follow setContentView, because the lazy animator resolves progressBar, and its
        // findViewById needs the layout.
        progressAnimator.setDuration(if (isShowGuide) 7500L else 9500L)
        progressAnimator.start()

        // VIP users skip the ad wait and leave at once.
        if (VipInfoManager.getInstance().obtainVipStatus()) {
            navigateNext()
        } else {
            scheduleNextCheck()
        }


        val lavLogo = findViewById<LottieAnimationView>(R.id.lav_logo)
        // The Lottie view loads its images from the start_anim assets folder.
        lavLogo?.setImageAssetsFolder("start_anim")

    }

}
