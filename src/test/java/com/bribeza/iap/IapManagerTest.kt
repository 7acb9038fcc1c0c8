package com.bribeza.iap

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.Observer
import billing.IapReporter
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bribeza.cache.storage.CacheManager
import com.bribeza.iap.server.request.VerifySubRequest
import com.bribeza.networklibrary.common.model.HttpConfigModel
import com.bribeza.networklibrary.initializer.config.HttpConfigManager
import com.google.gson.Gson
import com.veltania.code.qrscanner.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Buying VIP through the purchase layer as the app joins it: with no store under Robolectric the
 * billing client answers unavailable, and the server check of an order is refused, so every
 * purchase ends unpaid.
 */
@RunWith(AppTestRunner::class)
class IapManagerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A pay listener as the purchase screen builds it, recording what it is told. */
    private class RecordingListener : IapReporter() {
        val failures = ArrayList<Int>()
        val verifyCodes = ArrayList<Int>()
        var paid = false

        override fun onSubsFailure(responseCode: Int, errMsg: String?, productId: String, showToast: Boolean) {
            super.onSubsFailure(responseCode, errMsg, productId, showToast)
            failures.add(responseCode)
        }

        override fun onOneTimePurchaseFailure(responseCode: Int, errMsg: String, productId: String) {
            super.onOneTimePurchaseFailure(responseCode, errMsg, productId)
            failures.add(responseCode)
        }

        override fun onRequestResult(responseCode: Int, errMsg: String, request: VerifySubRequest?,
                                     productDetails: ProductDetails?, type: String) {
            verifyCodes.add(responseCode)
            paid = responseCode == PurchaseVerifyError.SUCCESS.value
        }
    }

    companion object {
        /** Points the business host (purchase config and order checks) at [url]. */
        fun pointBusinessHostAt(url: String) {
            val config = HttpConfigManager.businessConfig()
            val json = Gson().toJsonTree(config).asJsonObject
            json.addProperty("hostUrl", url)
            HttpConfigManager.allConfigs()[HttpConfigManager.BUSINESS_KEY] =
                Gson().fromJson(json, HttpConfigModel::class.java).apply { setRawXTokenByteArray(config.rawXTokenByteArray()) }
        }

        // Nothing listens on port 1 of this machine: requests there fail as with no server.
        const val NO_SERVER = "http://127.0.0.1:1"
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun buyReachesBillingAndEndsUnpaid() {
        val vipStates = ArrayList<Boolean>()
        IapVipStatusHelper.addBoolListener(Observer { vipStates.add(it) })
        val listener = RecordingListener()
        pointBusinessHostAt(NO_SERVER)
        IapManager.init(app, false)
        IapManager.addPayListener(listener)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        IapManager.pay(activity, "subs", "qr_vip_week")
        waitFor { listener.failures.isNotEmpty() }

        // The billing client's own failure code reaches the screen's listener.
        assertEquals(1, listener.failures.size)
        assertNotEquals(0, listener.failures[0])
        assertFalse(listener.paid)
        assertFalse(vipStates.contains(true))
        // Nothing was bought, so no order waits for the server check.
        assertEquals("", CacheManager.getString("sp_iap_un_notify_server_order_info_str", ""))
        IapManager.removePayListener(listener)
    }

    @Test
    fun serverRefusesTheOrderAndVipStaysOff() {
        // The business host is the shared backend stand-in's (the config asset's).
        val vipStates = ArrayList<Boolean>()
        IapVipStatusHelper.addBoolListener(Observer { vipStates.add(it) })
        IapManager.context = app
        val listener = RecordingListener()
        val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }
            .newInstance("""{"productId":"qr_vip_lifetime","type":"inapp","title":"VIP","name":"VIP",
                "description":"","oneTimePurchaseOfferDetails":{"priceAmountMicros":29990000,
                "priceCurrencyCode":"USD","formattedPrice":"${'$'}29.99"}}""")
        val purchase = Purchase("""{"orderId":"GPA.0000-0000-0000-00000","packageName":"${app.packageName}",
            "productId":"qr_vip_lifetime","purchaseState":0,"purchaseToken":"token-1"}""", "")

        // A purchase that billing reported goes to the server check through the listener.
        listener.onPurchaseComplete(details, purchase, "new")
        waitFor { listener.verifyCodes.isNotEmpty() }

        assertEquals(listOf(PurchaseVerifyError.ERROR.value), listener.verifyCodes)
        assertFalse(listener.paid)
        assertEquals(listOf(false), vipStates)
        // A refused order is kept for a later retry.
        assertTrue(CacheManager.getString("sp_iap_un_notify_server_order_info_str", "").contains("token-1"))
    }
}
