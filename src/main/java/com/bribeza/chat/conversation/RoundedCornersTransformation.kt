/*
 * A Glide transformation that first center-crops the source to the requested size, then rounds
 * each corner with its own radius. updateDiskCacheKey hashes the class name together with the four
 * radii. Transformations with different radii therefore get separate disk cache entries.
 */
package com.bribeza.chat.conversation

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

class RoundedCornersTransformation(
    private val topLeft: Float = 0f,
    private val topRight: Float = 0f,
    private val bottomRight: Float = 0f,
    private val bottomLeft: Float = 0f
) : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val transformed: Bitmap =
            TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(
            pool,
            transformed,
            topLeft,
            topRight,
            bottomRight,
            bottomLeft
        )
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(javaClass.name.toByteArray(Charsets.UTF_8))
        // The 16 bytes hold four 4-byte floats in field order. Adding a radius needs a larger
        // buffer, and reordering the radii changes every key.
        messageDigest.update(
            ByteBuffer.allocate(16).putFloat(topLeft).putFloat(topRight)
                .putFloat(bottomRight).putFloat(bottomLeft).array()
        )
    }
}
