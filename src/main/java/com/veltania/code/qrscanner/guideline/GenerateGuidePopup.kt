/*
 * Shows a dimmed popup that fades in over the screen and holds a given bitmap, pushed down by
 * topSpace so it can line up with content behind it. A release tap is mapped against the image.
 * Above or below the image, the popup closes. Inside the image, the listener given to setOnClick
 * receives 1 for the left half or 2 for the right half.
 */
package com.veltania.code.qrscanner.guideline

import android.content.Context
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.veltania.qr.code.scanner.reader.R

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class GenerateGuidePopup(
    context: Context,
    private val generateBmp: Bitmap,
    private val topSpace: Int
) : BasePopupWindow(context) {
    private var ivGenerate: ImageView? = null
    private var clickCallBack: ((Int) -> Unit)? = null

    init {
        setContentView(R.layout.popup_generate_guide)
        setOutSideTouchable(true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_70_000000))
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper
            .asAnimation()
            .withAlpha(AlphaConfig.IN)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper
            .asAnimation()
            .withAlpha(AlphaConfig.OUT)
            .toDismiss()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        ivGenerate = findViewById(R.id.iv_generate)
        ivGenerate?.setImageBitmap(generateBmp)
        // The cast needs margin layout params, because the top margin is what places the image at
        // topSpace.
        val params = ivGenerate?.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topSpace
        ivGenerate?.layoutParams = params
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            // The horizontal ratio uses the raw x, while the vertical ratio subtracts the image's
            // top. For example, take an image at y 300 with height 400 and width 1000. A release
            // at (300, 500) gives ratioY 0.5 and ratioX 0.3, so 1 is sent. A release at y 800
            // gives ratioY 1.25, so the popup closes. A ratioX of exactly 0.5 sends nothing.
            val ratioX = event.x / ivGenerate!!.width
            val ratioY = (event.y - ivGenerate!!.y) / ivGenerate!!.height
            if (ratioY < 0f || ratioY > 1f) {
                dismiss()
            } else {
                if (ratioX < 0.5) {
                    clickCallBack?.invoke(1)
                } else if (ratioX > 0.5) {
                    clickCallBack?.invoke(2)
                }
            }
        }
        // The event is passed on to the base class rather than being consumed here.
        return super.onInterceptTouchEvent(event)
    }

    fun setOnClick(listener: (Int) -> Unit) {
        clickCallBack = listener
    }
}
