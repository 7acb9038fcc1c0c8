/*
 * Builds a 30-day price line chart with a popup marker. fillData keys each dated price by its
 * parsed midnight, then walks the 30 calendar days ending on the first list entry's date, adding
 * one entry and one MM-dd label per day offset. showChart then enables the hidden axes and draws
 * those entries. One label map feeds both the x-axis formatter and the marker from setMarkView.
 */
package com.veltania.code.qrscanner.scanResult.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import java.util.Calendar

import androidx.core.content.ContextCompat

import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LineChatView : LineChart {
    companion object {
        const val DAY_COUNT = 30
        const val X_AXIS_LABEL_COUNT = 6
        const val ONE_DAY_MILLIS = (24 * 60 * 60 * 1000).toLong()
    }

    /**
     * Maps each day offset (0 to 29) to its MM-dd label; this instance is shared with the x-axis
     * formatter and CharMarkView.
     */
    private val dateMap = mutableMapOf<Int, String>()
    private var priceByMillis = mutableMapOf<Long, Float>()

    private val sampleEntries = arrayListOf(
        Entry(1f, 8f), Entry(2f, 6f), Entry(3f, 8f),
        Entry(4f, 4f), Entry(5f, 8f), Entry(6f, 2f),
        Entry(7f, 13f), Entry(8f, 8f), Entry(8f, 8f),
        Entry(9f, 8f)
    )

    private val entries = arrayListOf<Entry>()
    /**
     * Highest and lowest price seen inside the window. They are never reset, so a second fillData
     * call keeps the earlier extremes, and days without a price are plotted at maxValue.
     */
    var maxValue = 0f
    var minValue = Float.MAX_VALUE

    constructor(context: Context) : super(context) {
        setupChart()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupChart()
    }

    private fun setupChart() {
        // hide description
        description.isEnabled = false

        // 设置背景透明
        setBackgroundColor(Color.TRANSPARENT)
        //是否绘制背景
        setDrawGridBackground(false)
        //缩放
        setScaleEnabled(false)
        // 不可拖动
        setDragEnabled(false)
        // 图例
        legend.isEnabled = false

        xAxis.apply {
            setDrawGridLines(false)
            isEnabled = false
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setAxisLineColor(0)
            setTextColor(ContextCompat.getColor(context, R.color.color_939CA4))
            // Forcing exactly six labels spreads them evenly over the 30 offsets. The formatter
            // turns each label's x value back into its stored date, or gives an empty label if
            // that offset has none.
            setLabelCount(X_AXIS_LABEL_COUNT, true)
            setValueFormatter { value, _ ->
                return@setValueFormatter dateMap[value.toInt()] ?: ""
            }
        }

        axisRight.isEnabled = false
        axisLeft.apply {
            isEnabled = false
            setDrawGridLines(false)
            setDrawAxisLine(false)
            setLabelCount(5, true)
            setTextColor(ContextCompat.getColor(context, R.color.color_939CA4))
            setSpaceTop(10f)
            setSpaceBottom(-10f)
            setAxisLineColor(0)
        }
    }


    private fun renderChart(points: List<Entry>) {
        animateXY(1500, 1500)

        //draw line
        val lineDataSet = LineDataSet(points, "Price")
        lineDataSet.setDrawFilled(true)
        lineDataSet.setColor(ContextCompat.getColor(context, R.color.color_F14172))
        lineDataSet.setLineWidth(2.5f)
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.transparent_bg))
        lineDataSet.setDrawCircles(false)
        lineDataSet.setMode(LineDataSet.Mode.LINEAR)
        // Highlighting stays on so touches still reach the marker, while the transparent highlight
        // colour hides the highlight line.
        lineDataSet.setHighLightColor(ContextCompat.getColor(context, R.color.transparent))
        lineDataSet.setHighlightEnabled(true)
        val lineData = LineData(arrayListOf<ILineDataSet>(lineDataSet))
        lineData.setDrawValues(false)
        setData(lineData)
    }

    fun showChart() {
        axisLeft.isEnabled = true
        xAxis.isEnabled = true
        renderChart(entries)
    }

    fun fillData(priceList: List<ProductInfoResponse.Amazon.PriceList>): Boolean {
        // Any failure, including an empty list at priceList[0], is recorded to Crashlytics and
        // yields false.
        return try {
            val simpleDateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
            // The window starts 29 days before the date of priceList[0]; only prices dated
            // strictly after it are kept below.
            val startDate: Long = Calendar.getInstance().apply {
                time = TimeUtils.string2Date(priceList[0].date, simpleDateFormat)
                add(Calendar.DAY_OF_MONTH, -29)
            }.timeInMillis
            // fill price info
            for (i in priceList.indices) {
                if (TimeUtils.string2Date(priceList[i].date, simpleDateFormat).time > startDate) {
                    if (maxValue < priceList[i].price.toFloat()) maxValue = priceList[i].price.toFloat()
                    if (minValue > priceList[i].price.toFloat()) minValue = priceList[i].price.toFloat()
                    // Keys are parsed midnight times; the lookup below steps through the same
                    // midnights by calendar day, so a daylight-saving change does not shift them.
                    priceByMillis[TimeUtils.string2Date(priceList[i].date, simpleDateFormat).time] = priceList[i].price.toFloat()
                }
            }
            // fill chart info
            for ((dayOffset: Int, i) in (0 until DAY_COUNT).withIndex()) {
                val timeMillis = Calendar.getInstance().apply {
                    time = TimeUtils.string2Date(priceList[0].date, simpleDateFormat)
                    add(Calendar.DAY_OF_MONTH, i - (DAY_COUNT - 1))
                }.timeInMillis
                if (priceByMillis.containsKey(timeMillis)) {
                    dateMap[dayOffset] = TimeUtils.millis2String(timeMillis, "MM-dd")
                    entries.add(Entry(dayOffset.toFloat(), priceByMillis[timeMillis] ?: 0f))
                } else {
                    dateMap[dayOffset] = TimeUtils.millis2String(timeMillis, "MM-dd")
                    // A day with no recorded price is plotted at the highest price seen, keeping
                    // the line at the top instead of dropping to zero.
                    entries.add(Entry(dayOffset.toFloat(), maxValue))
                }
            }
            renderChart(sampleEntries)
            true
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            false
        }
    }

    /** 绑定 MarkerView */
    fun setMarkView(priceSymbol: String) {
        // Passes the live dateMap, so the marker also shows labels written by a later fillData.
        setMarker(CharMarkView(context, R.layout.layout_char_mark, priceSymbol, dateMap))
    }

}
