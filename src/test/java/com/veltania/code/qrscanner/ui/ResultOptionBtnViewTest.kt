/*
 * Checks which action key the result option buttons report when a row is clicked, for plain result
 * types and for product results. Each test collects the keys passed to
 * setOnOptionBtnClickListener, calls setup() with a result type and clicks a row of the
 * rv_result_option list. Calling setup() again on the same view replaces its rows, so one view
 * serves several cases.
 */
package com.veltania.code.qrscanner.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.scanResult.bean.FoodInfoResponse
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class ResultOptionBtnViewTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun clickRow(view: View, position: Int) {
        // Exact 1080 by 1920 specs give the list a size, so it binds view holders; an unmeasured
        // RecyclerView has none to click.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        view.findViewById<RecyclerView>(R.id.rv_result_option)!!
            .findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aClickReportsTheActionOfTheResultType() {
        val view = ResultOptionBtnView(context)
        val keys = mutableListOf<String>()
        view.setOnOptionBtnClickListener = { keys += it }
        view.setup("WiFi")
        clickRow(view, 0)
        view.setup("Phone")
        clickRow(view, 0)
        assertEquals(listOf(ResultOptionBtnView.COPY_PASSWORD, ResultOptionBtnView.CALL), keys)
    }

    @Test
    fun foodOptionsShowOnlyForAnOpenFoodResult() {
        val view = ResultProductOptionBtnView(context)
        val keys = mutableListOf<String>()
        view.setOnOptionBtnClickListener = { keys += it }
        // A ProductInfoResponse with no openfood section gives the product options, and one with
        // openfood set gives the food options.
        view.setup("Food", ProductInfoResponse())
        clickRow(view, 0)
        view.setup("Food", ProductInfoResponse(openfood = FoodInfoResponse(productName = "Oats")))
        clickRow(view, 0)
        // Product options start with Google, food options with Amazon.
        assertEquals(listOf(ResultProductOptionBtnView.GOOGLE, ResultProductOptionBtnView.AMAZON), keys)
    }
}
