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
        // Re-allows parent interception on every event, so a parent blocked earlier in the same
        // gesture can take the touch back.
        parent.requestDisallowInterceptTouchEvent(false)
        return super.dispatchTouchEvent(ev)
    }
}
