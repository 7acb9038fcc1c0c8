/*
 * Routes background resource IDs through SkinResources, so the view's background follows the
 * current skin.
 */
package com.syderix.skin.compat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.syderix.skin.SkinResources
import kotlin.jvm.JvmOverloads

/**可切換主題的View*/
class SkinCompatView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : View(context, attrs), SkinCompatible {

    override fun setBackgroundResource(resId: Int) {
        // An ID of 0 clears the background; any other ID is loaded with getDrawable.
        background = if (resId == 0) null else SkinResources.instance.getDrawable(resId)
    }
}
