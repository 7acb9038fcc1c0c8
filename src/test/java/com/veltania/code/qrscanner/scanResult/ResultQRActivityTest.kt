/*
 * Drives the code image page and the export page under Robolectric. openGenerated fills the
 * ScanDataHolder singleton first and only then builds the page without an intent, so the page
 * takes its content from that holder. The page stores the content in Room as a row with isScan
 * false, and the tests read it back by its text. Favourite, note, image saving and CSV or TXT
 * export are each checked through the database, the started intent or the written file.
 * ResultScreens.reset runs before and after each test to clear the VIP flag and the database
 * instance.
 */
package com.veltania.code.qrscanner.scanResult

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.purchase.VipGateTest
import com.veltania.code.qrscanner.scanResult.ResultScreens.next
import com.veltania.code.qrscanner.scanResult.ResultScreens.waitFor
import com.veltania.code.qrscanner.constants.ExportConstants
import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.scanResult.bean.ScanSourceHolder
import com.veltania.qr.code.scanner.reader.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The code image page as the generate screens open it, its favourite and note,
 * saving its image, exporting a result as CSV or TXT through the share sheet.
 */
@RunWith(AppTestRunner::class)
class ResultQRActivityTest {
    /**
     * A getter, so each test reads the application Robolectric made for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = ResultScreens.reset()

    @After
    fun tearDown() = ResultScreens.reset()

    /** Opens the page as a generate form does: the content in the holder (mode 3), then the page. */
    private fun openGenerated(content: String): ResultQRActivity {
        // The holder must be filled before the activity is built, because the page is built
        // without an intent.
        ScanDataHolder.getInstance().setSourceHolder(ScanSourceHolder().apply {
            mode = 3
            barcodeType = 256
            result = ScanResult().apply { rawString = content }
        })
        // Runs the queued main-thread work before the page starts.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(ResultQRActivity::class.java).setup().get()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fl_scan_result_container)?.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun generatedContentIsSavedAndShownAsItsCode() {
        val page = openGenerated("hello code")

        // The page stored the content as a generated row and drew its code
        assertNotNull(page.supportFragmentManager.findFragmentById(R.id.fl_scan_result_container))
        val row = runBlocking { YLDataBase.getDatabase().scanResultDao().loadResultByIsScan(false) }
            .single { it.rawString == "hello code" }
        assertFalse(row.isScan)

        // "Result info" opens the text page on the stored row
        page.binding.btnResultInfo.performClick()
        val started = shadowOf(page).nextStartedActivity
        assertEquals(ResultInfoActivity::class.java.name, started.component!!.className)
        // The row reaches the info page as a Serializable extra, and its id must match the stored
        // row's.
        val handed = started.getSerializableExtra(ResultInfoView.EXTRA_SCAN_RESULT) as ScanResult
        assertEquals(row.id, handed.id)
    }

    /** The page's "more" menu favourites the stored code and gives it a note. */
    @Test
    fun moreMenuFavouritesAndNotesTheCode() {
        val page = openGenerated("keep me")
        // A lambda, so every call queries again and waitFor sees the row change.
        val stored = { runBlocking { YLDataBase.getDatabase().scanResultDao().loadResultByIsScan(false) }.single { it.rawString == "keep me" } }
        val more = { row: Int ->
            page.findViewById<ViewGroup>(R.id.tb_rl_right_layout).getChildAt(2).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ResultScreens.shownView(row)!!.performClick()
        }

        more(R.id.space_collect)
        // The favourite is written in the background, hence the wait before the check.
        waitFor { stored().isCollection }
        assertTrue(stored().isCollection)

        more(R.id.space_note)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_enter_note)!!.setText("my label")
        dialog.findViewById<View>(R.id.bt_enter_note_ok)!!.performClick()
        waitFor { stored().note == "my label" }
        assertEquals("my label", stored().note)
    }

    @Test
    fun vipSavesTheCodeImageAndOpensTheSavedPage() {
        // VIP is set before the page opens; reset turns it off afterwards.
        VipGateTest.setVip(true)
        val page = openGenerated("save me")

        page.binding.btnSave.performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // started as the wait ends.
        waitFor { shadowOf(page).nextStartedActivity?.also { started = it } != null }

        assertEquals(CodeSavedSuccessActivity::class.java.name, started!!.component!!.className)
        // The saved page receives the image's Uri as the "uri" extra.
        assertNotNull(started!!.getParcelableExtra<Uri>("uri"))
    }

    @Test
    fun exportWritesCsvOrTxtAndSharesTheFile() {
        val db = DBViewModel()
        // next observes the inserted-result LiveData, runs the insert and returns the row it
        // posts, carrying the id the database gave it.
        val row = next(db.getInsertedResultLiveData()) {
            db.insertResult(ScanResult().apply {
                rawString = "https://example.org"; format = "Website"; barcodeType = 256; isScan = true; note = "site"
            })
        }
        val intent = Intent(app, ResultExportActivity::class.java)
            .putExtra(ResultExportActivity.EXTRA_DB_ID, row.id)
            .putExtra(ResultExportActivity.EXTRA_RESULT_TYPE, "Website")
        val page = Robolectric.buildActivity(ResultExportActivity::class.java, intent).setup().get()
        // The page loads the row by its id (its activity-scoped DBViewModel) before the button is used
        waitFor { ViewModelProvider(page)[DBViewModel::class.java].scanResultLiveData.value != null }
        shadowOf(Looper.getMainLooper()).idle()

        // CSV (the default): one header row and one value row, then the share sheet
        page.findViewById<View>(R.id.tv_export).performClick()
        // The file is named from the type and the id; for example, Website_7.csv for row 7.
        val lines = File(ExportConstants.CSV_EXPORT_DIR, "Website_${row.id}.csv").readLines()
        val cells = lines[0].split(",").zip(lines[1].split(",")).toMap()
        assertEquals("https://example.org", cells["website"])
        assertEquals("site", cells["Note"])
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).nextStartedActivity.action)

        // TXT
        page.findViewById<View>(R.id.space_txt).performClick()
        page.findViewById<View>(R.id.tv_export).performClick()
        val txt = File(ExportConstants.TXT_EXPORT_DIR, "Website_${row.id}.txt").readText()
        // The message argument prints the whole text when the check fails.
        assertTrue(txt, txt.startsWith("BarCode:https://example.org\nFormat:"))
        assertTrue(txt, txt.endsWith("Note:site"))
        // Each export ends in the share sheet, which is a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).nextStartedActivity.action)
    }
}
