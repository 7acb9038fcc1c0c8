/*
 * Checks which lowest and highest price the price history page labels for a given
 * ProductInfoResponse. Each test builds a response and hands it to the page as the "info" extra
 * through open. It then reads the two label texts as one pair through labels. setUp must run
 * before every test, since the page's toolbar reads the skin's colours.
 */
package com.veltania.code.qrscanner.scanResult

import android.content.Intent
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.bribeza.base.app.AppBootstrap
import com.syderix.skin.SkinManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Price history: the chart page takes the first source that has a price and labels its
 * lowest and highest value.
 */
@RunWith(AppTestRunner::class)
class HistoryPriceActivityTest {
    @Before
    fun setUp() {
        AppBootstrap.InitConfig().withApplication(RuntimeEnvironment.getApplication()).install()
        Utils.init(RuntimeEnvironment.getApplication())
        // As the application does at start; the toolbar screens read the skin's colours.
        SkinManager.init(RuntimeEnvironment.getApplication())
        SkinManager.instance.setSkin(null)
    }

    private fun open(info: ProductInfoResponse): HistoryPriceActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), HistoryPriceActivity::class.java).putExtra("info", info)
        // setup() takes the page through create, start and resume, so the labels are filled before
        // labels reads them.
        return Robolectric.buildActivity(HistoryPriceActivity::class.java, intent).setup().get()
    }

    /**
     * Formats the date offset days before now; for example, day(3) is three days ago, at
     * 86,400,000 ms per day.
     */
    private fun day(offset: Int) = TimeUtils.millis2String(System.currentTimeMillis() - offset * 86_400_000L, "yyyy-MM-dd")

    private fun labels(activity: HistoryPriceActivity) =
        activity.findViewById<TextView>(R.id.lowestPrice).text.toString() to
            activity.findViewById<TextView>(R.id.regularPrice).text.toString()

    @Test
    fun amazonHistoryShowsItsLowestAndHighestPrice() {
        val amazon = ProductInfoResponse.Amazon(priceList = listOf(
            ProductInfoResponse.Amazon.PriceList(day(0), "12.5", "$"),
            ProductInfoResponse.Amazon.PriceList(day(3), "9.99", "$"),
            ProductInfoResponse.Amazon.PriceList(day(7), "14", "$")))
        // eBay's price is not used while Amazon has a history.
        val info = ProductInfoResponse(amazon = amazon, ebay = ProductInfoResponse.Ebay(price = ProductInfoResponse.Ebay.Price("1", "", "€")))
        // 9.99 is the lowest of the three entries and 14 the highest; "14" comes back as "14.0",
        // so the value is shown as a parsed number, not as the string given.
        assertEquals("$ 9.99" to "$ 14.0", labels(open(info)))
    }

    @Test
    fun customPricesSkipAZeroBound() {
        val info = ProductInfoResponse(custom = ProductInfoResponse.Custom(minPrice = "0", maxPrice = "1.90", type = "EUR"))
        // The "0" minimum is passed over, so 1.90 is both bounds and shows as 1.9 on each label.
        assertEquals("EUR 1.9" to "EUR 1.9", labels(open(info)))
    }
}
