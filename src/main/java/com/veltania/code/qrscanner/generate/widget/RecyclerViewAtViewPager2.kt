package com.veltania.code.qrscanner.generate.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewAtViewPager2 : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    
    private var startY = 0
    private var startX = 0
    
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Keeps the parent pager from intercepting, so a swipe on this list moves the list.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }
}
