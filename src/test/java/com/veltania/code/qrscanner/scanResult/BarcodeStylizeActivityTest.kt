/*
 * Drives the recolouring screen under Robolectric against the Room database. Each test inserts a
 * scan row, opens the screen with that row's id, waits for the preview, and taps palette swatches
 * through the RecyclerView. The VIP flag set through VipGateTest decides whether saving writes
 * both colours to the row and closes the screen, or opens the purchase screen. ResultScreens.reset
 * runs before and after each test so shared state does not carry between tests.
 */
package com.veltania.code.qrscanner.scanResult

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.purchase.VipGateTest
import com.veltania.code.qrscanner.scanResult.ResultScreens.waitFor
import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.purchase.PurchaseActivity
import com.veltania.qr.code.scanner.reader.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A saved QR code recoloured from the palettes. VIP saves both colours to its t_scan row;
 * without VIP the save button leads to the purchase page and the row keeps its colours.
 */
@RunWith(AppTestRunner::class)
class BarcodeStylizeActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = ResultScreens.reset()

    @After
    fun tearDown() = ResultScreens.reset()

    /**
     * Fetched from the database singleton on each call.
     */
    private fun dao() = YLDataBase.getDatabase().scanResultDao()

    // A saved QR row, opened the way the result page hands over its id
    private fun open(): Pair<BarcodeStylizeActivity, Int> {
        // insert returns the new row id as a Long, narrowed to Int for the intent extra; the row
        // keeps its default colours, which the tests read back as #000000.
        val id = runBlocking { dao().insert(ScanResult().apply { rawString = "https://example.org"; barcodeType = 256 }) }.toInt()
        val intent = Intent(app, BarcodeStylizeActivity::class.java).putExtra(BarcodeStylizeActivity.EXTRA_RESULT_ID, id)
        val activity = Robolectric.buildActivity(BarcodeStylizeActivity::class.java, intent).setup().get()
        val preview = activity.findViewById<ImageView>(R.id.iv_qr_code)
        // The preview is drawn asynchronously; waiting for a drawable ensures the row has loaded
        // before any tap.
        waitFor { preview.drawable != null }
        return activity to id
    }

    // Taps the second swatch of the palette the screen shows (blue in front, light blue behind)
    private fun pickSecondColor(activity: BarcodeStylizeActivity) {
        val list = activity.findViewById<RecyclerView>(R.id.rv_color)
        // A manual measure and layout creates the list's child views; without it
        // findViewHolderForAdapterPosition finds no holder for position 1.
        list.measure(0, 0); list.layout(0, 0, 1000, 200)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Flushes the main looper so the redraw from the click is done before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun vipSavesChosenColours() {
        VipGateTest.setVip(true)
        val (activity, id) = open()
        pickSecondColor(activity)
        // Switches the palette target to the background, so the second pick below sets the back
        // colour.
        activity.findViewById<android.view.View>(R.id.tv_background).performClick()
        pickSecondColor(activity)
        // The preview is redrawn in the chosen colours before anything is saved
        val bitmap = (activity.findViewById<ImageView>(R.id.iv_qr_code).drawable as BitmapDrawable).bitmap
        // Copies every pixel of the preview so both picked colours can be searched for anywhere in
        // it.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        assertTrue(pixels.contains(Color.parseColor("#2390FF")))
        assertTrue(pixels.contains(Color.parseColor("#99D7FF")))

        activity.findViewById<android.view.View>(R.id.btn_save).performClick()
        var row: ScanResult? = null
        // Polls the row until its foreground leaves the default #000000, which shows the save has
        // reached the database.
        waitFor { row = runBlocking { dao().getById(id) }; row?.foregroundColor != "#000000" }
        // The stored hex strings are checked in lower case, while the preview check above parses
        // the upper-case form.
        assertEquals("#2390ff", row!!.foregroundColor)
        assertEquals("#99d7ff", row!!.backgroundColor)
        // A VIP save also finishes the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutVipSaveOpensPurchase() {
        val (activity, id) = open()
        pickSecondColor(activity)
        activity.findViewById<android.view.View>(R.id.btn_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without VIP the save click only starts the purchase screen.
        assertEquals(PurchaseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(activity.isFinishing)
        // The row still has its default foreground, so nothing was written.
        assertEquals("#000000", runBlocking { dao().getById(id) }!!.foregroundColor)
    }
}
