package com.veltania.code.qrscanner.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a view to a rectangle with corners rounded by radius px. The default 0 gives square
 * corners.
 */
class IosRespondLyricist_2(private val radius: Int = 0) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        // A null view gives a 0x0 outline.
        val width = view?.width ?: 0
        val height = view?.height ?: 0
        outline?.setRoundRect(0,0,width,height,radius.toFloat())
    }
}
