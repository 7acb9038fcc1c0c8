/*
 * Routes background and image resource IDs through SkinResources, so both follow the current skin.
 */
package com.syderix.skin.compat

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.syderix.skin.SkinResources
import kotlin.jvm.JvmOverloads

/**可切換主題的ImageView*/
class SkinCompatImageView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : AppCompatImageView(context!!, attrs), SkinCompatible {
    override fun setBackgroundResource(@DrawableRes resId: Int) {
        // 0 clears the background: no resource to look up.
        if (resId == 0) return super.setBackground(null)
        val backgroundOrColor = SkinResources.instance.getBackgroundOrColor(resId)
        // A color ID gives an Int, wrapped in a ColorDrawable; any other ID gives a Drawable.
        background = if (backgroundOrColor is Int) ColorDrawable(backgroundOrColor) else backgroundOrColor as Drawable
    }

    override fun setImageResource(resId: Int) {
        // 0 clears the image (a recycled row's): no resource to look up.
        if (resId == 0) return super.setImageDrawable(null)
        // Image IDs go through the same color-or-drawable lookup as backgrounds, so a color ID
        // shows as a solid ColorDrawable.
        val backgroundOrColor = SkinResources.instance.getBackgroundOrColor(resId)
        if (backgroundOrColor is Int) {
            // The drawable is set directly on super, so setImageResource's own resource lookup is
            // not run.
            super.setImageDrawable(ColorDrawable(backgroundOrColor))
        } else {
            super.setImageDrawable(backgroundOrColor as Drawable)
        }
    }
}
