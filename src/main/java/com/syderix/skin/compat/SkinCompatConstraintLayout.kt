/*
 * Routes background resource IDs through SkinResources, so the layout's background follows the
 * current skin.
 */
package com.syderix.skin.compat

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.syderix.skin.SkinResources
import kotlin.jvm.JvmOverloads

/**可切換主題的ConstraintLayout*/
class SkinCompatConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), SkinCompatible {

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        if (resId == 0) {
            background = null
            return
        }
        val backgroundOrColor = SkinResources.instance.getBackgroundOrColor(resId)
        // A color resource arrives as an Int colour and is wrapped in a ColorDrawable; anything
        // else is cast to Drawable.
        background = if (backgroundOrColor is Int) ColorDrawable(backgroundOrColor) else backgroundOrColor as Drawable
    }
}
