/*
 * Checks InterstitialAdManager's load and show paths with the ad switch on and off. An anonymous
 * subclass returns two fixed interstitial units from getPlatformConfigs. A recording
 * AdLoadListener collects each failed unit id with its error code, and the tests compare those
 * pairs with the configured units. With ads enabled every unit is expected to be requested and
 * fail with no fill. With ads disabled nothing is expected to be requested, shown or handed out.
 */
package com.telsavio.telsavio.ad.manager

import android.app.Activity
import android.content.Context
import com.telsavio.telsavio.ad.bean.AdUnitConfig
import com.blankj.utilcode.util.Utils
import com.bribeza.cache.storage.CacheManager
import com.google.android.gms.ads.AdRequest
import com.telsavio.telsavio.AdsInitializer
import com.telsavio.telsavio.ad.bean.AdUnit
import com.telsavio.telsavio.ad.listener.AdLoadListener
import com.telsavio.telsavio.ad.listener.AdShowListener
import com.telsavio.telsavio.ad.platform.admob.interstitial.InterstitialCache
import com.veltania.code.qrscanner.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class InterstitialAdManagerTest {
    /**
     * One entry per failed load, as unit id and error code; a null id is stored as an empty
     * string.
     */
    private val failures = mutableListOf<Pair<String, Int>>()
    private val listener = object : AdLoadListener {
        override fun onAdLoadFailed(context: Context?, adPlatform: String?, adUnitId: String?, errorCode: Int, errorMsg: String?, dataFrom: String?) {
            failures.add(adUnitId.orEmpty() to errorCode)
        }

        override fun onAdLoaded(context: Context?, ad: AdUnit<*, *>?, source: String?, errorCode: Int) {}
    }

    @Before
    fun start() {
        Utils.init(RuntimeEnvironment.getApplication())
        CacheManager.getInstance(RuntimeEnvironment.getApplication())
        // Emptied so an ad cached by an earlier test cannot make hasReadyAd or takeReadyAd return
        // one here.
        InterstitialCache.adCache = null
    }

    // The cloud config's interstitial list, as the SDK's default config gives it.
    private fun manager() = object : InterstitialAdManager() {
        // Overriding this bypasses any fetched config, so the unit list is fixed; the two entries
        // differ in their third argument, 1 and 2.
        override fun getPlatformConfigs(adType: Int) =
            listOf(AdUnitConfig("extra_adb_i_h", 200001, 1, UNIT), AdUnitConfig("extra_adb_i_m", 200001, 2, UNIT_2))
    }

    @Test
    fun loadWithNoFillReportsTheFailureToTheManagersListeners() {
        // The switch is process-wide, so each test sets it explicitly rather than inheriting the
        // previous test's value.
        AdsInitializer.setAdsEnabled(true)
        val manager = manager()
        manager.addListener(listener)

        manager.loadAds(RuntimeEnvironment.getApplication())

        // Each configured interstitial unit was asked for and answered no fill.
        assertTrue(failures.isNotEmpty())
        // Every recorded failure must be a no-fill; any other error code fails the test.
        assertTrue(failures.all { it.second == AdRequest.ERROR_CODE_NO_FILL })
        // Compared as sets, so the order of answers and repeated attempts for one unit do not
        // matter.
        assertEquals(setOf(UNIT, UNIT_2), failures.map { it.first }.toSet())
        assertFalse(manager.hasReadyAd(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun adsSwitchedOffAsForVipRefuseLoadAndShow() {
        // What VipInfoManager does for a VIP.
        AdsInitializer.setAdsEnabled(false)
        val manager = manager()
        manager.addListener(listener)

        assertFalse(manager.canLoadAd(RuntimeEnvironment.getApplication()))
        manager.loadAds(RuntimeEnvironment.getApplication())
        // Zero failures here means the units were never requested, not that they loaded.
        assertEquals(0, failures.size)

        var showed = false
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        manager.loadAd(activity, "scene", object : AdShowListener {
            override fun onAdShowed(adPlatform: String?, adType: String?, msg: String?) { showed = true }
            override fun onAdClosed(adPlatform: String?, adType: String?, msg: String?) {}
            override fun onAdClicked(adPlatform: String?, adType: String?, msg: String?) {}
        })
        assertFalse(showed)
        // No ready ad is handed out either, matching the show listener never being called.
        assertEquals(null, manager.takeReadyAd(activity))
    }

    companion object {
        const val UNIT = "ca-app-pub-3940256099942544/1033173712"
        const val UNIT_2 = "ca-app-pub-3940256099942544/8691691433"
    }
}
