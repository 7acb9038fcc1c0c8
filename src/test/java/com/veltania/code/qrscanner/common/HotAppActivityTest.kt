package com.veltania.code.qrscanner.common

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager
import com.telsavio.telsavio.AdsInitializer
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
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

    // The VIP state lives in a process-wide LiveData, and a value an earlier test posted may never have been delivered.
    private fun vip(isVip: Boolean) {
        VipInfoManager.getInstance().updateVipStatus(isVip)
        (VipInfoManager.getInstance().getVipState() as MutableLiveData<Boolean>).value = isVip
    }

    @Test
    fun hotStartWaitsFiveSecondsForAnAdThenGoesBackWhenNoneFills() {
        vip(false)
        val activity = Robolectric.buildActivity(HotAppActivity::class.java).setup().get()

        // It waits for an app-open ad, checking once a second.
        assertFalse(activity.isFinishing)
        // The fifth check gives up: the screen closes and the app is back where it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(activity.isFinishing)
    }

    // Later tests start from a user without VIP.
    @After
    fun vipOff() = vip(false)

    @Test
    fun vipGoesBackAtOnce() {
        vip(true)
        assertFalse(AdsInitializer.isAdsEnabled())

        val activity = Robolectric.buildActivity(HotAppActivity::class.java).setup().get()

        assertTrue(activity.isFinishing)
    }
}
