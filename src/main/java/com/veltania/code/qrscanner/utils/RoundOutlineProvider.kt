package com.veltania.code.qrscanner.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider(private val radius: Int = 0) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        val width: Int = view?.width ?: 0
        val height: Int = view?.height ?: 0

        // A null view gives a 0x0 outline, and the default radius of 0 gives square corners.
        outline?.setRoundRect(0, 0, width, height, radius.toFloat())
    }

}

/**
 * Clips the view to a rounded rectangle of the given radius in px.
 */
fun View.roundCorners(radius: Int) {
    outlineProvider = RoundOutlineProvider(radius)
    clipToOutline = true
}
