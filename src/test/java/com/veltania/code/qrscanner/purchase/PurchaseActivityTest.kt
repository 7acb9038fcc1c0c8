package com.veltania.code.qrscanner.purchase

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.cache.storage.CacheManager
import com.bribeza.iap.IapManager
import com.bribeza.iap.IapManagerTest
import com.bribeza.iap.PurchaseConfigManager
import com.bribeza.iap.server.response.purchase.PurchaseConfigResponse
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.purchase.adapter.PurchaseAdapter
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.qr.code.scanner.reader.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The purchase page shows the plans of the server stand-in (or the bundled ones when the
 * server fails), and a buy goes to billing, which has no store here, so it ends unpaid.
 */
@RunWith(AppTestRunner::class)
class PurchaseActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var answered: PurchaseConfigResponse? = null
    private val listener = Observer<PurchaseConfigResponse> { answered = it }

    @Before
    fun forgetFetchedPlans() {
        VipGateTest.setVip(false)
        // The config manager keeps the last answer in memory and in storage for the whole process.
        PurchaseConfigManager::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }
            .set(PurchaseConfigManager, null)
        CacheManager.remove("sp_iap_purchase_config_data")
        PurchaseConfigManager.setForceFetch(true)
        PurchaseConfigManager.addListener(listener)
    }

    @After
    fun stop() {
        PurchaseConfigManager.removeListener(listener)
        PurchaseConfigManager.setForceFetch(false)
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    // As the gated screens start it
    private fun open(): PurchaseActivity = Robolectric.buildActivity(PurchaseActivity::class.java,
        Intent(app, PurchaseActivity::class.java).putExtra(PurchaseActivity.FROM_TO_SUB_PAGE, "main")).setup().get()

    private fun plansShown(activity: PurchaseActivity): List<String> =
        (activity.findViewById<RecyclerView>(R.id.rv_purchase_list)!!.adapter as PurchaseAdapter).getData()
            .map { it.purchaseItem!!.productId }

    @Test
    fun plansComeFromTheServerAndABuyEndsUnpaid() {
        val activity = open()
        // The start-up call of the purchase layer fetches the plans; the open page takes them.
        IapManager.init(app, false)
        waitFor { answered != null }

        assertEquals(answered!!.purchasePageBean.default.purchaseList.map { it.productId }, plansShown(activity))
        assertEquals(listOf("qr_vip_week", "qr_vip_year", "qr_vip_lifetime"), plansShown(activity))

        // Choose the lifetime plan and buy: billing has no store, the page's error path runs.
        activity.findViewById<RecyclerView>(R.id.rv_purchase_list)!!.let {
            it.measure(0, 0); it.layout(0, 0, 1000, 1000)
            it.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        }
        // The continue button takes the chosen plan's words
        assertEquals("Buy lifetime VIP", activity.findViewById<TextView>(R.id.btn_title)!!.text.toString())
        activity.findViewById<View>(R.id.btn_title)!!.performClick()
        waitFor { activity.findViewById<View>(R.id.view_loading_mask)?.visibility == View.GONE }

        assertEquals(View.GONE, activity.findViewById<View>(R.id.view_loading_mask)!!.visibility)
        assertFalse(VipInfoManager.getInstance().obtainVipStatus())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withTheServerDownThePlansComeFromTheAsset() {
        IapManagerTest.pointBusinessHostAt(IapManagerTest.NO_SERVER)
        IapManager.init(app, false)
        val activity = open()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("qr_vip_week", "qr_vip_year", "qr_vip_lifetime"), plansShown(activity))
        assertFalse(VipInfoManager.getInstance().obtainVipStatus())
    }
}
