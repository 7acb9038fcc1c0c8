/*
 * Exercises the history and product-cache layer by writing through DBViewModel or DBRepository on
 * the YLDataBase Room database and reading the rows back. View model calls answer through
 * LiveData, so next() observes, runs the call and pumps the main looper until a new value arrives.
 * Repository calls run under runBlocking and come back as Result.Success or Result.Error. setUp
 * installs the app context and makes a new DBViewModel before each test. tearDown closes the
 * database and clears its singleton, so each test opens its own instance.
 */
package com.veltania.code.qrscanner.database

import com.veltania.code.qrscanner.history.bean.HistoryByDateBean
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.Utils
import com.bribeza.base.app.AppBootstrap
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.database.entity.Result
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.repository.DBRepository
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.scanResult.ProductInfoSupport
import com.veltania.code.qrscanner.scanResult.bean.FoodInfoResponse
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * History, favourites, notes, search, deletion and the product caches through DBViewModel and
 * DBRepository on a real Room database.
 */
@RunWith(AppTestRunner::class)
class DBViewModelTest {
    /**
     * lateinit because setUp builds it only after the app context is installed, once per test.
     */
    private lateinit var viewModel: DBViewModel

    @Before
    fun setUp() {
        // The two start steps QrScannerApplication runs that this layer reads: the app context and
        // blankj's Utils (its toasts).
        AppBootstrap.InitConfig().withApplication(RuntimeEnvironment.getApplication()).install()
        Utils.init(RuntimeEnvironment.getApplication())
        viewModel = DBViewModel()
    }

    @After
    fun tearDown() {
        // The database is a process-wide singleton; the next test gets a new one on its own context.
        YLDataBase.getDatabase().close()
        // Clearing the private static field by reflection makes the next getDatabase() start from
        // a null instance rather than the closed one.
        YLDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs action and waits for the next value it posts to liveData.
     */
    private fun <T> next(liveData: LiveData<T>, action: () -> Unit): T {
        // The observer runs on the main thread; the loop below checks this list's size after each
        // looper pump.
        val received = mutableListOf<T>()
        val observer = Observer<T> { received.add(it) }
        // observeForever needs no lifecycle owner, so the observer is removed by hand below,
        // before either returning or throwing.
        liveData.observeForever(observer)
        // A value set earlier is delivered at once; only what comes after the action counts.
        val before = received.size
        action()
        // Waits at most 5 s of wall time, sleeping 10 ms and then running queued main-looper
        // tasks, which is where LiveData delivers values posted to the main thread.
        val deadline = System.currentTimeMillis() + 5000
        while (received.size == before && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        liveData.removeObserver(observer)
        if (received.size == before) throw AssertionError("no value posted")
        // If the action posts several values before the loop notices, only the newest is returned.
        return received.last()
    }

    /**
     * Returns the row posted back after the insert, which carries the id the database gave it. The
     * defaults are the format and type the QR rows here use; barcode rows pass their own.
     */
    private fun insert(rawString: String, isScan: Boolean, format: String = "QR_CODE", barcodeType: Int = 0x100): ScanResult {
        return next(viewModel.getInsertedResultLiveData()) {
            viewModel.insertResult(ScanResult().apply {
                this.rawString = rawString
                this.isScan = isScan
                this.format = format
                this.barcodeType = barcodeType
            })
        }
    }

    /**
     * Spans 24 hours before now to 24 hours after, so rows inserted during the test fall inside it
     * even across midnight.
     */
    private fun today() = HistoryByDateBean(Date(System.currentTimeMillis() - 86_400_000), Date(System.currentTimeMillis() + 86_400_000))

    /**
     * Flattens every date group's rows into a set of raw strings, so assertions ignore grouping
     * and order.
     */
    private fun rawStrings(list: List<HistoryByDateBean>) = list.flatMap { it.resultList }.map { it.rawString }.toSet()

    @Test
    fun scannedAndGeneratedCodesAppearInTheirHistoryLists() {
        val scanned = insert("https://example.org", isScan = true)
        insert("generated text", isScan = false)
        assertTrue(scanned.id > 0)

        // The first argument picks scans (posted to scanList) or generated codes (posted to
        // generateList). The last false leaves favourites unrestricted, as the favourites test's
        // true shows.
        val scans = next(viewModel.scanList) { viewModel.getResultListByDate(true, listOf(today()), false) }
        assertEquals(setOf("https://example.org"), rawStrings(scans))
        val generated = next(viewModel.generateList) { viewModel.getResultListByDate(false, listOf(today()), false) }
        assertEquals(setOf("generated text"), rawStrings(generated))

        // Opening a code loads it by id; an id that is not stored falls back to the store page.
        assertEquals("https://example.org", next(viewModel.scanResultLiveData) { viewModel.getResultById(scanned.id) }.rawString)
        // An id that matches no row still posts a row rather than nothing.
        val missing = next(viewModel.scanResultLiveData) { viewModel.getResultById(9999) }
        assertTrue(missing.rawString.startsWith("https://play.google.com/"))
    }

    @Test
    fun historyFiltersByTypeAndGeneratedBarcodesLeaveOutQrCodes() {
        insert("qr", isScan = true)
        // Barcode rows pass their own format and type; the QR rows above use the defaults.
        insert("4006381333931", isScan = true, format = "EAN_13", barcodeType = 32)
        insert("made qr", isScan = false)
        insert("12345670", isScan = false, format = "EAN_8", barcodeType = 64)

        val ean13 = next(viewModel.scanList) { viewModel.queryResultByFormat(true, listOf(today()), "EAN_13", false) }
        assertEquals(setOf("4006381333931"), rawStrings(ean13))
        // Only the generated EAN_8 row matches: the generated QR row and both scanned rows are
        // left out.
        val barcodes = next(viewModel.generateList) { viewModel.queryResultByGenerateBarcode(listOf(today()), false) }
        assertEquals(setOf("12345670"), rawStrings(barcodes))
    }

    @Test
    fun searchMatchesNoteOrContentWithinTheGroupsDates() {
        val wifi = insert("WIFI:S:home;;", isScan = true)
        insert("plain", isScan = true)
        // updateResultNote posts the new note text to getText().
        assertEquals("router upstairs", next(viewModel.getText()) { viewModel.updateResultNote(wifi.id, "router upstairs") })

        // The key is looked up in the note and in the content, ignoring case.
        for (key in listOf("UPSTAIRS", "home")) {
            // The search posts one date group to resultItem, holding only rows inside that group's
            // date range.
            val group = next(viewModel.resultItem()) { viewModel.queryResultByKey(key, today()) }
            assertEquals(listOf("WIFI:S:home;;"), group.resultList.map { it.rawString })
        }
        // A range before the row was made finds nothing.
        val past = next(viewModel.resultItem()) { viewModel.queryResultByKey("home", HistoryByDateBean(Date(0), Date(1000))) }
        // Date(0) to Date(1000) is the first second of the epoch, long before any row inserted
        // here.
        assertTrue(past.resultList.isEmpty())

        // Only the row given a note above is listed.
        val noted = next(viewModel.scanList) { viewModel.queryResultByNoteNotNull(true, listOf(today()), false) }
        assertEquals(setOf("WIFI:S:home;;"), rawStrings(noted))
    }

    @Test
    fun favouritesAreListedAndFilteredOnTheirOwn() {
        val liked = insert("liked", isScan = true)
        insert("other", isScan = true)
        // updateResultCollection posts the new favourite flag to collectionFlag().
        assertTrue(next(viewModel.collectionFlag()) { viewModel.updateResultCollection(liked.id, true) })

        // getResultByCollection lists favourites as a flat list, posted to scanResults() without
        // date groups.
        assertEquals(listOf("liked"), next(viewModel.scanResults()) { viewModel.getResultByCollection(true) }.map { it.rawString })
        val favourites = next(viewModel.scanList) { viewModel.getResultListByDate(true, listOf(today()), true) }
        assertEquals(setOf("liked"), rawStrings(favourites))
    }

    @Test
    fun deletingOneSeveralAndAllRows() {
        val first = insert("one", isScan = true)
        val second = insert("two", isScan = true)
        val third = insert("three", isScan = true)
        insert("kept generated", isScan = false)
        // Works on the same database singleton as the view model, so deletes by either path hit
        // one table.
        val repository = DBRepository()

        // A successful view model delete posts true to getFlag().
        assertTrue(next(viewModel.getFlag()) { viewModel.delete(first) })
        runBlocking {
            repository.deleteResult(second.id)
            // With first deleted through the view model and second through the repository, only
            // third remains among the scans.
            assertEquals(listOf("three"), (repository.loadResultByIsScan(true) as Result.Success).data.map { it.rawString })
            assertTrue(repository.loadResultById(third.id) is Result.Success)

            // Clearing the scan history leaves the generated codes.
            assertTrue(repository.deleteAll(true) is Result.Success)
            assertTrue((repository.loadResultByIsScan(true) as Result.Success).data.isEmpty())
            assertEquals(listOf("kept generated"), (repository.loadResultByIsScan(false) as Result.Success).data.map { it.rawString })
            // A row that is gone is an error, not a null success.
            assertTrue(repository.loadResultById(third.id) is Result.Error)
        }
    }

    @Test
    fun aFailingDatabaseCallBecomesAnErrorResult() {
        // Dropping the scan table makes every later query on it throw inside the repository.
        YLDataBase.getDatabase().openHelper.writableDatabase.execSQL("DROP TABLE t_scan")
        runBlocking {
            val result = DBRepository().loadResultByIsScan(true)
            assertTrue(result is Result.Error)
            // The error's message is the fixed text "Unknown error", not anything from the failed
            // SQL.
            assertEquals("Unknown error", (result as Result.Error).exception.message)
        }
    }

    @Test
    fun productCachesRoundTripThroughTheirDaos() {
        // Fills every section of the response, including nested lists and maps, so the round trip
        // checks the stored form of each, not only plain fields.
        val info = ProductInfoResponse(code = "4006381333931").apply {
            amazon = ProductInfoResponse.Amazon(title = "Pen", imageUrl = "a.png", price = "2.50", symbol = "$",
                priceList = listOf(ProductInfoResponse.Amazon.PriceList("2024-01-01", "2.40", "$")))
            ebay.title = "Pen on eBay"
            ebay.price.value = "3.00"
            ebay.localizedAspects = listOf(ProductInfoResponse.Ebay.LocalizedAspects("Colour", "Blue"))
            walmart.title = "Walmart pen"
            walmart.primaryOffer.minPrice = 1.5
            walmart.primaryOffer.offerPrice = 2.0
            custom.productName = "Custom pen"
            custom.minPrice = "1"
            openfood = FoodInfoResponse(code = "4006381333931", productName = "Ink", novaGroupTags = listOf("en:4"),
                ingredientList = listOf(FoodInfoResponse.Ingredient("en:water", "water")),
                novaGroupsMarkers = mapOf("4" to listOf(listOf("additives", "en:e150"))),
                nutriments = FoodInfoResponse.Nutriments(fat = "1", sugars = "2"))
            googlebook.title = "A book"
            googlebook.rating = "4.5"
        }

        // A successful store posts true to getFlag().
        assertTrue(next(viewModel.getFlag()) { viewModel.insertProductInfo(info, "product", true) })
        // Reads back by code as the food variant, which should hold every section written above.
        val food = next(viewModel.productInfoLiveData) { viewModel.queryFoodProductInfoByCode("4006381333931") }
        assertEquals(info.amazon, food.amazon)
        assertEquals("Pen on eBay", food.ebay.title)
        assertEquals(info.ebay.localizedAspects, food.ebay.localizedAspects)
        assertEquals(info.walmart, food.walmart)
        assertEquals("Custom pen", food.custom.productName)
        assertEquals(info.openfood.ingredientList, food.openfood.ingredientList)
        assertEquals(info.openfood.novaGroupsMarkers, food.openfood.novaGroupsMarkers)
        assertEquals(info.openfood.nutriments, food.openfood.nutriments)
        assertEquals(ProductInfoSupport.DataType.AMAZON, food.dataType)

        // The book variant stores the Google book section instead of the food one.
        assertTrue(next(viewModel.getFlag()) { viewModel.insertBookProductInfo(info, "book") })
        val book = next(viewModel.productInfoLiveData) { viewModel.queryBookProductInfoByCode("4006381333931") }
        assertEquals("A book", book.googlebook.title)
        assertEquals("4.5", book.googlebook.rating)
        // In the book read the food section stays empty: its foodTitle is blank.
        assertFalse(book.openfood.foodTitle.isNotEmpty())

        // A code with nothing cached gives empty sections.
        val empty = next(viewModel.productInfoLiveData) { viewModel.queryFoodProductInfoByCode("0000") }
        // A code with no cached rows still posts a response, marked EMPTY.
        assertEquals(ProductInfoSupport.DataType.EMPTY, empty.dataType)
    }

    @Test
    fun scansSavedByTheVersionBeforeSurviveTheUpdate() {
        // Written under the current schema before the file is edited by hand below.
        insert("kept across the update", isScan = true)
        // The Room instance is closed and its singleton cleared so the file can be reopened with
        // plain SQLite.
        YLDataBase.getDatabase().close()
        YLDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The file as version 9 left it: the food cache has no categories column yet.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("QRScanner")
        // Flags 0 is SQLiteDatabase.OPEN_READWRITE, needed for the ALTER and the version change.
        android.database.sqlite.SQLiteDatabase.openDatabase(file.path, null, 0).apply {
            execSQL("ALTER TABLE `t_food_info` DROP COLUMN `categories`")
            // Room compares this user version with its own on the next open and runs its upgrade
            // from 9.
            version = 9
            close()
        }

        // Reopening through getDatabase() performs the upgrade; reading straight from the DAO
        // shows the scan row survived it.
        val kept = runBlocking { YLDataBase.getDatabase().scanResultDao().loadResultByIsScan(true) }
        assertEquals(listOf("kept across the update"), kept.map { it.rawString })
    }
}
