/*
 * Opens HomeActivity on its settings tab and taps the settings fragment's views to check which
 * preference is stored, which popup shows and which screen starts. VIP state is forced off before
 * and after each test through VipGateTest.setVip. Rows of the lower list are found by their title
 * text after a forced layout. Popups are found through ResultScreens.shownView and then removed
 * from the window manager. Started screens are read one at a time from the application's queue of
 * started intents. For the subscription row, the test swaps IapManager's private billingClient by
 * reflection and restores it in a finally block.
 */
package com.veltania.code.qrscanner.setting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.*
import com.bribeza.cache.storage.CacheManager
import com.bribeza.iap.IapManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.drawer.AboutActivity
import com.veltania.code.qrscanner.drawer.feedback.FeedbackActivity
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.code.qrscanner.purchase.VipGateTest.Companion.setVip
import com.veltania.code.qrscanner.scanResult.ResultScreens
import com.veltania.code.qrscanner.setting.contact.ContactUsActivity
import com.veltania.qr.code.scanner.reader.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The scan preferences, the settings tab's way into its screens, and manage subscription. */
@RunWith(AppTestRunner::class)
class SettingFragmentTest {
    /**
     * This is a getter, so every use reads the current application rather than one captured when
     * the test instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A store that is connected and holds no purchase (Robolectric has none; nothing is paid). */
    private class ConnectedStoreWithoutPurchases : BillingClient() {
        // Reporting ready and connected lets the subscription row go ahead. The purchases query
        // then answers synchronously with OK and an empty list, so its listener has run before the
        // tap returns.
        override fun isReady() = true
        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
            listener.onQueryPurchasesResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), emptyList())
        override fun getConnectionState() = BillingClient.ConnectionState.CONNECTED
        // Calls the test does not expect throw, so any unexpected use surfaces as an exception
        // instead of a silent default.
        override fun isFeatureSupported(feature: String): BillingResult = throw UnsupportedOperationException()
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = throw UnsupportedOperationException()
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener): BillingResult = throw UnsupportedOperationException()
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener): BillingResult = throw UnsupportedOperationException()
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener): BillingResult = throw UnsupportedOperationException()
        override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = throw UnsupportedOperationException()
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = throw UnsupportedOperationException()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = throw UnsupportedOperationException()
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = throw UnsupportedOperationException()
        // endConnection and startConnection do nothing, so swapping this client in starts no
        // connection and fires no callback.
        override fun endConnection() {}
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = throw UnsupportedOperationException()
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = throw UnsupportedOperationException()
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = throw UnsupportedOperationException()
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = throw UnsupportedOperationException()
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
        override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
        override fun queryPurchasesAsync(type: String, l: PurchasesResponseListener) = throw UnsupportedOperationException()
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = throw UnsupportedOperationException()
        override fun startConnection(l: BillingClientStateListener) {}
    }

    @Before
    fun notVip() {
        // Every test starts as non-VIP, so the subscription row stays hidden unless a test turns
        // VIP on.
        setVip(false)
        // the storage outlives a test
        listOf("sp_key_scan_vibrate", "sp_key_scan_warning_tone", "sp_key_scan_auto_copy", "sp_key_rate_is_rate_finish")
            .forEach { CacheManager.remove(it) }
    }

    /**
     * VIP state lives outside this class, so it is reset after each test too and cannot carry into
     * later tests.
     */
    @After
    fun tearDown() = setVip(false)

    // Home opened on its settings tab, as the settings shortcut opens it
    private fun openSettings(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(app, HomeActivity::class.java).putExtra("home_activity_launch_src", 6005)).setup().get()
        // Idling runs the work posted during creation. The started-activity queue is then drained
        // so that started() sees only what the taps start.
        shadowOf(Looper.getMainLooper()).idle()
        // Screens the home page starts by itself are not this test's.
        while (shadowOf(app).nextStartedActivity != null) Unit
        return home
    }

    /**
     * requireView throws if the settings fragment's view has not been created yet.
     */
    private fun HomeActivity.tap(id: Int) = settingFragment.requireView().findViewById<View>(id)!!.performClick()

    /**
     * Returns false when no row carries the title; that is how the tests check a row is absent.
     */
    private fun HomeActivity.tapRow(title: Int): Boolean {
        val list = settingFragment.requireView().findViewById<RecyclerView>(R.id.rv_other_setting)!!
        list.measure(0, 0)
        // The list is measured and laid out by hand so that view holders exist. Positions outside
        // the 1000×2000 area get no holder, and mapNotNull skips them.
        list.layout(0, 0, 1000, 2000)
        val row = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            // the subscription row is a TextView of its own
            .firstOrNull { ((it as? TextView) ?: it.findViewById(R.id.text_drawer_item_textView))?.text?.toString() == getString(title) }
            ?: return false
        row.performClick()
        // Idling lets anything the click posted run before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }

    /**
     * Each call removes one intent from the queue and returns null when nothing was started.
     */
    private fun started(): String? = shadowOf(app).nextStartedActivity?.component?.className

    // and closes it for the next entry
    private fun popupShows(id: Int): Boolean {
        // A null from shownView means no popup with that id is showing.
        val view = ResultScreens.shownView(id) ?: return false
        // Removing the root immediately closes the popup, so the next check finds only its own.
        WindowManagerGlobal.getInstance().removeView(view.rootView, true)
        return true
    }

    @Test
    fun scanPreferencesAreStored() {
        val home = openSettings()
        // Each tap stores one preference. The reads below use the opposite of the expected value
        // as their default, so an unstored key fails them.
        home.tap(R.id.cl_vibrate)
        home.tap(R.id.cl_sound)
        home.tap(R.id.cl_auto_copy)
        assertTrue(CacheManager.getBoolean("sp_key_scan_vibrate", false))
        assertFalse(CacheManager.getBoolean("sp_key_scan_warning_tone", true))
        assertTrue(CacheManager.getBoolean("sp_key_scan_auto_copy", false))
    }

    @Test
    fun eachEntryOpensItsScreen() {
        val home = openSettings()
        assertTrue(home.tapRow(R.string.setting_fragment_rate_us))
        // Rate us shows a popup rather than starting a screen.
        assertTrue(popupShows(R.id.start_five))
        home.tap(R.id.cl_theme)
        assertTrue(popupShows(R.id.rv_color))
        home.tap(R.id.cl_language)
        assertEquals(LanguageActivity::class.java.name, started())
        assertTrue(home.tapRow(R.string.drawer_feedback))
        assertEquals(FeedbackActivity::class.java.name, started())
        assertTrue(home.tapRow(R.string.drawer_about))
        assertEquals(AboutActivity::class.java.name, started())
        // The subscription row is for VIP only.
        assertFalse(home.tapRow(R.string.purchase_unsubscribe))

        // With VIP, feedback is the contact-us chat.
        setVip(true)
        // Home is not reopened: the fragment reads VIP at click time, so the same row now leads
        // elsewhere.
        assertTrue(home.tapRow(R.string.drawer_feedback))
        assertEquals(ContactUsActivity::class.java.name, started())
    }

    @Test
    fun subscriptionRowOpensTheStoresSubscriptionsPage() {
        // VIP is set before home opens, so the subscription row is in the list when it is built.
        setVip(true)
        val home = openSettings()
        // IapManager is an object passed as its own receiver, and its billingClient field is
        // private, so the field is read and replaced by reflection. The original is kept to be put
        // back afterwards.
        val client = IapManager::class.java.getDeclaredField("billingClient").apply { isAccessible = true }
        val unavailable = client.get(IapManager)
        try {
            // With no store (billing unavailable) nothing can be managed and nothing opens.
            assertTrue(home.tapRow(R.string.purchase_unsubscribe))
            assertNull(shadowOf(app).nextStartedActivity)

            // With a client that is connected and holds no purchases, the same tap opens the
            // store's subscriptions page through ACTION_VIEW.
            client.set(IapManager, ConnectedStoreWithoutPurchases())
            home.tapRow(R.string.purchase_unsubscribe)
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://play.google.com/store/account/subscriptions", opened.dataString)
        } finally {
            // The original client is restored even when an assertion fails, because IapManager is
            // shared by the whole process.
            client.set(IapManager, unavailable)
        }
    }
}
