package com.bribeza.base.app

import com.bribeza.base.install.InstallInfo
import com.bribeza.cache.storage.CacheManager
import com.bribeza.cache.storage.StorageKeys
import com.veltania.code.qrscanner.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class AppBootstrapTest {

    @Test
    fun installWiresTheContextStorageAndTheInstallInfo() {
        assertThrows(IllegalArgumentException::class.java) { AppBootstrap.InitConfig().withStore().install() }

        val app = RuntimeEnvironment.getApplication()
        // Storage outlives a test in this process; start from a fresh install.
        CacheManager.remove(StorageKeys.FILE_INSTALL_INFO)
        AppBootstrap.InitConfig().withApplication(app).withStore().withCompletion().withReferrer().install()

        assertSame(app, AppBootstrap.appContext)
        assertTrue(CacheManager.put("sp_key_bootstrap_check", 3))
        assertEquals(3, CacheManager.getInt("sp_key_bootstrap_check", 0))
        // The referrer library started: without the Play Store the install is stored with an
        // empty referrer, so the first-open report still has something to send.
        val info = InstallInfo.getInstallInfo()!!
        assertEquals("gp", info.infoSource)
        assertEquals("", info.gpReferrerUrl)
    }
}
