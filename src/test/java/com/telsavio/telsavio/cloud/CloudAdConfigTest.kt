package com.telsavio.telsavio.cloud

import android.os.Looper
import backend.BackendServer
import com.blankj.utilcode.util.Utils
import com.bribeza.cache.storage.CacheManager
import com.telsavio.telsavio.AdsInitializer
import com.telsavio.telsavio.task.UpdateListener
import com.veltania.code.qrscanner.AppTestRunner
import DorviZo.AdConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

@RunWith(AppTestRunner::class)
class CloudAdConfigTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        // QrScannerApplication does this at start.
        Utils.init(RuntimeEnvironment.getApplication())
        backend = BackendServer.start(0, Paths.get(""))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun sdkStartFetchesTheCloudAdConfigParsesAndKeepsIt() {
        val manager = FarsiMetricsPresentation_2.FlipCascadeDistributing()
        var fetched: AdConfig? = null
        manager.PoloRefinedCollection(UpdateListener<AdConfig> { params -> fetched = params[0] })

        // The ad SDK's start fetches the cloud config from the host the app hands it.
        AdsInitializer.initWithConfig(RuntimeEnvironment.getApplication(), "key", "secret", 1, false,
            backend.baseUrl(), "", 0, false)
        val deadline = System.currentTimeMillis() + 10_000
        while (fetched == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // The stand-in's /ad/cloud_config answer, parsed from its {"error":0,"data":...} envelope.
        assertNotNull(fetched)
        assertEquals(3, fetched!!.adMaxCacheCount)
        assertSame(fetched, manager.ShearSignerFootnote())
        // Kept for the next start, when nothing is in memory.
        val stored = CacheManager.getWithDefault<AdConfig>("file_key_cloud_app_config", null, AdConfig::class.java)
        assertEquals(3, stored.adMaxCacheCount)
    }
}
