package com.syderix.skin.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.syderix.skin.SkinResources

/**
 * Colours set from code, taken from the active skin so they follow a skin change when the caller
 * sets them again.
 */
object SkinUtils {

    object Refresher {
        /**
         * Colours the status bar with the theme's statusBarColor, taken from the skin when it
         * holds a colour of that name. A theme that sets no colour resource leaves it as it is.
         */
        fun applySkin(activity: Activity?) {
            activity ?: return
            val statusBarColorId = ResourceIds.resolveIds(activity, android.R.attr.statusBarColor)[0]
            if (statusBarColorId != 0) {
                activity.window.statusBarColor = SkinResources.instance.getColor(statusBarColorId)
            }
        }
    }

    fun setTint(view: ImageView, @ColorRes colorRes: Int) {
        view.setColorFilter(SkinResources.instance.getColor(colorRes))
    }

    fun setTextColorRes(view: TextView, @ColorRes colorRes: Int) {
        view.setTextColor(SkinResources.instance.getColor(colorRes))
    }

    // The drawable is mutated first, so other users of the same resource keep their colour.
    fun getTintedDrawable(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int): Drawable =
        SkinResources.instance.getDrawable(drawableRes).mutate().apply {
            setTint(SkinResources.instance.getColor(colorRes))
        }
}
