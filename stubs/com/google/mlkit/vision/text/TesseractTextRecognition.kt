// Stand-in for ML Kit text recognition's API (TextRecognition, TextRecognizer, Text): ML Kit reads
// text with native code in a Play services module, which does not run on the JVM. This client
// hands the image, as a grayscale PGM file, to Debian's tesseract-ocr (the `tesseract` binary and
// its English data: packages tesseract-ocr and tesseract-ocr-eng) and returns what it reads.
// (One Kotlin file, because the tree's own fragments of this API sit at TextRecognition.java and
// TextRecognizer.java and stay out of the build.)
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.OutputStream

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptions): TextRecognizer = TesseractRecognizer(options.language)
}

interface TextRecognizer : Closeable {
    fun process(image: InputImage): Task<Text>

    override fun close()
}

/** The text the engine read, lines joined with '\n'. */
class Text internal constructor(val text: String)

private class TesseractRecognizer(private val language: String) : TextRecognizer {

    override fun process(image: InputImage): Task<Text> =
        try {
            Tasks.forResult(Text(recognize(image)))
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    private fun recognize(image: InputImage): String {
        val pgm = File.createTempFile("mlkit-text", ".pgm")
        try {
            pgm.outputStream().use { writeGray(image, it) }
            val process = ProcessBuilder("tesseract", pgm.path, "stdout", "-l", language)
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start()
            val text = process.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
            if (process.waitFor() != 0) throw IOException("tesseract failed with exit code ${process.exitValue()}")
            return text.trim()
        } finally {
            pgm.delete()
        }
    }

    /** Writes the image's luminance as a binary PGM (P5), a format tesseract reads. */
    private fun writeGray(image: InputImage, out: OutputStream) {
        val width: Int
        var height: Int
        val gray: ByteArray
        if (image.format == InputImage.IMAGE_FORMAT_BITMAP) {
            var bitmap: Bitmap = image.bitmapInternal!!
            if (image.rotationDegrees != 0) {
                val m = Matrix().apply { postRotate(image.rotationDegrees.toFloat()) }
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
            }
            width = bitmap.width
            height = bitmap.height
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            gray = ByteArray(pixels.size) { i ->
                val p = pixels[i]
                val a = Color.alpha(p)
                val lum = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000
                // Transparent pixels count as white paper.
                ((lum * a + 255 * (255 - a)) / 255).toByte()
            }
        } else {
            // NV21, YV12 and YUV_420_888 frames start with their luminance plane.
            val buffer = (image.mediaImage?.planes?.get(0)?.buffer ?: image.byteBuffer!!).duplicate()
            buffer.rewind()
            width = image.width
            gray = ByteArray(minOf(buffer.remaining(), width * image.height))
            buffer.get(gray)
            height = gray.size / width
        }
        out.write("P5\n$width $height\n255\n".toByteArray(Charsets.US_ASCII))
        out.write(gray, 0, width * height)
    }

    override fun close() {}
}
