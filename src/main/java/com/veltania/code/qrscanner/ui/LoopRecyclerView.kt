package com.veltania.code.qrscanner.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that scrolls by itself once startLoop is called; its adapter repeats the items, so the
 * strip seems endless. Scrolling stops while the view is detached.
 */
class LoopRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var looping = false

    private val step = object : Runnable {
        override fun run() {
            scrollBy(STEP_PX, 0)
            postDelayed(this, FRAME_MS)
        }
    }

    fun startLoop() {
        looping = true
        removeCallbacks(step)
        if (isAttachedToWindow) postDelayed(step, FRAME_MS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (looping) startLoop()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(step)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val STEP_PX = 2
        const val FRAME_MS = 16L
    }
}
