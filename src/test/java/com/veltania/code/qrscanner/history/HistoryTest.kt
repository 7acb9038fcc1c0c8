/*
 * Tests the history tab of HomeActivity and SearchActivity on a Room database, seeding rows with
 * insert and reading them back through the DAO with stored. Room answers on its own thread, so
 * every check that depends on a query goes through waitFor, which polls and idles the main looper
 * for up to 5 s and then asserts. Lists come from the history fragment's child pages tagged f0 for
 * scanned and f1 for created codes, laid out at a fixed size so their rows exist as child views.
 * setUp resets ScanDataHolder and the database singleton; tearDown closes the database and clears
 * the singleton.
 */
package com.veltania.code.qrscanner.history

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.bribeza.base.app.AppBootstrap
import com.syderix.skin.SkinManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.baseui.bottomnavigation.BottomNavigationBar
import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.history.fragment.HistoryHomeFragment
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.scanResult.ResultInfoActivity
import com.veltania.code.qrscanner.scanResult.ResultInfoView
import com.veltania.code.qrscanner.scanResult.ResultQRActivity
import com.veltania.qr.code.scanner.reader.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The history tab of HomeActivity and the search screen on a real Room database: both lists,
 * opening a record, the type and favourite filters, search, deleting, favourites and notes.
 */
@RunWith(AppTestRunner::class)
class HistoryTest {

    @Before
    fun setUp() {
        AppBootstrap.InitConfig().withApplication(RuntimeEnvironment.getApplication()).install()
        Utils.init(RuntimeEnvironment.getApplication())
        SkinManager.init(RuntimeEnvironment.getApplication())
        // The scan holder is a process-wide singleton: each test starts with a new one, so a value
        // posted at the end of an earlier test cannot stay pending.
        ScanDataHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // A late background query of the previous test's home can have reopened the database on that test's app,
        // with that test's rows: start from none here too.
        tearDown()
    }

    @After
    fun tearDown() {
        YLDataBase.getDatabase().close()
        YLDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Blocks on the DAO insert and copies the new row id onto the entity so tests can match rows
     * by id.
     */
    private fun insert(raw: String, isScan: Boolean, format: String, collected: Boolean = false): ScanResult {
        val row = ScanResult().apply {
            rawString = raw
            this.isScan = isScan
            this.format = format
            isCollection = collected
        }
        row.id = runBlocking { YLDataBase.getDatabase().scanResultDao().insert(row) }.toInt()
        return row
    }

    /**
     * Reads rows straight from the DAO, bypassing the screens, to check what was written.
     */
    private fun stored(isScan: Boolean): List<ScanResult> =
        runBlocking { YLDataBase.getDatabase().scanResultDao().loadResultByIsScan(isScan) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits (Room answers on its IO thread) until check holds. */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            idle()
        }
        // Asserting here makes a timeout fail with "condition not reached" instead of a later,
        // less clear mismatch.
        assertTrue("condition not reached", check())
    }

    /** Opens the app's history tab the way its bottom bar does. */
    private fun openHistory(): Pair<HomeActivity, HistoryHomeFragment> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationBar>(R.id.home_bottom_navigation_bar)!!.selectTab(0)
        idle()
        // historyFragment is read after idle() has run the tab switch.
        return activity to activity.historyFragment
    }

    private fun list(home: HistoryHomeFragment, page: Int): RecyclerView {
        // Page 0 holds scanned codes and page 1 created ones, as the first test reads them.
        val fragment = home.childFragmentManager.findFragmentByTag("f$page")!!
        return fragment.requireView().findViewById(R.id.rl_history_list)!!
    }

    private fun laidOut(rv: RecyclerView): List<View> {
        // The exact 1080 by 4000 size gives the list room to lay out its rows; getChildAt only
        // sees rows that were laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The result rows (date headers left out) of a page, laid out. */
    private fun rows(rv: RecyclerView) = laidOut(rv).filter { it.findViewById<View>(R.id.tv_history_content) != null }

    private fun texts(rv: RecyclerView) = rows(rv).map { it.findViewById<TextView>(R.id.tv_history_content)!!.text.toString() }

    /**
     * Each poll lays the list out again, so rows from newly arrived data become children.
     */
    private fun waitRows(rv: RecyclerView, count: Int) = waitFor { rows(rv).size == count }

    @Test
    fun historyListsShowScannedAndCreatedCodesAndOpenOne() {
        val scanned = insert("hello scan", isScan = true, format = "Text")
        val created = insert("https://example.com", isScan = false, format = "Website")
        val (activity, home) = openHistory()

        val scans = list(home, 0)
        val creates = list(home, 1)
        // The two pages load through separate queries, so each is awaited.
        waitRows(scans, 1)
        waitRows(creates, 1)
        assertEquals(listOf("hello scan"), texts(scans))
        assertEquals(listOf("https://example.com"), texts(creates))

        // A created code opens the QR result page, with the row handed over by the scan holder
        rows(creates)[0].performClick()
        idle()
        val qr = shadowOf(activity).nextStartedActivity
        assertEquals(ResultQRActivity::class.java.name, qr.component!!.className)
        // The holder must carry the clicked row itself, matched by id.
        assertEquals(created.id, ScanDataHolder.getInstance().getSourceHolder().value!!.result!!.id)

        // A scanned one opens the info page with the row in its extras
        rows(scans)[0].performClick()
        val info = shadowOf(activity).nextStartedActivity
        assertEquals(ResultInfoActivity::class.java.name, info.component!!.className)
        assertEquals(scanned.id, (info.getSerializableExtra(ResultInfoView.EXTRA_SCAN_RESULT) as ScanResult).id)
    }

    @Test
    fun rowsSummariseContactSmsWifiAndMailCodes() {
        insert("MECARD:N:Ann Lee;TEL:+15551234;;", isScan = true, format = "Contact")
        insert("smsto:+15551234", isScan = true, format = "SMS")
        insert("WIFI:T:nopass;S:Cafe;;", isScan = true, format = "WiFi")
        insert("mailto:bob@example.com?body=Hi", isScan = true, format = "Email")
        // The mail scheme is read in any case.
        insert("MAILTO:eve@example.com", isScan = true, format = "Email")
        val (_, home) = openHistory()
        val scans = list(home, 0)
        waitRows(scans, 5)
        // Compared as sets, so the order of the rows does not matter: the MECARD name, the SMS
        // number with an empty Main field, the Wi-Fi name with a blank password since there is no
        // P field, and both mail addresses without scheme or body.
        assertEquals(setOf("Ann Lee", "Phone: +15551234 Main: ", "WIFI: Cafe Password: ", "bob@example.com", "eve@example.com"),
            texts(scans).toSet())
    }

    @Test
    fun filterByTypeThenFavourites() {
        insert("https://example.com", isScan = true, format = "Website")
        insert("plain words", isScan = true, format = "Text", collected = true)
        val (activity, home) = openHistory()
        val scans = list(home, 0)
        waitRows(scans, 2)

        // Both type panels start hidden, as their views start not showing; the funnel opens the
        // scan page's grid, and "Website" keeps only websites
        assertEquals(View.GONE, activity.findViewById<View>(R.id.v_scan_filter)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.v_generate_filter)!!.visibility)
        activity.findViewById<View>(R.id.iv_history_filter)!!.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.v_scan_filter)!!.visibility)
        val grid = activity.findViewById<View>(R.id.v_scan_filter)!!.findViewById<RecyclerView>(R.id.rv_type_list)!!
        // The Website row is found by its localized label.
        val website = laidOut(grid).first { it.findViewById<TextView>(R.id.tv_select_item)!!.text == activity.getString(R.string.generate_home_type_website) }
        website.performClick()
        // Filtering runs a new query, so the list is polled until only the website row is left.
        waitFor { texts(scans) == listOf("https://example.com") }

        // Reset, then the star keeps only favourites
        activity.findViewById<View>(R.id.iv_history_filter)!!.performClick()
        // Reset clears the chosen type, so both rows come back.
        activity.findViewById<View>(R.id.v_scan_filter)!!.findViewById<View>(R.id.tv_type_selector_reset)!!.performClick()
        waitRows(scans, 2)
        // Only "plain words" was inserted with isCollection set, so it is the one row the star
        // filter keeps.
        activity.findViewById<View>(R.id.iv_history_collection)!!.performClick()
        waitFor { texts(scans) == listOf("plain words") }
    }

    @Test
    fun searchFindsRecordsByContentAndSaysWhenNothingMatches() {
        insert("https://example.com/shop", isScan = true, format = "Website")
        insert("unrelated", isScan = false, format = "Text")
        // The empty Intent carries no extras.
        val search = Robolectric.buildActivity(SearchActivity::class.java, Intent()).setup().get()
        val input = search.findViewById<EditText>(R.id.et_history_search_input)!!
        val rv = search.findViewById<RecyclerView>(R.id.rv_history_search_list)!!

        input.setText("example")
        // Calling onEditorAction directly delivers the search action to the field's listener, as
        // the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { rows(rv).size == 1 }
        // Of the two records, only the website one contains "example".
        assertTrue(texts(rv)[0].contains("example"))

        input.setText("nothing-like-this")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // With no match the no-result image turns visible and the list has no rows.
        waitFor { search.findViewById<View>(R.id.iv_no_result)!!.visibility == View.VISIBLE }
        assertEquals(0, rows(rv).size)
    }

    @Test
    fun theSearchBoxKeyboardActionRunsTheSearch() {
        insert("https://example.com/shop", isScan = true, format = "Website")
        val search = Robolectric.buildActivity(SearchActivity::class.java, Intent()).setup().get()
        val input = search.findViewById<EditText>(R.id.et_history_search_input)!!
        val rv = search.findViewById<RecyclerView>(R.id.rv_history_search_list)!!

        // The keyboard sends the action that the field asks for
        input.setText("example")
        val info = EditorInfo()
        // onCreateInputConnection fills info.imeOptions with the field's options; masking with
        // IME_MASK_ACTION keeps only the declared action, which is then sent through the
        // connection as a keyboard would.
        input.onCreateInputConnection(info)!!.performEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
        // Passes only if the action the field declares is one the screen answers with a search.
        waitFor { rows(rv).size == 1 }
    }

    @Test
    fun deleteOneThenSeveralInEditModeThenAll() {
        // Four scanned rows and one created one, so deleting on the scan page can be checked
        // against the untouched created page.
        repeat(4) { insert("code $it", isScan = true, format = "Text") }
        insert("kept", isScan = false, format = "Text")
        val (activity, home) = openHistory()
        val scans = list(home, 0)
        waitRows(scans, 4)

        // A long press enters edit mode; each row's bin deletes it
        rows(scans)[0].performLongClick()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.i_history_delete_mode)!!.visibility)
        // Each bin click removes one row from the database; rows() lays the list out again, so the
        // second click hits whichever row is first after the first delete.
        rows(scans)[0].findViewById<ImageView>(R.id.iv_history_delete)!!.performClick()
        waitFor { stored(true).size == 3 }
        rows(scans)[0].findViewById<ImageView>(R.id.iv_history_delete)!!.performClick()
        waitFor { stored(true).size == 2 }

        // "Delete all" asks first, then empties only the page on screen
        activity.findViewById<View>(R.id.tv_history_delete_all)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        // Clicking bt_right in the dialog confirms the delete.
        dialog.findViewById<View>(R.id.bt_right)!!.performClick()
        waitFor { stored(true).isEmpty() }
        // The created row survives because only the scan page was emptied.
        assertEquals(1, stored(false).size)
    }

    @Test
    fun favouriteAndNoteAreStored() {
        val row = insert("note me", isScan = true, format = "Text")
        val (_, home) = openHistory()
        val scans = list(home, 0)
        waitRows(scans, 1)

        // The star button writes isCollection for the row to the database.
        rows(scans)[0].findViewById<View>(R.id.iv_history_result_collection)!!.performClick()
        waitFor { stored(true)[0].isCollection }

        rows(scans)[0].findViewById<View>(R.id.iv_history_result_note)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        dialog.findViewById<EditText>(R.id.et_enter_note)!!.setText("my label")
        dialog.findViewById<View>(R.id.bt_enter_note_ok)!!.performClick()
        // The note is stored on the same row, which the id check below confirms.
        waitFor { stored(true)[0].note == "my label" }
        assertEquals(row.id, stored(true)[0].id)
        // Once saved, the row's title is expected to show the note.
        waitFor { rows(scans)[0].findViewById<TextView>(R.id.tv_history_title)!!.text == "my label" }
    }
}
