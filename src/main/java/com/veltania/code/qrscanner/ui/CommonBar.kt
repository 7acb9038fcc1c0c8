/*
 * A title bar view that inflates its own layout, binds its children, then reads the title from XML
 * and makes the back icon close the hosting screen. bindViews must run before setupAttributes,
 * because setupAttributes writes to the bound views.
 */
package com.veltania.code.qrscanner.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltania.qr.code.scanner.reader.R

class CommonBar(context: Context, attributes: AttributeSet) :
    ConstraintLayout(context, attributes) {

    private lateinit var rightLayout: LinearLayout
    private lateinit var mTitle: TextView
    private lateinit var mBackButton: ImageView

    init {
        inflate(context, R.layout.layout_common_bar, this)
        bindViews()
        setupAttributes(context, attributes)
    }

    private fun setupAttributes(context: Context, attributeSet: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.CommonBar)
        // Index 0 is the first attribute in the CommonBar styleable. A missing attribute gives
        // null, which shows an empty title.
        val titleText = typedArray.getString(0)
        typedArray.recycle()

        mTitle.text = titleText

        mBackButton.setOnClickListener {
            // The view's context must be an Activity. The finishing and destroyed checks stop it
            // from being finished twice.
            val activity = context as Activity
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.finish()
            }
        }
    }

    private fun bindViews() {
        mTitle = findViewById<TextView>(R.id.tv_title)!!
        rightLayout = findViewById<LinearLayout>(R.id.right_layout)!!
        mBackButton = findViewById<ImageView>(R.id.iv_back)!!
    }

}
