package com.bribeza.base.auth

import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.bribeza.cache.storage.CacheManager
import com.bribeza.cache.storage.StorageKeys
import com.bribeza.networklibrary.common.model.HttpConfigModel
import com.bribeza.networklibrary.initializer.config.HttpConfigManager
import com.google.gson.Gson
import com.veltania.code.qrscanner.AppTestRunner
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class BaseAuthManagerTest {
    private val server = MockWebServer()
    private lateinit var commonConfig: HttpConfigModel

    /** Points the common host (where the visitor login goes) at the mock server. */
    @Before
    fun start() {
        // The app's own start signs a visitor in at the backend stand-in when none is stored: that login ends first.
        val deadline = System.currentTimeMillis() + 10_000
        while (BaseAuthManager.storedUser() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        CacheManager.remove(StorageKeys.AUTH_USER)
        BaseAuthManager.setUser(null)
        // As QrScannerApplication.initUtils does at start; the request thread reads the app from it.
        Utils.init(RuntimeEnvironment.getApplication())
        server.start()
        commonConfig = HttpConfigManager.commonConfig()
        val json = Gson().toJsonTree(commonConfig).asJsonObject
        json.addProperty("hostUrl", server.url("").toString().trimEnd('/'))
        HttpConfigManager.allConfigs()[HttpConfigManager.COMMON_KEY] =
            Gson().fromJson(json, HttpConfigModel::class.java).apply { setRawXTokenByteArray(commonConfig.rawXTokenByteArray()) }
    }

    @After
    fun stop() {
        HttpConfigManager.allConfigs()[HttpConfigManager.COMMON_KEY] = commonConfig
        server.shutdown()
    }

    @Test
    fun visitorLoginStoresTheUserAndTellsListeners() {
        // Every login gets the answer: one the app itself starts while the host points here takes none from the test's.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                """{"code":0,"msg":"ok","data":{"uid":"v-1","token":"tk-1","profile":{"uid":"v-1","is_visitor":true}}}""")
        }
        val manager = BaseAuthManager()
        var changes = 0
        manager.addAuthStateListener(object : AuthStateListener { override fun onChanged() { changes++ } })

        manager.fetchVisitorAuth()
        val deadline = System.currentTimeMillis() + 10_000
        while (changes == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(server.takeRequest().path!!.endsWith("/login/visitor"))
        assertEquals(1, changes)
        assertEquals("tk-1", BaseAuthManager.storedUser()!!.token)
        assertEquals("visitor", BaseAuthManager.storedUser()!!.loginWith)
        assertTrue(manager.isVisitor())
        // A signed-in user is not logged in again.
        val requests = server.requestCount
        manager.fetchVisitorAuth()
        assertEquals(requests, server.requestCount)
    }
}
