/*
 * Runs ScanResultViewModel's product, book and food lookups and checks the LiveData each one
 * fills; the food test then hands its result to FoodCaloriesActivity. The Google Books base URL is
 * a mutable static on the view model. setUp points it at a MockWebServer, and tearDown shuts the
 * server down and restores the saved value, so no test leaks a changed URL. await is the shared
 * wait: it idles the main looper until a predicate holds on the LiveData value or ten seconds
 * pass, then returns whatever value is there.
 */
package com.veltania.code.qrscanner.scanResult.viewmodel

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.Utils
import com.bribeza.base.app.AppBootstrap
import com.syderix.skin.SkinManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.scanResult.FoodCaloriesActivity
import com.veltania.qr.code.scanner.reader.R
import com.veltania.code.qrscanner.scanResult.ProductInfoSupport
import com.veltania.code.qrscanner.scanResult.bean.FoodInfoResponse
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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

/**
 * Product, book and food lookups of the result page through the backend stand-in (on the config
 * asset's port, where the app's clients send) and a test server in Google Books' place.
 */
@RunWith(AppTestRunner::class)
class ScanResultViewModelTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server with an empty
     * request queue.
     */
    private val google = MockWebServer()
    /**
     * This is captured at construction, before setUp replaces it, so tearDown can put back the
     * configured URL.
     */
    private val configuredGoogleBooks = ScanResultViewModel.googleBooksUrl

    @Before
    fun setUp() {
        AppBootstrap.InitConfig().withApplication(RuntimeEnvironment.getApplication()).install()
        Utils.init(RuntimeEnvironment.getApplication())
        // As the application does at start; the toolbar screens read the skin's colours.
        SkinManager.init(RuntimeEnvironment.getApplication())
        SkinManager.instance.setSkin(null)
        google.start()
        // The server's root URL ends in a slash, which is trimmed here. The view model's own path,
        // which begins "/books/v1/volumes", then joins without a double slash, as the request path
        // check in the book test expects.
        ScanResultViewModel.googleBooksUrl = google.url("").toString().trimEnd('/')
    }

    @After
    fun tearDown() {
        google.shutdown()
        ScanResultViewModel.googleBooksUrl = configuredGoogleBooks
    }

    /**
     * await does not fail on timeout: a value that never came back stays null, and the caller's !!
     * throws. The default predicate waits for any non-null value; a caller can pass a stricter
     * one.
     */
    private fun <T> await(liveData: LiveData<T>, done: (T?) -> Boolean = { it != null }): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(liveData.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return liveData.value
    }

    @Test
    fun productLookupFillsTheProductAndAnUnknownCodeComesBackEmpty() {
        val viewModel = ScanResultViewModel()
        // getFoodInfo's result lands in getProductInfo, not in the calories LiveData.
        viewModel.getFoodInfo("5449000000996", 10)
        val found = await(viewModel.getProductInfo())!!
        assertEquals("Cola", found.openfood.productName)
        assertEquals("5449000000996", found.code)
        assertEquals(ProductInfoSupport.DataType.OPENFOOD, found.dataType)

        // A fresh view model is used for the unknown code, so the earlier non-null value cannot
        // satisfy await straight away.
        val other = ScanResultViewModel()
        other.getFoodInfo("0000000000000", 10)
        val missing = await(other.getProductInfo())!!
        assertEquals("0000000000000", missing.code)
        // An unknown code still yields a response carrying the code, typed EMPTY rather than
        // delivered as null.
        assertEquals(ProductInfoSupport.DataType.EMPTY, missing.dataType)
    }

    @Test
    fun bookLookupAddsWhatGoogleBooksKnows() {
        // This is the only queued response, and the view model's single request takes it. Of the
        // two authors only the first is kept, the first category becomes type, and
        // retailPrice.amount 12.99 becomes the string "12.99".
        google.enqueue(MockResponse().setBody("""{"totalItems":1,"items":[{"id":"v1","volumeInfo":{"title":"Crime and Punishment",
            "authors":["Fyodor Dostoyevsky","Translator"],"categories":["Fiction"],"averageRating":4.5,"publisher":"Penguin"},
            "saleInfo":{"retailPrice":{"amount":12.99}}}]}"""))
        val viewModel = ScanResultViewModel()
        viewModel.getBookInfo("9780140449136", 10)
        val book = await(viewModel.getProductInfo())!!
        // The query is the scanned ISBN followed by "+isbn".
        assertTrue(google.takeRequest().path!!.startsWith("/books/v1/volumes?q=9780140449136+isbn"))
        assertEquals("12.99", book.googlebook.price)
        assertEquals("Fyodor Dostoyevsky", book.googlebook.authors)
        assertEquals("Fiction", book.googlebook.type)
        assertEquals(ProductInfoSupport.DataType.GOOGLEBOOK, book.dataType)
    }

    @Test
    fun foodCaloriesAreFetchedOnlyForFoodAndTheCaloriesPageShowsTheirDetail() {
        val viewModel = ScanResultViewModel()
        // Not food: nothing is looked up.
        viewModel.fetchFoodInfo(ProductInfoResponse(custom = ProductInfoResponse.Custom(productName = "Apple")))
        // The negative case has nothing to wait for, so a fixed 300 ms sleep plus an idle gives
        // any background lookup time to post before the test checks the value stayed null.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.getFoodCaloriesInfoData().value)

        // Only a response whose openfood part is set counts as food; the custom-only response
        // above was skipped.
        viewModel.fetchFoodInfo(ProductInfoResponse(openfood = FoodInfoResponse(productName = "Apple")))
        val calories = await(viewModel.getFoodCaloriesInfoData())!!
        assertEquals(42, calories.foodId)

        // The calories card opens the calories page, which loads the food's detail by its id.
        val app = RuntimeEnvironment.getApplication()
        // The page reads the fetched calories object from the extra keyed "calories".
        val intent = Intent(app, FoodCaloriesActivity::class.java).putExtra("calories", calories)
        val page = Robolectric.buildActivity(FoodCaloriesActivity::class.java, intent).setup().get()
        val caloriesText = page.findViewById<TextView>(R.id.calories_text)
        // The calories text stays empty until the detail load returns, so emptiness means the page
        // is still loading.
        val deadline = System.currentTimeMillis() + 10_000
        while (caloriesText.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("95", caloriesText.text.toString())
        val facts = page.findViewById<RecyclerView>(R.id.recycler_view)
        // The fact list's row count comes from the loaded detail.
        assertEquals(14, facts.adapter!!.itemCount)
        // the layout gives the list its layout manager: without one no row is ever drawn
        assertTrue(facts.layoutManager != null)
    }
}
