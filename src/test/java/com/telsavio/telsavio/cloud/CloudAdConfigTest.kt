package com.telsavio.telsavio.cloud

import android.os.Looper
import com.bribeza.cache.storage.CacheManager
import com.telsavio.telsavio.task.UpdateListener
import com.veltania.code.qrscanner.AppTestRunner
import com.telsavio.telsavio.ad.bean.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ad layer asks the backend for its cloud ad config and keeps it. */
@RunWith(AppTestRunner::class)
class CloudAdConfigTest {

    @Test
    fun theAdConfigIsFetchedFromTheServerParsedAndKept() {
        val manager = CloudConfigManager.getInstance()
        var fetched: AdConfig? = null
        val listener = UpdateListener<AdConfig> { params -> fetched = params[0] }
        manager.addListener(listener)

        // The app's start fetches once a process (AdsInitializer), and a later call fetches again once the last fetch
        // is over five minutes old: an earlier test's is forgotten here. An answer comes back through the main looper,
        // which Robolectric empties when a test ends, so an earlier test's fetch may still count as in flight.
        CacheManager.remove("file_key_cloud_app_update_time")
        CacheManager.remove("file_key_cloud_app_config")
        manager.javaClass.getDeclaredField("isFetching").apply { isAccessible = true }.setBoolean(manager, false)
        manager.fetchConfig(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 10_000
        while (fetched == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        manager.removeListener(listener)

        // The stand-in's /ad/cloud_config answer, parsed from its {"error":0,"data":...} envelope.
        assertNotNull(fetched)
        assertEquals(3, fetched!!.adMaxCacheCount)
        // Kept for the next start, when nothing is in memory.
        val stored = CacheManager.getWithDefault<AdConfig>("file_key_cloud_app_config", null, AdConfig::class.java)
        assertEquals(3, stored.adMaxCacheCount)
    }
}
