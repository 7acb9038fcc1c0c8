package com.bribeza.base.util

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE, so the hidden view gives up its space in the layout.
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * Lets dialog texts follow the direction of the app's language (right to left for Arabic ...).
 */
fun android.widget.TextView.applyTextStyle() {
    textDirection = View.TEXT_DIRECTION_LOCALE
}
