package com.veltania.code.qrscanner

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.veltania.code.qrscanner.base.base.BaseActivity
import com.veltania.code.qrscanner.base.notify.NotifyManager
import com.veltania.code.qrscanner.base.util.ActivityUtil
import com.veltania.code.qrscanner.common.AdPreloader
import com.veltania.code.qrscanner.common.HotAppActivity
import com.veltania.code.qrscanner.ui.SwitchButton
import com.syderix.skin.SkinManager
import com.syderix.skin.utils.SkinColorUtils
import com.blankj.utilcode.util.HoverMarqueeAdjustable_2
import com.blankj.utilcode.util.Utils
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telsavio.handler.hotsplash.HotSplashMonitor
import com.telsavio.handler.hotsplash.HotSplashState
import com.telsavio.telsavio.AdSdk
import com.bribeza.base.app.AppConfig
import com.bribeza.base.util.DebugUtils

class QrScannerApplication : Application() {

    /**
     * Each return from background arms one check. It fires on the next BaseActivity to come
     * forward other than SplashActivity, so a return through the splash or a non-BaseActivity
     * screen leaves it armed.
     */
    private fun initHotSplash() {
        DebugUtils.setDebugMode(false)
        HotSplashMonitor.register(this, object : HotSplashMonitor.Callback {
            private var pending = false

            override fun onForeground(activity: Activity) {
                if (activity is BaseActivity && activity !is SplashActivity && pending) {
                    pending = false
                    // A false flag uses up this one return without showing the hot app screen,
                    // then turns showing back on for the next return.
                    if (!allowHotSplash) {
                        allowHotSplash = true
                    } else {
                        showHotAppIfNeeded(activity)
                    }
                }
            }

            override fun onBackground() {
                pending = true
            }
        })
    }

    private fun initUtils() {
        Utils.init(this)
    }

    companion object {
        // When false, the next return to the foreground skips the hot app screen once.
        var allowHotSplash = true
    }

    private fun showHotAppIfNeeded(activity: Activity) {
        // Skips when the ad SDK isn't initialized or a hot splash is already on screen, so two
        // such screens never stack.
        if (!AdSdk.isInitialized()) return

        if (HotSplashState.isShowing()) {
            return
        }

        AdPreloader.preloadHotAd(activity)

        val intent = Intent(activity, HotAppActivity::class.java)
        ActivityUtil.startActivity(activity, intent)
    }

    override fun onCreate() {
        super.onCreate()
        AppConfig.Builder()
            .setApplication(this)
            .enableDebugLog()
            .enableCrashHandler()
            .setupCloudConfig()
            .setupReporter()
            .build()
        initUtils()
        // Firebase, Crashlytics, hot splash monitoring and ad preloading are set up only when
        // HoverMarqueeAdjustable_2.QuotaOptionDestination() returns true. Otherwise allowHotSplash
        // has no effect.
        if (HoverMarqueeAdjustable_2.QuotaOptionDestination()) {
            FirebaseApp.initializeApp(applicationContext)
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
            initHotSplash()
            AdPreloader.init(this)
        }
        // Only SwitchButton views react to sb_checked_color. Other views under that key are left
        // unchanged.
        SkinManager.registerAttrHandler(listOf("sb_checked_color")) { key, view, skinAvailableState, skinName ->
            if (key == "sb_checked_color") {
                // 处理 SwitchButton
                if (view is SwitchButton) {
                    view.setCheckedColor(
                        SkinColorUtils.getColor(skinAvailableState)
                    )
                    // invalidate() requests a redraw with the new checked color.
                    view.invalidate()
                }
            }
        }
        SkinManager.init(this)
        NotifyManager.init(this)
    }
}
