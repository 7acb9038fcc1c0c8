/*
 * Draws a ring chart: each entry of value becomes an arc sized by its share of the sum, colored
 * from a three-color cycle, and a white disc then covers the middle; assigning value redraws.
 */
package com.veltania.code.qrscanner.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.veltania.qr.code.scanner.reader.R

class CirclePercentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : View(context, attrs, defStyleAttr, defStyleRes) {


    var value: FloatArray = FloatArray(0)
    set(value) {
        field = value
        invalidate()
    }
    private val paint: Paint by lazy {
        Paint()
    }

    private val colors: IntArray = intArrayOf(resources.getColor(R.color.color_FF4E7F), resources.getColor(R.color.color_0580F5), resources.getColor(R.color.color_FFAB2E))


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX: Float = width / 2f
        val centerY: Float = height / 2f
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE
        // Stroke is 8dp truncated to whole pixels, e.g. density 2 gives 16.5, stored as 16.
        paint.strokeWidth = (8*Resources.getSystem().displayMetrics.density+0.5f).toInt().toFloat()
        // Insetting the oval by half the stroke keeps the outer edge of the stroke inside the
        // view.
        val offset: Float = paint.getStrokeWidth() / 2
        var startAngle = 0f
        val total = value.sum()
        value.forEachIndexed { index, fl ->
            val sweepAngle = fl / total * 360
            // A fourth entry wraps back to the first color.
            paint.color = colors[index % colors.size]
            canvas.drawArc(offset, offset, width - offset, height - offset, startAngle, sweepAngle, true, paint)
            startAngle += sweepAngle
        }

        // 画中心区域
        val radius: Float = width / 2f - (6*Resources.getSystem().displayMetrics.density+0.5f).toInt()
        paint.style = Paint.Style.FILL
        paint.color = resources.getColor(R.color.white)
        canvas.drawCircle(centerX, centerY, radius, paint)
    }
}
