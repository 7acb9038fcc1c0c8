package com.veltania.code.qrscanner.common

import android.os.Looper
import backend.TestBackend
import com.bribeza.base.app.AppBootstrap
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.cache.storage.CacheManager
import com.bribeza.cache.storage.StorageKeys
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.SplashActivity
import com.veltania.code.qrscanner.base.cloud.CloudConfigManager
import com.veltania.code.qrscanner.purchase.VipGateTest
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start-up calls of QrScannerApplication and the cold start reach the backend stand-in. */
@RunWith(AppTestRunner::class)
class StartUpServicesTest {
    private fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return done()
    }

    @Test
    fun startUpCallsCreateAVisitorReportTheFirstOpenAndFetchTheConfigs() {
        val app = RuntimeEnvironment.getApplication()
        // The user and the install report that earlier tests left in this process are dropped, and the
        // process start's step runs again.
        BaseAuthManager.setUser(null)
        CacheManager.remove("sp_key_auth_user")
        CacheManager.remove(StorageKeys.HOME_REPORT_INSTALL_INFO_SUCCESSFUL)
        // The heartbeat goes at most every 10 minutes a process, and the install report stops for the process once
        // sent: earlier tests' starts did both.
        AppBootstrap::class.java.getDeclaredField("lastCheckTime").apply { isAccessible = true }.setLong(null, 0L)
        AppBootstrap::class.java.getDeclaredField("reportEnabled").apply { isAccessible = true }.setBoolean(null, true)
        AppStartupInitializer.init(app)
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

        // Visitor login: the server made the user the app now keeps.
        assertTrue(waitFor { TestBackend.records("visitor").isNotEmpty() && BaseAuthManager.storedUser()?.uid?.isNotEmpty() == true })
        assertEquals(TestBackend.records("visitor").last()["user"].asJsonObject["uid"].asString, BaseAuthManager.storedUser()!!.uid)
        // Heartbeat on the activity start; the cold start fetched the upgrade config it serves.
        assertTrue(waitFor { TestBackend.records("heartbeat").isNotEmpty() })
        assertTrue(waitFor { CloudConfigManager.getInstance().upgradeConfig.mVersionName == "4.6.2.5" })
        // The install is reported once its info is stored, on a later activity start.
        splash.pause().stop()
        splash.restart().start().resume()
        assertTrue(waitFor { TestBackend.records("first_open").isNotEmpty() })
        assertEquals(app.packageName, TestBackend.records("first_open").last()["pkg"].asString)

        // A VIP flag kept from an earlier run is checked with the server again (the start's check, at most once an
        // hour; an earlier test's request whose answer was dropped with its main looper leaves it loading): the
        // server answers not VIP and the stored flag goes off.
        VipGateTest.setVip(true)
        VipInfoManager::class.java.getDeclaredField("mLstReportHiTime").apply { isAccessible = true }.setLong(VipInfoManager.getInstance(), 0L)
        VipInfoManager::class.java.getDeclaredField("isLoading").apply { isAccessible = true }.setBoolean(VipInfoManager.getInstance(), false)
        VipInfoManager.getInstance().updateVipStatusFromServer()
        assertTrue(waitFor { !CacheManager.getBoolean("sp_key_iap_is_vip", true) })
    }
}
