/*
 * Reads a `ProductInfoResponse` from the "info" extra and charts its prices. Prices come from the
 * first source that has any, in this order: Amazon price history, eBay price, custom min/max
 * prices, then Google Books price. Sources other than Amazon yield points dated today. The chart's
 * min and max then fill the lowest and regular price labels with a currency symbol. `start` is the
 * entry point that packs the response into the intent.
 */
package com.veltania.code.qrscanner.scanResult

import databinding.ActivityHistoryPriceBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.blankj.utilcode.util.TimeUtils
import java.util.Date

class HistoryPriceActivity : ToolbarCommonActivity() {
    /**
     * Read once, on first use; a missing or differently typed extra becomes null, which leads to
     * the empty state.
     */
    private val info by lazy {
        intent.getSerializableExtra("info") as? ProductInfoResponse
    }

    private lateinit var binding: ActivityHistoryPriceBinding
    private var symbol = ""

    private var priceList: List<ProductInfoResponse.Amazon.PriceList> = emptyList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryPriceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTitle()
        loadPriceData()
    }

    /**
     * Load and display price data from product info
     */
    private fun loadPriceData() {
        val currentInfo = info
        if (currentInfo == null) {
            showEmpty()
            return
        }
        
        // Today's date as yyyy-MM-dd is the date given to single-value sources, which carry no
        // dates of their own.
        val time = TimeUtils.date2String(
            Date(
                System.currentTimeMillis()
            ), TimeUtils.getSafeDateFormat("yyyy-MM-dd")
        )

        if (currentInfo.amazon.priceList.isNotEmpty()) {
            // The first Amazon entry's symbol labels the whole chart.
            symbol = currentInfo.amazon.priceList[0].symbol
            priceList = currentInfo.amazon.priceList
        } else if (!currentInfo.ebay.price?.value.isNullOrEmpty()) {
            symbol = currentInfo.ebay.price?.symbol ?: ""
            priceList = arrayListOf(
                ProductInfoResponse.Amazon.PriceList(
                    time,
                    currentInfo.ebay.price?.value ?: "",
                    symbol
                )
            )
        } else if (currentInfo.custom.minPrice.isNotEmpty() && currentInfo.custom.minPrice.toDouble() != 0.0 || (currentInfo.custom.maxPrice.isNotEmpty() && currentInfo.custom.maxPrice.toDouble() != 0.0)) {
            val customPriceList = arrayListOf<ProductInfoResponse.Amazon.PriceList>()
            // The custom `type` field serves as the currency symbol.
            symbol = currentInfo.custom.type
            if (currentInfo.custom.minPrice.isNotEmpty() && currentInfo.custom.minPrice.toDouble() != 0.0) {
                customPriceList.add(
                    ProductInfoResponse.Amazon.PriceList(
                        time,
                        currentInfo.custom.minPrice,
                        symbol

                    )
                )
            }
            if (currentInfo.custom.maxPrice.isNotEmpty() && currentInfo.custom.maxPrice.toDouble() != 0.0) {
                customPriceList.add(
                    ProductInfoResponse.Amazon.PriceList(
                        time,
                        currentInfo.custom.maxPrice,
                        symbol
                    )
                )
            }
            priceList = customPriceList
        } else if(currentInfo.googlebook.price.isNotEmpty()) {
            // Google Books prices are always labelled "$".
            symbol = "$"
            priceList = arrayListOf(
                ProductInfoResponse.Amazon.PriceList(
                    time,
                    currentInfo.googlebook.price,
                    symbol
                )
            )
        }else{
            showEmpty()
            return
        }

        // `fillData` reports whether the chart accepted the points, and that result chooses
        // between the list state and the empty state.
        if (binding.lineChart.fillData(priceList)) {
            showList()
        } else {
            showEmpty()
        }
        // Labels are updated even when `fillData` returned false.
        updateLabels()
    }

    private fun showEmpty() {
    }

    private fun showList() {
    }

    /**
     * Setup toolbar title
     */
    private fun setupTitle() {
        setTitle("History page")
    }

    /**
     * Update min/max price labels and chart
     */
    private fun updateLabels() {
        // `minValue` and `maxValue` are read from the chart, so `fillData` must run first.
        binding.lowestPrice.text = "${symbol} ${binding.lineChart.minValue}"
        binding.regularPrice.text = "${symbol} ${binding.lineChart.maxValue}"
        binding.lineChart.showChart()
        binding.lineChart.setMarkView("$symbol")
    }

    /**
     * Factory method to start HistoryPriceActivity
     */
    companion object {
        fun start(context: Context, reportResultType: String, response: ProductInfoResponse?) {
            context.startActivity(Intent(context, HistoryPriceActivity::class.java).apply {
                putExtra("reportResultType", reportResultType)
                // A null `response` is allowed; the activity then shows its empty state.
                putExtra("info", response)
            })
        }
    }
}
