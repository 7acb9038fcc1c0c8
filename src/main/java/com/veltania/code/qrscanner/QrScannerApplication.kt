/*
 * Sets up the app process at launch and watches for returns from the background to show a hot
 * start screen. onCreate first initialises utilities, the bootstrap library and VIP state in every
 * process. It then starts the services that run only in the main process, followed by startup,
 * skins and notification channels. A foreground listener sets a pending flag when the app goes to
 * the background. The next time a BaseActivity other than SplashActivity comes forward, the
 * listener runs the hot start hook and, unless allowHotSplash was cleared, preloads an
 * interstitial and opens HotAppActivity.
 */
package com.veltania.code.qrscanner

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.veltania.code.qrscanner.base.base.BaseActivity
import com.veltania.code.qrscanner.base.notify.NotificationHelper
import com.veltania.code.qrscanner.common.AppStartupInitializer
import com.veltania.code.qrscanner.constants.AppIdConstants
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.ad.AdInitializer
import com.veltania.code.qrscanner.common.HotAppActivity
import com.veltania.code.qrscanner.ui.SwitchButton
import com.syderix.skin.SkinManager
import com.syderix.skin.SkinResources
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telsavio.telsavio.helper.AdActivityTracker
import com.telsavio.handler.hotsplash.HotSplashState
import com.telsavio.telsavio.AdsInitializer
import com.telsavio.telsavio.ad.manager.InterstitialAdManager
import com.bribeza.base.app.AppBootstrap

class QrScannerApplication : Application() {

    private fun initHotSplash() {
        // Turns off LogUtils output for the process.
        LogUtils.getConfig().setLogSwitch(false)
        // pending starts false, so the first foreground after a cold launch does nothing. The flag
        // stays true through foregrounds of SplashActivity or of screens that are not
        // BaseActivity, so the next BaseActivity still handles the return.
        AdActivityTracker.register(this, object : AdActivityTracker.ForegroundListener {
            private var pending = false

            override fun onForeground(activity: Activity) {
                if (activity is BaseActivity && activity !is SplashActivity && pending) {
                    pending = false
                    AppStartupInitializer.onHotStart(activity)
                    // A cleared flag is reset here, so the skip applies to exactly one return.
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
        // No hot screen opens before the ad SDK is initialised, nor while HotSplashState reports
        // one already showing.
        if (!AdsInitializer.isInitialized()) return

        if (HotSplashState.isShowing()) {
            return
        }

        InterstitialAdManager.getInstance().loadAds(activity)

        val intent = Intent(activity, HotAppActivity::class.java)
        ActivityUtils.startActivity(activity, intent)
    }

    override fun onCreate() {
        super.onCreate()
        // Utils.init runs first because the blankj helpers used below, such as ProcessUtils and
        // ActivityUtils, read the Application it stores.
        initUtils()
        AppBootstrap.InitConfig()
            .withApplication(this)
            .withStore()
            .withReferrer()
            .withCompletion()
            .withExtraConfig()
            .install()
        VipInfoManager.getInstance().init(this)
        // Firebase, Crashlytics, hot splash monitoring and ad preloading are set up only when
        // ProcessUtils.isMainProcess() returns true. Otherwise allowHotSplash
        // has no effect.
        if (ProcessUtils.isMainProcess()) {
            FirebaseApp.initializeApp(applicationContext)
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
            initHotSplash()
            AdInitializer.init(this)
        }
        // AppStartupInitializer reads the version code from here.
        AppIdConstants.appId = AppConstants.VERSION_CODE
        AppStartupInitializer.init(this)
        // Registers a handler for the skin key sb_checked_color that recolours each SwitchButton
        // with the skin colour and redraws it; other view types are left alone. This handler is
        // registered before SkinManager.init is called.
        SkinManager.addSkinPaths(listOf("sb_checked_color")) { key, view, skinAvailableState, skinName ->
            if (key == "sb_checked_color") {
                // 处理 SwitchButton
                if (view is SwitchButton) {
                    view.setCheckedColor(
                        SkinResources.instance.getColor(skinAvailableState)
                    )
                    view.invalidate()
                }
            }
        }
        SkinManager.init(this)
        // Notification channels are created in every process, not only the main one.
        NotificationHelper.createChannels(this)
    }
}
