/*
 * Drives AdShowManager with ads switched on and checks two shows that return false with no side
 * effects. A cold-start show with nothing cached fires no listener callback and leaves the hot
 * splash off, and a scene set to 0 stores no count. The listener only appends "showed" or "closed"
 * to events, so an empty list proves neither callback ran.
 */
package com.veltania.code.qrscanner.base.cloud

import android.app.Activity
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager
import com.telsavio.handler.hotsplash.HotSplashState
import com.telsavio.telsavio.AdsInitializer
import com.telsavio.telsavio.ad.listener.AdShowListener
import com.telsavio.telsavio.ad.manager.InterstitialAdManager
import com.veltania.code.qrscanner.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class AdShowManagerTest {
    /**
     * JUnit 4 builds a new test instance for each test, so this list starts empty every time.
     */
    private val events = mutableListOf<String>()
    private val listener = object : AdShowListener {
        override fun onAdShowed(adPlatform: String?, adType: String?, msg: String?) { events.add("showed") }
        override fun onAdClosed(adPlatform: String?, adType: String?, msg: String?) { events.add("closed") }
    }

    /**
     * Each test starts with the app context installed, ads enabled and the ad config applied, in
     * that order.
     */
    @Before
    fun start() {
        AppBootstrap.InitConfig().withApplication(RuntimeEnvironment.getApplication()).install()
        AdsInitializer.setAdsEnabled(true)
        AdShowManager.applyAdConfig()
    }

    @Test
    fun coldStartAdWithNoFillShowsNothingAndTheCallerGoesOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The splash's check: nothing cached.
        assertFalse(InterstitialAdManager.getInstance().hasCachedAd(activity))
        // Mode 1 for the cold start: the show is attempted but reports no ad.
        assertFalse(AdShowManager.showAdColdStartApp(activity, "ad_scenes_cold_start_app", listener))

        assertEquals(emptyList<String>(), events)
        assertFalse(HotSplashState.isShowing())
    }

    @Test
    fun sceneSwitchedOffNeverCounts() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // exitBarCodeChoosePage is 0 in the enabled config: mode 0 skips without storing a count.
        assertFalse(AdShowManager.showAdExitBarCodeChoosePage(activity, "ad_scenes_create_choose_exit"))
        // Reading with default 0 passes both when the key was never written and when 0 was stored.
        assertEquals(0, CacheManager.getInt("sp_key_create_exit_barcode_choose_page_count", 0))
    }
}
