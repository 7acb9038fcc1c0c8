package com.veltania.code.qrscanner.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The app's text view. Tabs switch between a normal and a medium weight to mark the selected one.
 */
class YoloTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setNormalWeight() {
        setWeight(400)
    }

    fun setMiddleWeight() {
        setWeight(500)
    }

    // Keeps the current family and style, only the weight changes; before API 28 a weight is only
    // reachable through the family name.
    private fun setWeight(weight: Int) {
        typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(typeface, weight, typeface?.isItalic == true)
        } else {
            Typeface.create(if (weight >= 500) "sans-serif-medium" else "sans-serif", Typeface.NORMAL)
        }
    }
}
