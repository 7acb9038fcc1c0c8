/*
 * Downscales and reorients image files, crops a detected region out of a bitmap as an enlarged
 * square, and writes bitmaps as JPEG. compressImage runs the file pipeline: it reads only the
 * image bounds, picks a power-of-two sample size with calculateInSampleSize, decodes, applies the
 * EXIF rotation from getExifRotation through rotateBitmap, and writes the result to the app cache
 * with saveBitmap. cropToSquare works on its own, on a bitmap already in memory.
 */
package com.veltania.code.qrscanner.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ExifInterface
import androidx.annotation.WorkerThread
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribeza.base.app.AppBootstrap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {

    @WorkerThread
    fun compressImage(path: String, maxWidth: Int, maxHeight: Int): String {
        // Starts as the input path, so any failure below returns the original file unchanged.
        var resultPath = path
        try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(path, options)
            val imageWidth = options.outWidth
            val imageHeight = options.outHeight
            // An image that already fits is returned as is, without decoding, rotating or
            // rewriting it.
            if (imageWidth <= maxWidth && imageHeight <= maxHeight) {
                return path
            }
            options.apply {
                inJustDecodeBounds = false
                // For example, a 4000x3000 image with a 1000x1000 limit gets a sample size of 4
                // and decodes to about 1000x750.
                inSampleSize = calculateInSampleSize(maxWidth, maxHeight, imageWidth, imageHeight)
            }
            var bitmap = BitmapFactory.decodeFile(path, options)
            val exifRotation = getExifRotation(path)
            if (exifRotation != 0) {
                bitmap = rotateBitmap(bitmap, exifRotation)
            }
            // The output file is named by the current millisecond time in the cache directory and
            // written at JPEG quality 100.
            val file = File(AppBootstrap.appContext.cacheDir, "${System.currentTimeMillis()}.jpg")
            saveBitmap(bitmap, 100, file)
            resultPath = file.absolutePath
            bitmap.recycle()
        } catch (e: Throwable) {
            // Every throwable is reported to Crashlytics and swallowed, so the caller still gets a
            // path back.
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        return resultPath
    }

    /**
     * 裁剪出二维码并适当扩大
     */
    fun cropToSquare(bitmap: Bitmap?, rect: Rect?): Bitmap? {
        // A null bitmap returns null, and a null rect or one not fully inside the bitmap returns
        // the bitmap uncropped.
        val fullRect = Rect(0, 0, bitmap?.width ?: return null, bitmap.height)
        return if (rect == null || !fullRect.contains(rect)) {
            bitmap
        } else {
            // The caller's Rect is changed in place. Negative insets grow it by 10% of its size on
            // each side, so 100x60 becomes 120x72.
            rect.inset((rect.width() * -0.1).toInt(), (rect.height() * -0.1).toInt())
            // The shorter side is then padded equally on both ends to make a square, so 120x72
            // gets inset(0, -24) and becomes 120x120.
            if (rect.width() > rect.height()) {
                rect.inset(0, ((rect.width() - rect.height()) * -0.5).toInt())
            } else {
                rect.inset(((rect.height() - rect.width()) * -0.5).toInt(), 0)
            }
            // The grown rect can reach past the bitmap edges. The length is clamped to the bitmap
            // size, but an out-of-range left or top makes createBitmap throw, and then the whole
            // bitmap is returned.
            return try {
                val length = rect.width().coerceAtLeast(rect.height())
                        .coerceAtMost(bitmap.width)
                        .coerceAtMost(bitmap.height)
                Bitmap.createBitmap(bitmap, rect.left, rect.top, length, length)
            } catch (e: Throwable) {
                bitmap
            }
        }
    }

    /**
     * Overwrites the file. An IOException from opening the stream goes to the caller.
     */
    fun saveBitmap(bitmap: Bitmap, quality: Int, file: File) {
        FileOutputStream(file).apply {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, this)
            flush()
        }.close()
    }

    /**
     * 获取图片方向
     */
    fun getExifRotation(path: String): Int {
        // Orientation values 90, 180 and 270 map to those degrees. Other values, a missing tag or
        // an IOException all give 0.
        var degree = 0
        try {
            val exifInterface = ExifInterface(path)
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    degree = 90
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    degree = 180
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    degree = 270
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }

    /**
     * 旋转图片
     *
     * @param img     要处理的图片
     * @param degrees 要旋转的角度
     * @return 返回处理后的图片
     */
    fun rotateBitmap(img: Bitmap, degrees: Int): Bitmap {
        if (degrees == 0) {
            return img
        }
        val m = Matrix()
        m.postRotate(degrees.toFloat())
        // Rotates about the origin with filtering and returns a new bitmap sized to the rotated
        // bounds, so 800x600 at 90 degrees becomes 600x800. The input is not recycled.
        val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, m, true)
        return rotatedImg
    }

    fun calculateInSampleSize(
        reqWidth: Int, reqHeight: Int, width: Int,
        height: Int
    ): Int {
        var inSampleSize = 1
        // Doubles until both integer-divided sides fit. For 3000x2000 into 1000x1000, 1 and 2 fail
        // and 4 gives 750x500. The loop ends only for positive reqWidth and reqHeight.
        while (width / inSampleSize > reqWidth || height / inSampleSize > reqHeight) {
            inSampleSize *= 2
        }
        return inSampleSize
    }
}
