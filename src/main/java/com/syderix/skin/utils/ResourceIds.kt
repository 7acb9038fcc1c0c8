package com.syderix.skin.utils

import android.content.Context

object ResourceIds {
    /**
     * Resolves theme attributes to the resource ids they point at, in the order given; 0 for an
     * attribute the context's theme does not set.
     */
    fun resolveIds(context: Context, vararg attrs: Int): IntArray {
        val typedArray = context.obtainStyledAttributes(attrs)
        val ids = IntArray(attrs.size) { typedArray.getResourceId(it, 0) }
        typedArray.recycle()
        return ids
    }
}
