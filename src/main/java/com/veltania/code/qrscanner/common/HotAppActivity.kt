/*
 * Shows a warm-start splash: a logo animation and a five-second progress sweep run while the
 * screen polls for a cached interstitial ad. finishStart stops both, fills the bar, requests an ad
 * load and closes the activity. VIP users skip polling and finish straight from onCreate. For
 * everyone else, a lifecycle observer restarts the one-second main-handler poll on each resume and
 * cancels it on pause or destroy.
 */
package com.veltania.code.qrscanner.common

import android.animation.ObjectAnimator
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.airbnb.lottie.LottieAnimationView
import com.veltania.code.qrscanner.base.report.ClickReporter
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.ui.AnimateHorizontalProgressBar
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ThreadUtils
import com.telsavio.telsavio.AdsInitializer
import com.telsavio.telsavio.ad.manager.InterstitialAdManager
import com.bribeza.base.app.AppBootstrap

class HotAppActivity : AppCompatActivity() {

    /**
     * Lazy lookup with !!, so it must not be read before setContentView runs.
     */
    private val progressBar: AnimateHorizontalProgressBar by lazy { findViewById<AnimateHorizontalProgressBar>(R.id.progressBar)!! }
    /**
     * Animates through the bar's progress setter, stopping at 95; only finishStart sets 100.
     */
    private val progressAnimator: ObjectAnimator by lazy { ObjectAnimator.ofInt(progressBar, "progress", 0, 95) }
    /**
     * Resume does not reset this count, so pausing does not restart the five-tick budget.
     */
    private var waitedSeconds: Int = 0

    private fun finishStart() {
        findViewById<LottieAnimationView>(R.id.lav_logo)!!.pauseAnimation()
        // The animator is cancelled first so a later frame cannot overwrite the 100 set next.
        progressAnimator.cancel()
        progressBar.progress = 100
        InterstitialAdManager.getInstance().loadAd(this, "ad_scenes_hot_start_app", null)
        finish()
    }

    // Checks once a second for a ready app-open ad and gives up after five tries.
    private val countRunnable =
        object : Runnable {
            override fun run() {
                // The count rises before the checks: runs one to four repost without an ad, and
                // the fifth run finishes regardless.
                waitedSeconds++
                if (InterstitialAdManager.getInstance().hasCachedAd(AppBootstrap.appContext) && AdsInitializer.isAdsEnabled()) {
                    ThreadUtils.getMainHandler().removeCallbacks(this)
                    finishStart()
                } else if (waitedSeconds < 5) {
                    ThreadUtils.getMainHandler().postDelayed(this, 1000L)
                } else {
                    ThreadUtils.getMainHandler().removeCallbacks(this)

                    finishStart()
                }
            }
        }

    private val mLifecycleObserver =
        object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // rescheduleCheck removes any pending post first, so the post from setupAd and
                // this one never both stay queued.
                countRunnable.rescheduleCheck()
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                // Leaves waitedSeconds as it is, so polling resumes where it stopped.
                cancelCheckRunnable()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                cancelCheckRunnable()
            }
        }

    private fun Runnable.rescheduleCheck() {
        ThreadUtils.getMainHandler().removeCallbacks(this)
        ThreadUtils.getMainHandler().postDelayed(this, 1000L)
    }

    private fun cancelCheckRunnable() {
        ThreadUtils.getMainHandler().removeCallbacks(countRunnable)
    }

    private fun setupAd() {
        // The VIP branch registers no observer and calls finish while onCreate is still running.
        if (VipInfoManager.getInstance().obtainVipStatus()) {
            finishStart()
        }else{
            lifecycle.addObserver(mLifecycleObserver)
            countRunnable.rescheduleCheck()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot)
        setupWindow()
        ClickReporter.logHotOpen(0)
        findViewById<LottieAnimationView>(R.id.lav_logo)!!.playAnimation()
        // Five seconds, about as long as the five one-second ticks.
        progressAnimator.duration = 5000L
        progressAnimator.start()
        setupAd()
        val lottie = findViewById<LottieAnimationView>(R.id.lav_logo)!!
        lottie.imageAssetsFolder = "start_anim"
    }

    /**
     * Without a super call, back never closes the screen; it leaves only through finishStart.
     */
    override fun onBackPressed() {
        // Back press is ignored on this screen.
    }


    private fun setupWindow() {
        BarUtils.transparentStatusBar(window)
        BarUtils.setStatusBarLightMode(window, true)
        BarUtils.setStatusBarColor(
            window,
            ContextCompat.getColor(AppBootstrap.appContext, R.color.transparent)
        )
    }

}
