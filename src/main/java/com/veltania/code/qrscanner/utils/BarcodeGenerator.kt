/*
 * Renders text into barcode or QR bitmaps from ZXing bit matrices, turning each set module into an
 * ARGB pixel. Callers set the public properties, then call encodeBarcode for one-dimensional
 * formats or createQrCode for QR codes. Both methods read the properties at call time and return
 * null on failure. createQrCode colors each pixel in order of priority: a centered logo comes
 * first, then dark modules take a background-image pixel, a plain foreground color or a gradient,
 * and light modules take the background color. encodeBarcode uses only content and width, and
 * ignores colors, margin and logo.
 */
package com.veltania.code.qrscanner.utils

import android.animation.ArgbEvaluator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import com.blankj.utilcode.util.SizeUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable
import kotlin.Result

class BarcodeGenerator {
    /**
     * These defaults seed the instance properties. logoSize is also rewritten by each createQrCode
     * call, and because it lives in the companion it is shared by every instance rather than held
     * per generator.
     */
    companion object {
        /**
         * logo 中心图标默认大小
         */
        private var logoSize = 50

        /**
         * 默认二维码图片大小
         */
        private var defaultSize = 400

        /**
         * 默认条形码宽度
         */
        private var defaultWidth: Int = SizeUtils.dp2px(387f / 2f)

        /**
         * 默认白边
         */
        private var defaultMargin = 1

        /**
         * ARGB 默认二维码的前景色为黑色
         */
        private var defaultForeground = Color.BLACK

        /**
         * ARGB 默认二维码的背景色为白色
         */
        private var defaultBackground = Color.WHITE
    }

    /**
     * 二维码容错级别 ErrorCorrectionLevel.L 7% ErrorCorrectionLevel.M 15% ErrorCorrectionLevel.Q 25% ErrorCorrectionLevel.H 30%
     * 为 null 时，有 logo 使用 H，否则使用 L
     */
    var errorCorrectionLevel: ErrorCorrectionLevel? = null

    /**
     * 二维码内容
     */
    var content: String =
        "https://play.google.com/store/apps/details?id=com.veltania.qr.code.scanner.reader"

    /**
     * 二维码图片大小
     */
    var size: Int = defaultSize

    /**
     * 条形码图片大小
     */
    var width: Int = defaultWidth

    /**
     * logo 中心图标
     */
    var centerLogo: Bitmap? = null

    /**
     * 二维码背景图片
     */
    var backgroundImage: Bitmap? = null

    /**
     * 白边
     */
    var margin = defaultMargin

    /**
     * 前景色
     */
    @ColorInt
    var foregroundColor: Int = defaultForeground

    /**
     * 背景色
     */
    @ColorInt
    var backgroundColor: Int = defaultBackground

    /**
     * 渐变色起始颜色。如果值为null或者 startColor 与 endColor 均为黑色，默认使用foregroundColor值
     */
    @ColorInt
    var startColor: Int? = null

    /**
     * 渐变色终止颜色。如果值为null或者 startColor 与 endColor 均为黑色，默认使用foregroundColor值
     */
    @ColorInt
    var endColor: Int? = null

    /**
     * 二维码渐变色渐变角度，支持 0、45、90、135、180、225、270、315、360
     * 为 null 时按 0 处理，其他角度不绘制前景
     */
    @IntRange(from = 0, to = 360)
    var gradientAngle: Int? = null


    /**
     * Encodes content in the given format at width by width/2, mapping set cells to opaque black
     * and all others to opaque white. Any exception is printed and yields null, for example
     * letters passed to EAN_13.
     */
    fun encodeBarcode(barcodeFormat: BarcodeFormat): Bitmap? {
        try {
            // 使用 MultiFormatWriter 编码，后两个参数为图片的宽高
            val writer = MultiFormatWriter()

            val bitMatrix = writer.encode(
                content,
                barcodeFormat, width, width / 2
            )

            // The matrix size is read back so the bitmap follows what the writer produced, which
            // can differ from the requested size; this local shadows the width property.
            val width = bitMatrix.width
            val height = bitMatrix.height

            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    // 有码的位置为黑色，其余为白色
                    pixels[y * width + x] = if (bitMatrix.get(x, y)) -0x01000000 else -0x1
                }
            }

            // 新建一个bitmap图像
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                // The stride equals width because pixels is laid out row by row with no padding.
                setPixels(pixels, 0, width, 0, 0, width, height)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Builds the QR bitmap from the current properties. Any Throwable, including out-of-memory on
     * large sizes, is reported to Crashlytics and printed, and null is returned.
     */
    fun createQrCode(): Bitmap? {
        "创建成功:$size"
        return try {
            // logo 图片
            val logoImgSrc = centerLogo
            val backgroundImage = backgroundImage
            // Derived from the requested size, not the encoded matrix: size 400 gives logoSize 40,
            // so the logo covers an 80 by 80 square around the center.
            logoSize = size / 10

            // 默认二维码的质量设置
            val hints: Hashtable<EncodeHintType, Any?> = Hashtable<EncodeHintType, Any?>()
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            // Negative margins are clamped to a quiet zone of 0 modules.
            hints[EncodeHintType.MARGIN] = margin.coerceAtLeast(0)

            if (errorCorrectionLevel == null) {
                if (logoImgSrc != null) {
                    hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                } else {
                    hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
                }
            } else {
                hints[EncodeHintType.ERROR_CORRECTION] = errorCorrectionLevel
            }
            // QRCodeWriter scales whole modules to fill the requested square and pads with light
            // cells. When the code does not fit, it returns a larger matrix instead.
            val colorMatrix = com.google.zxing.qrcode.QRCodeWriter()
                .encode(
                    content,
                    BarcodeFormat.QR_CODE,
                    size,
                    size,
                    hints
                )



            // 二维码宽度、高度
            val width = colorMatrix.width
            val height = colorMatrix.height
            // The matrix is square and may exceed the requested size, so its width shadows the
            // size property from here on.
            val size = width

            // 二维码中心点
            val centerX = width / 2
            // The centers use integer division, so an odd width such as 401 puts the center at
            // 200.
            val centerY = height / 2

            // 生成 logo
            val logoCreate = logoImgSrc?.run {
                val matrix = Matrix().apply {
                    // Stretches the logo to exactly 2*logoSize on each side, whatever its aspect
                    // ratio: a 200 by 100 logo at size 400 is scaled by 0.4 and 0.8 into 80 by 80.
                    setScale(2f * logoSize / this@run.width, 2f * logoSize / this@run.height)
                }
                Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, false)
            }

            val bitmapBackgroundImage = backgroundImage?.run {
                // Scaled to the matrix size with filtering off, so getPixel(x, y) below stays in
                // range for every module.
                Bitmap.createScaledBitmap(this, width, height, false)
            }

            // 数组长度
            val pixels = IntArray(size * size)
            for (y in 0 until size) {
                for (x in 0 until size) {
                    // logo部分
                    if (logoCreate != null
                        && x > centerX - logoSize
                        && x < centerX + logoSize
                        && y > centerY - logoSize
                        && y < centerY + logoSize
                    ) {
                        // 设置logo每个像素
                        val pixel: Int = logoCreate.getPixel(x - centerX + logoSize, y - centerY + logoSize)
                        // The logo bounds are exclusive, so logo coordinates run from 1 to
                        // 2*logoSize-1. With a matrix width of 400 and logoSize 40, x from 161 to
                        // 239 reads logo columns 1 to 79.
                        pixels[y * width + x] = pixel
                        // Skipping the module test stops dark and light modules under the logo
                        // from overwriting it.
                        continue
                    }

                    // 绘制背景图片
                    if (colorMatrix.get(x, y)) {
                        // Only dark modules sample the background image, while light modules still
                        // get backgroundColor, so the image shows through the code pattern.
                        if (bitmapBackgroundImage != null) {
                            //从图像 source 中按指定的 xy 坐标返回固定的像素 int 像素。
                            pixels[y * width + x] = bitmapBackgroundImage.getPixel(x, y)
                        } else {
                            // 前景色，有 logo 时不使用渐变色
                            if (logoCreate != null
                                || startColor == null
                                || endColor == null
                                || (startColor == Color.BLACK && endColor == Color.BLACK)
                            ) {
                                pixels[y * width + x] = foregroundColor
                            } else {
                                // An angle of 0, 360 or null falls to the else branch, a
                                // left-to-right blend. Each listed angle picks a direction, and
                                // any other value matches no case and leaves the pixel at 0, which
                                // is fully transparent.
                                if (gradientAngle != null && gradientAngle != 0 && gradientAngle != 360) {
                                    when (gradientAngle) {
                                        45 -> {
                                            // A diagonal blend from top-left toward bottom-right:
                                            // at size 400, x=y=399 gives 797/799, close to
                                            // endColor.
                                            pixels[y * width + x] = ArgbEvaluator().evaluate(
                                                (x + y - 1).toFloat() / (size * 2 - 1),
                                                startColor,
                                                endColor
                                            ) as Int
                                        }

                                        90 -> {
                                            // A top-to-bottom blend: row 0 gives 1/size, nearly
                                            // startColor, and the last row gives exactly 1, which
                                            // is endColor.
                                            pixels[y * width + x] = ArgbEvaluator().evaluate(
                                                (y + 1).toFloat() / size,
                                                startColor,
                                                endColor
                                            ) as Int
                                        }

                                        135 -> {
                                            // Size 400 at x=300, y=100 gives 599/799, about 0.75.
                                            pixels[y * width + x] = ArgbEvaluator().evaluate(
                                                (x - y + size - 1).toFloat() / (size * 2 - 1),
                                                startColor,
                                                endColor
                                            ) as Int
                                        }

                                        // Uses the same fraction as the default branch but with
                                        // the colors swapped, so endColor starts on the left. 225,
                                        // 270 and 315 mirror 45, 90 and 135 in the same way.
                                        180 -> {
                                            pixels[y * width + x] = ArgbEvaluator().evaluate(
                                                (x + 1).toFloat() / size,
                                                endColor,
                                                startColor
                                            ) as Int
                                        }

                                        225 -> {
                                            pixels[y * width + x] = ArgbEvaluator().evaluate(
                                                (x + y - 1).toFloat() / (size * 2 - 1),
                                                endColor,
                                                startColor
                                            ) as Int
                                        }

                                        270 -> {
                                            pixels[y * width + x] = ArgbEvaluator().evaluate(
                                                (y + 1).toFloat() / size,
                                                endColor,
                                                startColor
                                            ) as Int
                                        }

                                        315 -> {
                                            pixels[y * width + x] = ArgbEvaluator().evaluate(
                                                (x - y + size - 1).toFloat() / (size * 2 - 1),
                                                endColor,
                                                startColor
                                            ) as Int
                                        }
                                    }
                                } else {
                                    // A left-to-right blend: column x at size 400 gives (x+1)/400,
                                    // so the middle column 199 is exactly half.
                                    pixels[y * width + x] = ArgbEvaluator().evaluate(
                                        (x + 1).toFloat() / size,
                                        startColor,
                                        endColor
                                    ) as Int
                                }
                            }
                        }
                    } else {
                        // 背景色
                        pixels[y * size + x] = backgroundColor
                    }
                }
            }
            // 新位图，设置像素色彩
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply {
                // The bitmap uses the matrix size, which can exceed the size property, so the
                // returned image is not always exactly size pixels on each side.
                setPixels(pixels, 0, size, 0, 0, size, size)
            }
        } catch (e: Throwable) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                .recordException(e)
            e.printStackTrace()
            Result.failure<Bitmap>(e)
            // The caller sees only null, so failure details exist only in the crash report and the
            // log.
            null
        }
    }
}
