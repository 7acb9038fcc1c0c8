package com.bribeza.chat.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows the time left before a role's photo or video disappears (mm:ss), counted from the time
 * the row got it, and calls back when it reaches zero.
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var timer: CountDownTimer? = null

    fun start(createTime: Long, key: String, onEnd: () -> Unit) {
        stop()
        tag = key
        val left = createTime + SHOW_MILLIS - System.currentTimeMillis()
        if (left <= 0) {
            text = format(0)
            onEnd()
            return
        }
        timer = object : CountDownTimer(left, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                text = format(millisUntilFinished)
            }

            override fun onFinish() {
                text = format(0)
                onEnd()
            }
        }.start()
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    private fun format(millis: Long): String {
        val seconds = millis / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    companion object {
        /** How long a photo or video stays viewable after it arrives. */
        const val SHOW_MILLIS = 10 * 60 * 1000L
    }
}
