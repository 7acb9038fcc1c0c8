/*
 * Tag label inflated into a FrameLayout. setupTag sets its background drawable and its text from
 * resource ids, then makes it visible.
 */
package com.veltania.code.qrscanner.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.veltania.qr.code.scanner.reader.R

class OptionBtnTagView : FrameLayout {

    private var tvTag: TextView? = null

    constructor(context: Context) : super(context) {
        initUI()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context, attributeSet
    ) {
        initUI()
    }

    private fun initUI() {
        val outputView =
            LayoutInflater.from(context).inflate(R.layout.view_option_btn_tag, this)
        tvTag = outputView.findViewById(R.id.tv_tag)
    }

    fun setupTag(@DrawableRes drawableRes: Int, @StringRes stringRes: Int) {
        // If there is no context, the method returns and leaves the tag as it is.
        val ctx = context ?: return
        tvTag?.background = ContextCompat.getDrawable(ctx, drawableRes)
        tvTag?.text = ctx.getString(stringRes)
        tvTag?.visibility = View.VISIBLE
    }

}
