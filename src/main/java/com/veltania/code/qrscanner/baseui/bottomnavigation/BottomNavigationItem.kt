package com.veltania.code.qrscanner.baseui.bottomnavigation

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * One tab of a BottomNavigationBar: its icon, title, and the icon and colour it shows while not
 * selected. A highlighted item keeps its own icon colours in both states.
 */
class BottomNavigationItem(private val icon: Drawable, val title: String) {

    private var inactiveIcon: Drawable? = null
    private var inactiveIconResource = 0
    var inactiveColor: Int? = null
        private set
    var isHighlighted = false
        private set

    fun setInactiveIcon(icon: Drawable?): BottomNavigationItem {
        inactiveIcon = icon
        return this
    }

    fun setInactiveIconResource(@DrawableRes resource: Int): BottomNavigationItem {
        inactiveIconResource = resource
        return this
    }

    fun setInactiveColor(color: Int): BottomNavigationItem {
        inactiveColor = color
        return this
    }

    fun setHighlighted(highlighted: Boolean): BottomNavigationItem {
        isHighlighted = highlighted
        return this
    }

    fun getIcon(): Drawable = icon

    // Falls back to the active icon when no inactive one was given.
    fun getInactiveIcon(context: Context): Drawable =
        inactiveIcon
            ?: (if (inactiveIconResource != 0) ContextCompat.getDrawable(context, inactiveIconResource) else null)
            ?: icon
}
