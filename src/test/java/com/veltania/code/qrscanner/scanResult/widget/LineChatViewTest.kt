package com.veltania.code.qrscanner.scanResult.widget

import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse.Amazon.PriceList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class LineChatViewTest {
    private val chart = LineChatView(RuntimeEnvironment.getApplication())

    @Test
    fun minAndMaxComeFromTheThirtyDaysUpToTheFirstPrice() {
        val prices = listOf(
            PriceList("2024-03-31", "12.5", "$"),
            PriceList("2024-03-10", "20", "$"),
            // The window is the 29 days after 2024-03-02: that day and earlier count for neither.
            PriceList("2024-03-02", "99", "$"),
            PriceList("2024-03-03", "8", "$"),
        )
        assertTrue(chart.fillData(prices))
        assertEquals(20f, chart.maxValue)
        assertEquals(8f, chart.minValue)
        chart.showChart()
        // The revealed line has one point per day of the window.
        assertEquals(LineChatView.DAY_COUNT, chart.data.dataSets[0].entries.size)
    }
}
