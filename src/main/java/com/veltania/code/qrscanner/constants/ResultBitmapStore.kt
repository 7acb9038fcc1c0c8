/*
 * Keeps a single result Bitmap in CacheManager under one fixed key; the getter passes null as the
 * default and the Bitmap class for typing.
 */
package com.veltania.code.qrscanner.constants

import android.graphics.Bitmap

import com.bribeza.cache.storage.CacheManager

object ResultBitmapStore {
    val resultBitmap: Bitmap?
        get() = CacheManager.getWithDefault<Bitmap>(
            "file_key_result_bitmap",
            null,
            Bitmap::class.java
        )

    fun saveResultBitmap(data: Bitmap) {
        CacheManager.put("file_key_result_bitmap", data)
    }
}
