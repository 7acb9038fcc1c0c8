package com.veltania.code.qrscanner.common

import android.os.Looper
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager
import com.telsavio.telsavio.AdsInitializer
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

    // The VIP state lives in a process-wide LiveData: set it through a change so it is posted.
    private fun vip(isVip: Boolean) {
        VipInfoManager.getInstance().updateVipStatus(!isVip)
        VipInfoManager.getInstance().updateVipStatus(isVip)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun vipGoesBackAtOnce() {
        vip(true)
        assertFalse(AdsInitializer.isAdsEnabled())

        val activity = Robolectric.buildActivity(HotAppActivity::class.java).setup().get()

        assertTrue(activity.isFinishing)
    }
}
