/*
 * Drives ResultInfoActivity under Robolectric for each kind of scanned content, checking the
 * fields it shows, the intent its first option starts, and its clipboard and database effects.
 * open builds a ScanResult row, starts the page with it and waits until the result fragment has a
 * view. clickOption and tap then act on the page, and the started intent is read from the
 * activity's shadow. Before and after each test the VIP flag, the Room instance and both auto
 * settings are cleared, since all of them outlive a single test. Background lookups and writes are
 * met by polling with waitFor, which gives up quietly after ten seconds, so an assertion follows
 * each wait to report the failure.
 */
package com.veltania.code.qrscanner.scanResult

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.cache.storage.CacheManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.scanResult.ResultScreens.waitFor
import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scanResult.fragment.BookResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.FoodResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.ProductResultFragment
import com.veltania.code.qrscanner.utils.compactToDisplay
import com.veltania.code.qrscanner.utils.compactToHourMinute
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
import org.robolectric.shadows.ShadowDialog
import java.util.TimeZone

/**
 * The result page opened as the scanner and the history open it, one case per type group:
 * the fields each type shows, the intent or effect of its action, the auto-copy and VIP-only
 * auto-open settings, and the t_scan row of a new scan.
 */
@RunWith(AppTestRunner::class)
class ResultInfoActivityTest {
    /**
     * A getter, so each use reads the application object Robolectric made for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ResultScreens.reset()
        // the settings outlive a test class too
        CacheManager.putSync(ResultInfoView.KEY_AUTO_COPY, false, false)
        CacheManager.putSync(ResultInfoView.KEY_OPEN_WEBSITE, false, false)
    }

    @After
    fun tearDown() = ResultScreens.reset()

    /**
     * Opens the page as the scanner does: a new row (id 0) with the code's text and format.
     */
    private fun open(raw: String, barcodeType: Int = 256, id: Int = 0): ResultInfoActivity {
        val row = ScanResult().apply { rawString = raw; this.barcodeType = barcodeType; this.id = id }
        val intent = Intent(app, ResultInfoActivity::class.java)
            .putExtra(ResultInfoView.EXTRA_SCAN_RESULT, row)
            .putExtra(ResultInfoView.EXTRA_SOURCE, 1)
        // setup() runs the page through create, start and resume; the fragment's view may not
        // exist yet when it returns, hence the wait.
        val activity = Robolectric.buildActivity(ResultInfoActivity::class.java, intent).setup().get()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fl_scan_result_container)?.view != null }
        // Runs the main-thread work that is still queued, so the views read afterwards hold their
        // text.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun text(activity: ResultInfoActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /**
     * A real click on the first button of the option row the page shows.
     */
    private fun clickOption(activity: ResultInfoActivity, product: Boolean = false, position: Int = 0): Intent? {
        // Product codes show their own option row, so product selects that row instead of the
        // common one.
        val row = activity.findViewById<View>(if (product) R.id.v_result_product_option_btn else R.id.v_result_option_btn)
        // The row is laid out at a fixed 1080x1920 so the RecyclerView binds its items; without a
        // layout, findViewHolderForAdapterPosition returns null and the !! throws.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        row.layout(0, 0, 1080, 1920)
        row.findViewById<RecyclerView>(R.id.rv_result_option)!!.findViewHolderForAdapterPosition(position)!!
            .itemView.performClick()
        // nextStartedActivity gives back and removes the oldest started intent, or null when the
        // click started nothing.
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Null when nothing was copied, so a missing copy shows up as a failed equality against null.
     */
    private fun clipboard() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun textAndWebsiteShowTheirContentAndSearch() {
        val textPage = open("hello result page")
        assertEquals("hello result page", text(textPage, R.id.tv_result_content))
        val search = clickOption(textPage)!!
        assertEquals(Intent.ACTION_VIEW, search.action)
        // The spaces of the text become plus signs in the query of the search URL.
        assertEquals("https://www.google.com/search?q=hello+result+page", search.dataString)

        val site = open("https://example.com/page")
        // The site page is checked with contains rather than equality, so other text in that view
        // is allowed.
        assertTrue(text(site, R.id.tv_result_content).contains("https://example.com/page"))
    }

    @Test
    fun wifiShowsTheNetworkAndCopiesThePassword() {
        val page = open("WIFI:T:WPA;S:HomeNet;P:secret123;;")
        // The SSID after S: and the password after P: fill their own fields.
        assertEquals("HomeNet", text(page, R.id.tv_result_wifi_content))
        assertEquals("secret123", text(page, R.id.tv_Result_password_content))
        clickOption(page)
        // This option copies the password rather than starting an activity, so the clipboard is
        // checked instead of an intent.
        assertEquals("secret123", clipboard())
    }

    @Test
    fun contactShowsItsRowsAndAddsTheContact() {
        val page = open("BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nTEL:+15551234\nEMAIL:ann@example.com\nEND:VCARD")
        val rows = page.findViewById<RecyclerView>(R.id.rv_contacts_result)
        // The list is laid out before its children are read; an unlaid RecyclerView has no child
        // views, and shown would be empty.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        val shown = (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<TextView>(R.id.tv_result_contact_content)!!.text.toString()
        }
        // The rows follow the card's FN, TEL and EMAIL lines in that order.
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
        // The email option starts a chooser, so the SENDTO intent is read from inside its
        // EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, send.action)
        assertEquals("mailto:bob@example.com", send.dataString)

        val sms = open("smsto:+15551234:hi there")
        assertEquals("+15551234", text(sms, R.id.tv_result_phone_content))
        assertEquals("hi there", text(sms, R.id.tv_Result_main_content))
        val message = clickOption(sms)!!
        assertEquals(Intent.ACTION_SENDTO, message.action)
        // The part after the second colon is split off: the data keeps only the number, and the
        // text goes into sms_body.
        assertEquals("smsto:+15551234", message.dataString)
        assertEquals("hi there", message.getStringExtra("sms_body"))

        val phone = open("tel:+15551234")
        assertEquals("+15551234", text(phone, R.id.tv_result_content))
        val call = clickOption(phone)!!
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:+15551234", call.dataString)
    }

    // A summer event read in a zone with daylight saving shows its local summer hours, whatever the season now.
    @Test
    fun summerEventShowsItsLocalTimeUnderDaylightSaving() {
        // The default zone is global to the JVM, so it is saved here and restored in finally;
        // otherwise later tests would read times in New York.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val page = open("BEGIN:VEVENT\nSUMMARY:Launch\nDTSTART:20300701T100000Z\nDTEND:20300701T120000Z\nEND:VEVENT")
            // 10:00 and 12:00 UTC on 1 July fall in daylight saving, UTC-4 in New York, which
            // gives 06:00 and 08:00 on the same date.
            assertEquals("2030.07.01  06:00-08:00", text(page, R.id.tv_result_time_content))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun eventShowsItsFieldsAndAddsItToTheCalendar() {
        val page = open("BEGIN:VEVENT\nSUMMARY:Launch\nLOCATION:Hall 2\nDTSTART:20300101T100000Z\nDTEND:20300101T120000Z\nEND:VEVENT")
        assertEquals("Launch", text(page, R.id.tv_result_event_content))
        assertEquals("Hall 2", text(page, R.id.tv_result_location_content))
        // under a day: the start's date and time, then the end's time
        assertEquals(compactToDisplay("20300101T100000Z") + "-" + compactToHourMinute("20300101T120000Z"),
            text(page, R.id.tv_result_time_content))
        val add = clickOption(page)!!
        assertEquals(Intent.ACTION_INSERT, add.action)
        // The insert targets the calendar's events URI, with the summary as its title.
        assertEquals(CalendarContract.Events.CONTENT_URI, add.data)
        assertEquals("Launch", add.getStringExtra(CalendarContract.Events.TITLE))
        // Only the order of the two times is checked: the end comes after the beginning.
        assertTrue(add.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) >
            add.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
    }

    /**
     * Screen side: the lookup through the backend stand-in fills the product page and the
     * Room cache, and the store buttons search the code.
     */
    @Test
    fun productCodeIsLookedUpAndSearchesTheStores() {
        // EAN-13 (ML Kit format 32) of the stand-in's catalog
        val page = open("4006381333931", barcodeType = 32)
        // A 13-digit code with format 32 gets the product fragment, which is already there when
        // open returns.
        val fragment = page.supportFragmentManager.findFragmentById(R.id.fl_scan_result_container)
        assertTrue(fragment is ProductResultFragment)
        val title = fragment!!.requireView().findViewById<TextView>(R.id.tv_title)!!
        // The title is filled only after the lookup answers, so the test waits for it before
        // asserting.
        waitFor { title.text.toString() == "Highlighter pen, yellow" }
        assertEquals("Highlighter pen, yellow", title.text.toString())
        // The custom price range in its currency
        assertEquals("€1.20 - €1.90", fragment.requireView().findViewById<TextView>(R.id.price)!!.text.toString())
        val cache = YLDataBase.getDatabase().customInfoDao()
        // The cache row is written in the background; runBlocking calls the suspending DAO query
        // from the test thread.
        waitFor { runBlocking { cache.getByCode("4006381333931") } != null }
        assertEquals("Highlighter pen, yellow", runBlocking { cache.getByCode("4006381333931") }?.productName)

        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.v_result_product_option_btn).visibility)
        // Product options begin with Google, then Amazon
        val amazon = clickOption(page, product = true, position = 1)!!
        assertEquals(Intent.ACTION_VIEW, amazon.action)
        assertEquals("https://www.amazon.com/s?k=4006381333931", amazon.dataString)
    }

    /** A product that Open Food Facts knows becomes a Food result, with its calories. */
    @Test
    fun foodCodeBecomesAFoodResultWithItsCalories() {
        val page = open("5449000000996", barcodeType = 32)
        // A lambda, so every call looks the fragment up again, because the fragment in the
        // container can change once the lookup answers.
        val container = { page.supportFragmentManager.findFragmentById(R.id.fl_scan_result_container) }
        waitFor { container() is FoodResultFragment && container()!!.view != null }
        val title = container()!!.requireView().findViewById<TextView>(R.id.tv_food_title)!!
        waitFor { title.text.toString() == "Cola" }
        assertEquals("Cola", title.text.toString())
        waitFor { page.findViewById<TextView>(R.id.caloriesValue).text.toString() == "139" }
        assertEquals("139", page.findViewById<TextView>(R.id.caloriesValue).text.toString())
        val dao = YLDataBase.getDatabase().scanResultDao()
        // The wait matches both the raw code and the "Food" format, so it ends only when the
        // stored row carries the food type.
        waitFor { runBlocking { dao.loadResultByIsScan(true) }.any { it.rawString == "5449000000996" && it.format == "Food" } }
        // single also fails if the code was stored more than once.
        assertEquals("Food", runBlocking { dao.loadResultByIsScan(true) }.single { it.rawString == "5449000000996" }.format)
    }

    /** An ISBN is looked up in Google Books (here the backend stand-in); the book page and its cache fill. */
    @Test
    fun isbnIsLookedUpInGoogleBooksAndCached() {
        val page = open("9780140449136", barcodeType = 32)
        val fragment = page.supportFragmentManager.findFragmentById(R.id.fl_scan_result_container)
        assertTrue(fragment is BookResultFragment)
        val title = fragment!!.requireView().findViewById<TextView>(R.id.tv_title)!!
        waitFor { title.text.toString() == "Crime and Punishment" }
        assertEquals("Crime and Punishment", title.text.toString())
        // A single price shows the same value on both sides of the range.
        assertEquals("\$10.99 - \$10.99", fragment.requireView().findViewById<TextView>(R.id.tv_summary)!!.text.toString())
        val cache = YLDataBase.getDatabase().googleBookDao()
        waitFor { runBlocking { cache.getByCode("9780140449136") } != null }
        // The author is read from the cached row, not from the screen.
        assertEquals("Fyodor Dostoyevsky", runBlocking { cache.getByCode("9780140449136") }?.authors)
    }

    @Test
    fun autoCopyCopiesANewScan() {
        // Set before open, since the copy is checked right after the page opens, with no click in
        // between.
        CacheManager.putSync(ResultInfoView.KEY_AUTO_COPY, true, false)
        open("copied at once")
        assertEquals("copied at once", clipboard())
    }

    @Test
    fun autoOpenWebsiteIsForVipOnly() {
        CacheManager.putSync(ResultInfoView.KEY_OPEN_WEBSITE, true, false)
        // With the setting on but no VIP, the page starts nothing on its own.
        assertNull(shadowOf(open("https://example.com/free")).nextStartedActivity)

        // Turns VIP on for this test; reset in tearDown turns it off again.
        com.veltania.code.qrscanner.purchase.VipGateTest.setVip(true)
        // With VIP, the same setting opens the URL at once, as the started ACTION_VIEW shows.
        val opened = shadowOf(open("https://example.com/vip")).nextStartedActivity!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/vip", opened.dataString)
    }

    /** The page's "more" menu saves the code image, as PNG or JPG as chosen. */
    @Test
    fun moreMenuSavesTheCodeImageAsPngOrJpg() {
        val page = open("save my image")
        page.findViewById<View>(R.id.cl_more_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The save entry sits in the popup window that the more button opened, the latest one
        // Robolectric recorded.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.space_save)!!.performClick()
        val started = shadowOf(page).nextStartedActivity!!
        assertEquals(ResultSaveImgActivity::class.java.name, started.component!!.className)

        val save = Robolectric.buildActivity(ResultSaveImgActivity::class.java, started).setup().get()
        // Each insert into the content resolver is one saved image, and its MIME type shows which
        // format was chosen.
        val saved = { shadowOf(save.contentResolver).insertStatements.map { it.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE) } }
        save.findViewById<View>(R.id.btn_png).performClick()
        save.findViewById<View>(R.id.btn_save).performClick()
        // The save runs in the background, so the test waits for the first insert before it picks
        // the second format.
        waitFor { saved().isNotEmpty() }
        save.findViewById<View>(R.id.btn_jpg).performClick()
        save.findViewById<View>(R.id.btn_save).performClick()
        waitFor { saved().size == 2 }
        // The two saves come in order: PNG first, then JPG.
        assertEquals(listOf("image/png", "image/jpeg"), saved())
    }

    /** A finger's tap at the middle of [view], given to its window as a touch is. */
    private fun tap(view: View) {
        // getLocationInWindow gives the view's top-left corner in window coordinates, the frame
        // the root view's touch dispatch uses.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        // DOWN and UP at one point, 50 ms apart, form a tap, so the window's own hit testing picks
        // the view, unlike performClick.
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Runs what the tap posted, such as opening the popup or dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The note is given as a user gives it, by taps on the words: More, Note, then the dialog's OK. */
    @Test
    fun noteIsTypedAndConfirmedByTaps() {
        val page = open("a code to name")
        tap(page.findViewById(R.id.tv_more_btn))
        // The Note entry is found in the popup that the More tap opened.
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.txt_edit)!!)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_enter_note)!!.setText("Shop sign")
        tap(dialog.findViewById(R.id.bt_enter_note_ok)!!)
        // The confirmed note replaces the type text shown on the page.
        assertEquals("Shop sign", text(page, R.id.tv_type_text))
    }

    @Test
    fun aNewScanIsSavedOnceAndAStoredRowIsNot() {
        val raw = "WIFI:T:WPA;S:Saved;P:pw;;"
        open(raw)
        val dao = YLDataBase.getDatabase().scanResultDao()
        // rows of this code only: an earlier test's page may still be writing its own
        val saved = { runBlocking { dao.loadResultByIsScan(true) }.filter { it.rawString == raw } }
        waitFor { saved().isNotEmpty() }
        val rows = saved()
        // A new scan leaves exactly one stored row.
        assertEquals(1, rows.size)
        assertEquals("WiFi", rows[0].format)

        // Opened again from history: the row is shown, nothing new is written
        open(raw, id = rows[0].id)
        // A write that should not happen cannot be waited for, so a fixed pause gives one time to
        // show up.
        Thread.sleep(200)
        assertEquals(1, saved().size)
    }

    @Test
    fun aNewScanIsNotSavedAgainWhenThePageIsRestored() {
        val raw = "WIFI:T:WPA;S:Restored;P:pw;;"
        fun intent() = Intent(app, ResultInfoActivity::class.java)
            .putExtra(ResultInfoView.EXTRA_SCAN_RESULT, ScanResult().apply { rawString = raw; barcodeType = 256 })
        val first = Robolectric.buildActivity(ResultInfoActivity::class.java, intent()).setup()
        val dao = YLDataBase.getDatabase().scanResultDao()
        val saved = { runBlocking { dao.loadResultByIsScan(true) }.filter { it.rawString == raw } }
        waitFor { saved().isNotEmpty() }

        // After the process was ended the page comes back from its first intent (id 0) and its saved state
        val state = Bundle().also { first.saveInstanceState(it) }
        // The second page gets the same id-0 intent plus that state; the count below checks that
        // it writes no second row.
        val page = Robolectric.buildActivity(ResultInfoActivity::class.java, intent()).setup(state).get()
        waitFor { page.supportFragmentManager.findFragmentById(R.id.fl_scan_result_container)?.view != null }
        // As above, a fixed pause lets any unwanted write land before the count is checked.
        Thread.sleep(200)
        assertEquals(1, saved().size)
    }
}
