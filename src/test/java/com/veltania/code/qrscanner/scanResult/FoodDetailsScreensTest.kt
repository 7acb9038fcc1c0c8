/*
 * Covers three food and product screens under Robolectric with the Room database. The detail
 * screens are fed rows written straight through the DAOs, opened with the same intent keys the
 * result page uses, and polled with waitFor until their text views fill in. The summary test goes
 * through NutritionSummaryActivity.start, takes the started intent from the shadow application,
 * and checks the tab count and which tab is chosen. The product test calls DBViewModel by hand to
 * show that a scan row arriving after the product still adds its rows.
 */
package com.veltania.code.qrscanner.scanResult

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.scanResult.ResultScreens.waitFor
import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.CustomInfo
import com.veltania.code.qrscanner.database.entity.FoodInfo
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.scanResult.bean.FoodInfoResponse
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.qr.code.scanner.reader.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Food: the detail screen shows the cached Open Food Facts row and the scan's note; the
 * summary opens from the food card on the Nutri-Score tab with one tab per section it has.
 */
@RunWith(AppTestRunner::class)
class FoodDetailsScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = ResultScreens.reset()

    @After
    fun tearDown() = ResultScreens.reset()

    @Test
    fun foodDetailsShowTheCachedFoodAndTheScanNote() {
        val code = "3017620422003"
        val db = YLDataBase.getDatabase()
        // Both inserts run in one blocking block; only the scan row's id is kept, since the food
        // row is looked up by its code.
        val rowId = runBlocking {
            db.foodInfoDao().insert(FoodInfo().apply {
                codeId = code; this.code = code; productName = "Hazelnut spread"
                nutriscoreGrade = "E"; novaGroups = "4"; levelFat = "high"
                nutriments = FoodInfoResponse.Nutriments(fat = "30.9")
            })
            db.scanResultDao().insert(ScanResult().apply { rawString = code; note = "breakfast" }).toInt()
        }
        // The keys the result page's "more info" puts on the intent
        val intent = Intent(app, FoodResultDetailsActivity::class.java)
            .putExtra(FoodResultDetailsActivity.EXTRA_FOOD_CODE_ID, code)
            .putExtra(FoodResultDetailsActivity.EXTRA_SCAN_RESULT_ID, rowId)
        val activity = Robolectric.buildActivity(FoodResultDetailsActivity::class.java, intent).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
        // Waits on both the title and the note because they come from the food row and the scan
        // row, which may load at different times.
        waitFor { text(R.id.tv_food_result_details_title) == "Hazelnut spread" && text(R.id.tv_food_result_note).isNotEmpty() }

        assertEquals("Hazelnut spread", text(R.id.tv_food_result_details_title))
        assertEquals("Nutri-Score E", text(R.id.tv_food_result_details_nutri_score_title))
        // Grade E is shown with the Bad nutritional quality text.
        assertEquals("Bad nutritional quality", text(R.id.tv_food_result_details_nutri_desc))
        assertEquals("NOVA4", text(R.id.tv_food_result_details_nova_title))
        // The fat line joins the nutriment amount, its unit and the levelFat value.
        assertEquals("30.9 g Fat in high quantity", text(R.id.tv_fat))
        assertEquals(code, text(R.id.tv_food_result_details_code))
        assertEquals("breakfast", text(R.id.tv_food_result_note))
    }

    @Test
    fun summaryFromTheFoodSiteOpensOnTheNutriScoreTab() {
        // The grade is given in lower case here and is expected in upper case in the tab title.
        val info = ProductInfoResponse(code = "3017620422003", openfood = FoodInfoResponse(
            productName = "Hazelnut spread", nutriscoreGrade = "e", novaGroups = "4", ingredientsText = "Sugar, palm oil"))
        // start only sends an intent; the shadow application records it so the test can build the
        // activity from it.
        NutritionSummaryActivity.start(app, info, "EAN-13", NutritionSummaryActivity.OPEN_FOOD_SITE)
        val started = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(NutritionSummaryActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        // Info, Nutri-Score, nutrition facts, ingredients, processing; no analysis tags, no analysis tab
        assertEquals(5, tabs.tabCount)
        // Index 1 is the Nutri-Score tab, the one this test expects to be chosen when
        // OPEN_FOOD_SITE is passed.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        val nutriTab = tabs.getTabAt(1)!!.customView!!
        assertEquals("Nutri-Score E", nutriTab.findViewById<TextView>(R.id.title)!!.text.toString())
        // The custom tab view is marked selected as well as the pager being on it.
        assertEquals(true, nutriTab.isSelected)
    }

    @Test
    fun productDetailsListTheBarCodeAndNoteThatArriveAfterTheProduct() {
        val code = "4006381333931"
        val db = YLDataBase.getDatabase()
        val rowId = runBlocking {
            db.customInfoDao().insert(CustomInfo().apply { codeId = code; productName = "Highlighter"; image = "https://example.com/pen.png" })
            db.scanResultDao().insert(ScanResult().apply { rawString = code; note = "office" }).toInt()
        }
        // Opened with an empty intent so no extras start a load; the test makes the loads itself
        // through the view model.
        val activity = Robolectric.buildActivity(ProductResultDetailsActivity::class.java, Intent()).setup().get()
        // ViewModelProvider on the activity gives back the DBViewModel instance held for that
        // activity, so these calls feed what the screen observes.
        val viewModel = ViewModelProvider(activity)[DBViewModel::class.java]
        fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
        // The product is shown first; the scan's rows come after it.
        viewModel.queryFoodProductInfoByCode(code)
        waitFor { text(R.id.tv_product_result_details_title) == "Highlighter" }
        // Asked for only after the product is on screen, which is the order this test checks.
        viewModel.getResultById(rowId)
        val list = activity.findViewById<RecyclerView>(R.id.rv_product_result_details)!!
        fun values(): List<String> {
            // Measured and laid out at 1080 by 1920 on every poll so the new children exist before
            // they are read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Reads the value text of each child in display order.
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_value)!!.text.toString() }
        }
        // Two rows are expected: the bar code and the note.
        waitFor { values().size == 2 }
        assertEquals(listOf(code, "office"), values())
    }
}
