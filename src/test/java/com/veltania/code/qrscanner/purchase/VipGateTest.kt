package com.veltania.code.qrscanner.purchase

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.bribeza.cache.storage.CacheManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scan.ScanHelper
import com.veltania.code.qrscanner.scanResult.BarcodeStylizeActivity
import com.veltania.qr.code.scanner.reader.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The VIP gates, one path for all: without VIP the feature sends the user to the purchase page;
 * with VIP set by the test it goes through.
 */
@RunWith(AppTestRunner::class)
class VipGateTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var screen: Activity

    /** A gated entry point: [tap] opens its screen anew and taps the gated control; [passed] tells the feature ran. */
    private class Gate(val name: String, val tap: () -> Unit, val passed: () -> Boolean)

    private val home get() = screen as HomeActivity

    private val gates = listOf(
        Gate("batch scan", { openHome(6003).scanFragment.binding.ivBatchScan.performClick() },
            { home.scanFragment.binding.viewBatchOn.visibility == View.VISIBLE }),
        Gate("scan text", { openHome(6003).scanFragment.binding.scanText.performClick() },
            { home.scanFragment.binding.textScanTips.visibility == View.VISIBLE }),
        Gate("recolour", { openStylize().findViewById<View>(R.id.btn_save).performClick() }, { screen.isFinishing }),
        Gate("auto-open website", { openHome(6005).settingFragment.requireView().findViewById<View>(R.id.cl_auto_open_web)!!.performClick() },
            { CacheManager.getBoolean("sp_key_scan_open_website", false) }),
    )

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        CacheManager.remove("sp_key_scan_open_website")
    }

    @After
    fun tearDown() {
        setVip(false)
        ScanHelper.setBatchMode(false)
        YLDataBase.getDatabase().close()
        YLDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun openHome(source: Int): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java).putExtra("home_activity_launch_src", source))
            .setup().get().also { screen = it; settle() }

    // A saved QR row, opened the way the result page hands over its id
    private fun openStylize(): BarcodeStylizeActivity {
        val id = runBlocking { YLDataBase.getDatabase().scanResultDao().insert(ScanResult().apply { rawString = "https://example.org"; barcodeType = 256 }) }
        val intent = Intent(app, BarcodeStylizeActivity::class.java).putExtra(BarcodeStylizeActivity.EXTRA_RESULT_ID, id.toInt())
        return Robolectric.buildActivity(BarcodeStylizeActivity::class.java, intent).setup().get().also { screen = it; settle() }
    }

    // Runs what the screen posted and forgets the screens it started by itself.
    private fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    companion object {
        /**
         * A test's own VIP switch. The flag is kept twice, in storage and in a LiveData that outlives the test;
         * updateVipStatus posts to the LiveData only when storage differs, and a post left when an earlier test
         * ended never arrives (and holds back later posts), so the LiveData is set directly.
         */
        fun setVip(vip: Boolean) {
            // The app start's VIP check with the server (the stand-in answers not VIP) must not undo this: a check
            // on its way is awaited (its answer, posted to a main looper a test ended with, may never come), and
            // no later start checks again.
            val manager = VipInfoManager.getInstance()
            val loading = VipInfoManager::class.java.getDeclaredField("isLoading").apply { isAccessible = true }
            val deadline = System.currentTimeMillis() + 3_000
            while (loading.getBoolean(manager) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            loading.setBoolean(manager, false)
            VipInfoManager::class.java.getDeclaredField("mLstReportHiTime").apply { isAccessible = true }.setLong(manager, Long.MAX_VALUE / 2)
            VipInfoManager.getInstance().updateVipStatus(vip)
            (VipInfoManager.getInstance().getVipState() as MutableLiveData).value = vip
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun eachGateSendsNonVipToThePurchasePageAndLetsVipThrough() {
        for (gate in gates) {
            setVip(false)
            gate.tap()
            assertEquals(gate.name, PurchaseActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

            setVip(true)
            gate.tap()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(gate.name, gate.passed())
            assertNotEquals(gate.name, PurchaseActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
    }
}
