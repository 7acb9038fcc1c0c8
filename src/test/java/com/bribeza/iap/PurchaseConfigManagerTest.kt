/*
 * Checks that PurchaseConfigManager falls back to the bundled plan config when a forced fetch
 * cannot reach a server. The host is pointed at a closed port, and the listener must stay silent.
 * The plans read afterwards must be the three listed, and only the lifetime one counts as a
 * one-time purchase.
 */
package com.bribeza.iap

import android.os.Looper
import androidx.lifecycle.Observer
import com.veltania.code.qrscanner.AppTestRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PurchaseConfigManagerTest {

    @Test
    fun withNoServerConfigThePlansComeFromTheAsset() {
        // fetchConfig is given this context, so it is set first.
        IapManager.context = RuntimeEnvironment.getApplication()
        IapManagerTest.pointBusinessHostAt(IapManagerTest.NO_SERVER)
        var fetched = false
        PurchaseConfigManager.addListener(Observer { fetched = true })
        PurchaseConfigManager.setForceFetch(true)
        PurchaseConfigManager.fetchConfig(IapManager.context)
        // Let the request fail; nothing is fetched and nothing stored, so the bundled config serves.
        Thread.sleep(500)
        // Runs any callback that the failed request posted to the main thread before the listener
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fetched)
        val plans = PurchaseConfigManager.getConfig().purchasePageBean.default.purchaseList

        assertEquals(listOf("qr_vip_week", "qr_vip_year", "qr_vip_lifetime"), plans.map { it.productId })
        // One-time purchases are recognised by the config's lifetime type.
        assertEquals(listOf("qr_vip_lifetime"), PurchaseConfigManager.lifetimeProductIds())
    }
}
