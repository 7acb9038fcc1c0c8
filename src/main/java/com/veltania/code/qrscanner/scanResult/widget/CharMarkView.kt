/*
 * Draws the popup shown over a highlighted point of a price line chart. Each highlight writes the
 * day label looked up from the shared date map and the price prefixed by a currency symbol, then
 * hands back to the marker base class for layout.
 */
package com.veltania.code.qrscanner.scanResult.widget

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import com.veltania.qr.code.scanner.reader.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.google.firebase.crashlytics.FirebaseCrashlytics

@SuppressLint("ViewConstructor")
class CharMarkView(context: Context?, layoutResource: Int, private val priceSymbol: String, private val dateMap: Map<Int, String>) : MarkerView(context, layoutResource) {
    private val tvContent: TextView = findViewById<TextView>(R.id.tv_content)!!
    private val tvPrice: TextView = findViewById<TextView>(R.id.tv_price)!!

    override fun getOffset(): MPPointF {
        // Shifts the marker left by half its width and up by its height plus 20 pixels, so it sits
        // centred above the touched point.
        return MPPointF(-(width / 2).toFloat(), (-height - 20).toFloat())
    }

    @SuppressLint("SetTextI18n")
    override fun refreshContent(entry: Entry, highlight: Highlight) {
        try {
            tvContent.text = dateMap[entry.x.toInt()].toString()
            tvPrice.text = "$priceSymbol ${entry.y}"
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        super.refreshContent(entry, highlight)
    }

}
