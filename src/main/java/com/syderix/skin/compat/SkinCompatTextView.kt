/*
 * Routes background resource IDs through SkinResources, so the text view's background follows the
 * current skin.
 */
package com.syderix.skin.compat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.syderix.skin.SkinResources
import kotlin.jvm.JvmOverloads

/**可切換主題的TextView*/
class SkinCompatTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs), SkinCompatible {

    override fun setBackgroundResource(resId: Int) {
        // Unlike the image view, this loads every ID through getDrawable, with no color branch.
        background = if (resId == 0) null else SkinResources.instance.getDrawable(resId)
    }
}
