/*
 * Checks that the book details screen combines two stored records: a scan row inserted through
 * DBViewModel and a Google Books answer cached under the same ISBN. ResultScreens.next runs each
 * insert and hands back the next value of the given LiveData: the new row with its id, then the
 * flag for the cache write. The screen is then opened with the ISBN and the row id and polled
 * until its adapter holds eight rows.
 */
package com.veltania.code.qrscanner.scanResult

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.syderix.skin.SkinManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.scanResult.ResultScreens.next
import com.veltania.code.qrscanner.scanResult.ResultScreens.waitFor
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.scanResult.adapter.BookDetailAdapter
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.qr.code.scanner.reader.R
import com.veltania.code.qrscanner.ui.YoloTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Book details: the screen reads the cached Google Books answer and the scanned row from Room
 * and lists the book's rows with the bar code and the note.
 */
@RunWith(AppTestRunner::class)
class BookResultDetailsActivityTest {
    @Before
    fun setUp() {
        ResultScreens.reset()
        // setSkin(null) leaves the screen without a skin that an earlier test may have set.
        SkinManager.instance.setSkin(null)
    }

    @After
    fun tearDown() = ResultScreens.reset()

    @Test
    fun cachedBookIsListedWithItsBarcodeAndNote() {
        val db = DBViewModel()
        val isbn = "9780306406157"
        val row = next(db.getInsertedResultLiveData()) {
            db.insertResult(ScanResult().apply { rawString = isbn; isScan = true; format = "EAN_13"; barcodeType = 32; note = "gift" })
        }
        val book = ProductInfoResponse.GoogleBook(title = "Signals", authors = "A. Writer", language = "en",
            publisher = "Press", publishedDate = "2001", price = "12.99")
        // The second argument is stored with the cached answer and comes back as the Type row.
        assertTrue(next(db.getFlag()) { db.insertBookProductInfo(ProductInfoResponse(code = isbn, googlebook = book), "book") })

        val intent = Intent(RuntimeEnvironment.getApplication(), BookResultDetailsActivity::class.java)
            .putExtra(BookResultDetailsActivity.EXTRA_BOOK_CODE_ID, isbn)
            .putExtra(BookResultDetailsActivity.EXTRA_SCAN_CODE_ID, row.id)
        val activity = Robolectric.buildActivity(BookResultDetailsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_book_result_details)
        fun rows() = (list.adapter as? BookDetailAdapter)?.data?.map { it.propertyName to it.value }.orEmpty()
        // Rows come in only after both reads finish, so the test waits for at least eight, one per
        // expected pair.
        waitFor { rows().size >= 8 }

        assertEquals("Signals", activity.findViewById<YoloTextView>(R.id.tv_book_result_details_title).text.toString())
        // Compared as sets, so row order is not checked; the price is shown with a dollar sign
        // added.
        assertEquals(setOf("Author" to "A. Writer", "Price" to "\$12.99", "Language" to "en", "Publisher" to "Press",
            "Published" to "2001", "Type" to "book", "Bar code" to isbn, "Note" to "gift"), rows().toSet())
    }
}
