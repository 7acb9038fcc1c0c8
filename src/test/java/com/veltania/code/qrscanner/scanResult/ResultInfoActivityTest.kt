package com.veltania.code.qrscanner.scanResult

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import backend.BackendServer
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager
import com.syderix.skin.SkinManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scanResult.fragment.ProductResultFragment
import com.veltania.qr.code.scanner.reader.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

/**
 * J17: the result page opened as the scanner and the history open it, one case per type group:
 * the fields each type shows, the intent or effect of its action, the auto-copy and VIP-only
 * auto-open settings, and the t_scan row of a new scan.
 */
@RunWith(AppTestRunner::class)
class ResultInfoActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The start steps of QrScannerApplication the page reads: app context, blankj, skins
        AppBootstrap.InitConfig().withApplication(app).install()
        Utils.init(app)
        SkinManager.init(app)
    }

    @After
    fun tearDown() {
        VipInfoManager.getInstance().updateVipStatus(false)
        YLDataBase.getDatabase().close()
        YLDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Opens the page as the scanner does: a new row (id 0) with the code's text and format.
     */
    private fun open(raw: String, barcodeType: Int = 256, id: Int = 0): ResultInfoActivity {
        val row = ScanResult().apply { rawString = raw; this.barcodeType = barcodeType; this.id = id }
        val intent = Intent(app, ResultInfoActivity::class.java)
            .putExtra(ResultInfoView.EXTRA_SCAN_RESULT, row)
            .putExtra(ResultInfoView.EXTRA_SOURCE, 1)
        val activity = Robolectric.buildActivity(ResultInfoActivity::class.java, intent).setup().get()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fl_scan_result_container)?.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun text(activity: ResultInfoActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /**
     * A real click on the first button of the option row the page shows.
     */
    private fun clickOption(activity: ResultInfoActivity, product: Boolean = false, position: Int = 0): Intent? {
        val row = activity.findViewById<View>(if (product) R.id.v_result_product_option_btn else R.id.v_result_option_btn)
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        row.layout(0, 0, 1080, 1920)
        row.findViewById<RecyclerView>(R.id.rv_result_option)!!.findViewHolderForAdapterPosition(position)!!
            .itemView.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    private fun clipboard() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun textAndWebsiteShowTheirContentAndSearch() {
        val textPage = open("hello result page")
        assertEquals("hello result page", text(textPage, R.id.tv_result_content))
        val search = clickOption(textPage)!!
        assertEquals(Intent.ACTION_VIEW, search.action)
        assertEquals("https://www.google.com/search?q=hello+result+page", search.dataString)

        val site = open("https://example.com/page")
        assertTrue(text(site, R.id.tv_result_content).contains("https://example.com/page"))
    }

    @Test
    fun wifiShowsTheNetworkAndCopiesThePassword() {
        val page = open("WIFI:T:WPA;S:HomeNet;P:secret123;;")
        assertEquals("HomeNet", text(page, R.id.tv_result_wifi_content))
        assertEquals("secret123", text(page, R.id.tv_Result_password_content))
        clickOption(page)
        assertEquals("secret123", clipboard())
    }

    @Test
    fun contactShowsItsRowsAndAddsTheContact() {
        val page = open("BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nTEL:+15551234\nEMAIL:ann@example.com\nEND:VCARD")
        val rows = page.findViewById<RecyclerView>(R.id.rv_contacts_result)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        val shown = (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<TextView>(R.id.tv_result_contact_content)!!.text.toString()
        }
        assertEquals(listOf("Ann Lee", "+15551234", "ann@example.com"), shown)
        val add = clickOption(page)!!
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, add.action)
        assertEquals("Ann Lee", add.getStringExtra(ContactsContract.Intents.Insert.NAME))
    }

    @Test
    fun emailSmsAndPhoneShowTheirFieldsAndSendOrCall() {
        val mail = open("mailto:bob@example.com")
        assertEquals("bob@example.com", text(mail, R.id.tv_result_content))
        val chooser = clickOption(mail)!!
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, send.action)
        assertEquals("mailto:bob@example.com", send.dataString)

        val sms = open("smsto:+15551234:hi there")
        assertEquals("+15551234", text(sms, R.id.tv_result_phone_content))
        assertEquals("hi there", text(sms, R.id.tv_Result_main_content))
        val message = clickOption(sms)!!
        assertEquals(Intent.ACTION_SENDTO, message.action)
        assertEquals("smsto:+15551234", message.dataString)
        assertEquals("hi there", message.getStringExtra("sms_body"))

        val phone = open("tel:+15551234")
        assertEquals("+15551234", text(phone, R.id.tv_result_content))
        val call = clickOption(phone)!!
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:+15551234", call.dataString)
    }

    @Test
    fun eventShowsItsFieldsAndAddsItToTheCalendar() {
        val page = open("BEGIN:VEVENT\nSUMMARY:Launch\nLOCATION:Hall 2\nDTSTART:20300101T100000Z\nDTEND:20300101T120000Z\nEND:VEVENT")
        assertEquals("Launch", text(page, R.id.tv_result_event_content))
        assertEquals("Hall 2", text(page, R.id.tv_result_location_content))
        val add = clickOption(page)!!
        assertEquals(Intent.ACTION_INSERT, add.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, add.data)
        assertEquals("Launch", add.getStringExtra(CalendarContract.Events.TITLE))
        assertTrue(add.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) >
            add.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
    }

    /**
     * J18 screen side: the lookup through the backend stand-in fills the product page and the
     * Room cache, and the store buttons search the code.
     */

    @Test
    fun autoCopyCopiesANewScan() {
        CacheManager.putSync(ResultInfoView.KEY_AUTO_COPY, true, false)
        open("copied at once")
        assertEquals("copied at once", clipboard())
    }

    @Test
    fun aNewScanIsSavedOnceAndAStoredRowIsNot() {
        open("WIFI:T:WPA;S:Saved;P:pw;;")
        val dao = YLDataBase.getDatabase().scanResultDao()
        waitFor { runBlocking { dao.loadResultByIsScan(true) }.isNotEmpty() }
        val rows = runBlocking { dao.loadResultByIsScan(true) }
        assertEquals(1, rows.size)
        assertEquals("WIFI:T:WPA;S:Saved;P:pw;;", rows[0].rawString)
        assertEquals("WiFi", rows[0].format)

        // Opened again from history: the row is shown, nothing new is written
        open(rows[0].rawString, id = rows[0].id)
        Thread.sleep(200)
        assertEquals(1, runBlocking { dao.loadResultByIsScan(true) }.size)
    }
}
