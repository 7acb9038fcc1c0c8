/*
 * A Glide transformation that applies its styles in a fixed order. It first crops square or round
 * to the shorter output side, then draws the mask and the white frame on a mutable bitmap. The
 * cacheHash and the four flags make up one key, so equals, hashCode and the disk cache key always
 * agree.
 */
package com.veltania.code.qrscanner.base.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest
import kotlin.math.min

/**
 * ImageLoader's picture styles: a square or round crop, a white frame and a dimming mask.
 * cacheHash keeps the transformed pictures of different callers apart in Glide's cache.
 */
class ImageStyleTransformation(context: Context, private val cacheHash: Int) : BitmapTransformation() {
    /**
     * The stroke width is 2 dp in pixels, so a density of 3 gives 6 px.
     */
    private val frameWidth = context.resources.displayMetrics.density * 2
    private var whiteFrame = false
    private var round = false
    private var square = false
    private var mask = false

    /**
     * The flags feed key(), so calling this changes equals, hashCode and the disk cache key.
     */
    fun setStyle(whiteFrame: Boolean, round: Boolean, square: Boolean, mask: Boolean) {
        this.whiteFrame = whiteFrame
        this.round = round
        this.square = square
        this.mask = mask
    }

    override fun transform(pool: BitmapPool, toTransform: android.graphics.Bitmap, outWidth: Int, outHeight: Int): android.graphics.Bitmap {
        var bitmap = toTransform
        if (square || round) {
            // An output of 300x200 is cropped to a 200x200 square from the centre.
            val side = min(outWidth, outHeight)
            bitmap = TransformationUtils.centerCrop(pool, bitmap, side, side)
        }
        if (round) bitmap = TransformationUtils.circleCrop(pool, bitmap, bitmap.width, bitmap.height)
        // With no frame and no mask, the cropped bitmap is returned without a copy.
        if (!whiteFrame && !mask) return bitmap
        // A Canvas can only draw on a mutable bitmap, so an immutable one is copied as ARGB_8888.
        val styled = if (bitmap.isMutable) bitmap else bitmap.copy(android.graphics.Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(styled)
        // On a round picture SRC_ATOP darkens only the opaque circle and leaves the clear corners
        // untouched.
        if (mask) canvas.drawColor(0x66000000, if (round) PorterDuff.Mode.SRC_ATOP else PorterDuff.Mode.SRC_OVER)
        if (whiteFrame) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                style = Paint.Style.STROKE
                strokeWidth = frameWidth
            }
            // The stroke is centred on its path, so it is inset by half its width to stay inside
            // the bitmap. A 200 px circle with a 6 px frame gets radius 97.
            if (round) canvas.drawCircle(styled.width / 2f, styled.height / 2f, min(styled.width, styled.height) / 2f - frameWidth / 2, paint)
            else canvas.drawRect(frameWidth / 2, frameWidth / 2, styled.width - frameWidth / 2, styled.height - frameWidth / 2, paint)
        }
        return styled
    }

    private fun key() = "ImageStyleTransformation:$cacheHash:$whiteFrame:$round:$square:$mask"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key().toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is ImageStyleTransformation && other.key() == key()

    override fun hashCode() = key().hashCode()
}
