/*
 * Tests the first-open install report against a MockWebServer that replaces the business host for
 * each test. start clears the stored success flag and swaps in a business config whose hostUrl
 * points at the server. stop puts the saved config back and shuts the server down. report wraps
 * the callback of ReportHelper.sendInstallReport and pumps the main looper until it answers or ten
 * seconds pass.
 */
package com.bribeza.base.report

import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.bribeza.base.install.InstallInfo
import com.bribeza.base.install.InstallInfoListener
import com.bribeza.cache.storage.CacheManager
import com.bribeza.cache.storage.StorageKeys
import com.bribeza.networklibrary.common.model.HttpConfigModel
import com.bribeza.networklibrary.initializer.config.HttpConfigManager
import com.google.gson.Gson
import com.veltania.code.qrscanner.AppTestRunner
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import referrer.ReferrerInfo
import referrer.TrackingParams

@RunWith(AppTestRunner::class)
class InstallReportTest {
    private val server = MockWebServer()
    private lateinit var businessConfig: HttpConfigModel

    /** Points the business host (where the first-open report goes) at the mock server. */
    @Before
    fun start() {
        // Storage outlives a test in this process; start from an unreported install.
        CacheManager.remove(StorageKeys.HOME_REPORT_INSTALL_INFO_SUCCESSFUL)
        // As QrScannerApplication.initUtils does at start; the request thread reads the app from it.
        Utils.init(RuntimeEnvironment.getApplication())
        server.start()
        businessConfig = HttpConfigManager.businessConfig()
        val json = Gson().toJsonTree(businessConfig).asJsonObject
        json.addProperty("hostUrl", server.url("").toString().trimEnd('/'))
        // The config is round-tripped through Gson so that only hostUrl changes.
        // setRawXTokenByteArray then copies the original's raw token bytes onto the copy.
        HttpConfigManager.allConfigs()[HttpConfigManager.BUSINESS_KEY] =
            Gson().fromJson(json, HttpConfigModel::class.java).apply { setRawXTokenByteArray(businessConfig.rawXTokenByteArray()) }
    }

    @After
    fun stop() {
        // Restores the saved original so that later tests reach the usual business host again.
        HttpConfigManager.allConfigs()[HttpConfigManager.BUSINESS_KEY] = businessConfig
        server.shutdown()
    }

    private fun report(info: ReferrerInfo?): Boolean {
        var result: Boolean? = null
        ReportHelper.sendInstallReport(info) { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper on each pass so work posted there runs, sleeping 10 ms between
        // passes for up to 10 seconds.
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Throws at !! if no answer came before the deadline, which fails the test.
        return result!!
    }

    @Test
    fun firstOpenReportKeepsTheServerChannelAndIsSentOnce() {
        InstallInfo.saveInstallInfo(TrackingParams().apply { cnl = "gp"; utmSource = "google-play" })
        var reported = 0
        InstallInfo.addListener(object : InstallInfoListener {
            override fun onLabelChanged() {}
            override fun onInstallInfo(success: Boolean, info: TrackingParams?) {}
            override fun onReported() { reported++ }
        })
        // The reply's cnl of promo differs from the saved gp, so the assertion below shows the
        // server's value replaced the stored one.
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"ok","data":{"cnl":"promo"}}"""))

        assertTrue(report(ReferrerInfo().apply { infoSource = "gp" }))

        assertTrue(server.takeRequest().path!!.endsWith("/prod/api/first_open/"))
        assertTrue(CacheManager.getBoolean(StorageKeys.HOME_REPORT_INSTALL_INFO_SUCCESSFUL, false))
        assertEquals("promo", InstallInfo.getInstallInfo()!!.cnl)
        assertEquals(1, reported)
        // Once reported, later calls answer true without asking the server again.
        assertTrue(report(ReferrerInfo()))
        // Across both report calls, only one request reached the server.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun reportWithoutInfoOrWithARefusalLeavesTheFlagUnset() {
        // With null info the report answers false and sends nothing; that is why only two requests
        // are counted at the end.
        assertFalse(report(null))
        server.enqueue(MockResponse().setBody("""{"code":3,"msg":"no"}"""))
        // A reply with code 3 counts as a refusal, so the flag stays unset.
        assertFalse(report(ReferrerInfo()))
        assertFalse(CacheManager.getBoolean(StorageKeys.HOME_REPORT_INSTALL_INFO_SUCCESSFUL, false))
        // The guard was cleared, so a retry goes out again.
        server.enqueue(MockResponse().setBody("""{"code":7,"msg":"known","data":{"cnl":"gp"}}"""))
        // A reply with code 7 is taken as success, like code 0 in the first test, and the report
        // answers true.
        assertTrue(report(ReferrerInfo()))
        assertEquals(2, server.requestCount)
    }
}
