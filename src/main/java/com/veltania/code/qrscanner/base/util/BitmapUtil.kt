/*
 * Converts bitmaps to PNG bytes or to drawables.
 */
package com.veltania.code.qrscanner.base.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import java.io.ByteArrayOutputStream

object BitmapUtil {
    fun bitmapToBytes(bitmap: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }

    /**
     * A null bitmap yields null rather than an empty drawable.
     */
    fun bitmapToDrawable(bitmap: Bitmap?): Drawable? = bitmap?.let { BitmapDrawable(it) }
}
