package com.veltania.code.qrscanner.widget.banner

import android.content.Context
import android.view.View

/**
 * Builds the page view of a Banner for one data item.
 */
interface HolderCreator {
    fun createView(context: Context?, index: Int, data: Any): View
}
