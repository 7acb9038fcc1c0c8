package com.veltania.code.qrscanner.common

import android.os.Looper
import backend.TestBackend
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager
import com.telsavio.telsavio.AdsInitializer
import com.telsavio.telsavio.helper.AdActivityTracker
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.QrScannerApplication
import com.veltania.code.qrscanner.drawer.AboutActivity
import com.veltania.code.qrscanner.fcm.FcmTokenManager
import com.veltania.code.qrscanner.purchase.VipGateTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class HotAppActivityTest {

    @Before
    fun start() {
        AppBootstrap.InitConfig().withApplication(RuntimeEnvironment.getApplication()).install()
    }

    @Test
    fun returnFromBackgroundOpensTheHotScreenWhichWaitsForAnAdThenGoesBack() {
        VipGateTest.setVip(false)
        // As in a new process, no screen is counted started: the tracker's count outlives earlier tests, whose screens
        // were never stopped. Contact-us and the album picker leave the next return skipped.
        AdActivityTracker::class.java.getDeclaredField("callbacks").apply { isAccessible = true }.get(null).let { c ->
            c.javaClass.getDeclaredField("startedCount").apply { isAccessible = true }.setInt(c, 0)
        }
        QrScannerApplication.allowHotSplash = true
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup()
        // A push token came while the app was away: the hot start sends it.
        FcmTokenManager.saveToken("token-hot")
        // A registration an earlier test left in flight had its answer dropped with that test's main looper.
        FcmTokenManager::class.java.getDeclaredField("isRegistering").apply { isAccessible = true }.setBoolean(null, false)

        // Home pressed, then the app brought back.
        screen.pause().stop()
        screen.restart().start().resume()

        val hot = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HotAppActivity::class.java.name, hot.component!!.className)
        val deadline = System.currentTimeMillis() + 10_000
        while (TestBackend.records("fcm_token").isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("token-hot", TestBackend.records("fcm_token").last()["fcm_token"].asString)
        val activity = Robolectric.buildActivity(HotAppActivity::class.java, hot).setup().get()

        // It waits for an app-open ad, checking once a second.
        assertFalse(activity.isFinishing)
        // The fifth check gives up: the screen closes and the one left shows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(activity.isFinishing)
        assertFalse(screen.get().isFinishing)
    }

    // Later tests start from a user without VIP.
    @After
    fun vipOff() = VipGateTest.setVip(false)

    @Test
    fun vipGoesBackAtOnce() {
        VipGateTest.setVip(true)
        assertFalse(AdsInitializer.isAdsEnabled())

        val activity = Robolectric.buildActivity(HotAppActivity::class.java).setup().get()

        assertTrue(activity.isFinishing)
    }
}
