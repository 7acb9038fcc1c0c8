/*
 * Checks barcode and text recognition through the ML Kit client API on bitmaps drawn in the test.
 * The codes helper lays ZXing-encoded symbols left to right on a white canvas with 20-pixel
 * margins. scan runs this class's barcode client and expects its task to be finished when process
 * returns. The tests then check format, value type, parsed fields and bounding boxes. Text
 * recognition goes through MLKitTextDetector.recognize inside runBlocking, which returns text or
 * null.
 */
package com.veltania.code.qrscanner.scan.mlkit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.veltania.code.qrscanner.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

// Images made here go through ML Kit's API as the app calls it (BarcodeScanning / TextRecognition),
// which the stubs/ engines serve with ZXing and tesseract.
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MlKitEnginesTest {

    /**
     * Built once per test instance; the same options serve the QR and EAN-13 tests alike.
     */
    private val scanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(0).build())

    /** Draws each code side by side on white, with a quiet zone around each. */
    private fun codes(vararg codes: Pair<BarcodeFormat, String>): Bitmap {
        // QR matrices are asked for at 300 by 300 and other formats at 300 by 150; later sizes are
        // read from each returned matrix.
        val matrices = codes.map { (format, text) ->
            val h = if (format == BarcodeFormat.QR_CODE) 300 else 150
            MultiFormatWriter().encode(text, format, 300, h)
        }
        // Width gives each matrix 40 extra pixels and height adds 40 to the tallest; for one 300
        // by 300 QR that is 340 by 340, for two it is 680 wide.
        val bitmap = Bitmap.createBitmap(matrices.sumOf { it.width + 40 }, matrices.maxOf { it.height } + 40, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        var left = 20
        for (m in matrices) {
            for (y in 0 until m.height) for (x in 0 until m.width) {
                // Only dark modules are painted, because the white erase already covers the rest.
                if (m[x, y]) bitmap.setPixel(left + x, 20 + y, Color.BLACK)
            }
            // Steps past the matrix and both margins, so neighbouring codes keep 40 pixels of
            // white between them.
            left += m.width + 40
        }
        return bitmap
    }

    private fun scan(bitmap: Bitmap): List<Barcode> {
        val task = scanner.process(InputImage.fromBitmap(bitmap, 0))
        // The task must already be complete, since result is read without waiting; an unfinished
        // task fails here.
        assertTrue(task.isSuccessful)
        return task.result
    }

    @Test
    fun qrCodeDecodesWithFormatBoxAndTypedValue() {
        val barcodes = scan(codes(BarcodeFormat.QR_CODE to "WIFI:S:HomeNet;T:WPA;P:secret123;;"))
        val code = barcodes.single()
        assertEquals(Barcode.FORMAT_QR_CODE, code.format)
        assertEquals(Barcode.TYPE_WIFI, code.valueType)
        assertEquals("HomeNet", code.wifi!!.ssid)
        assertEquals("secret123", code.wifi!!.password)
        assertEquals(Barcode.WiFi.TYPE_WPA, code.wifi!!.encryptionType)
        val box = code.boundingBox!!
        // The QR is drawn from x 20 across 300 pixels, so its box must lie within 20 to 320 and be
        // wider than 100.
        assertTrue(box.left >= 20 && box.right <= 320 && box.width() > 100)
    }

    @Test
    fun twoCodesInOneImageAreBothFound() {
        val barcodes = scan(codes(BarcodeFormat.QR_CODE to "https://example.org/a", BarcodeFormat.QR_CODE to "tel:+15550100"))
        // Compared as sets, so the order in which the two codes are found does not matter.
        assertEquals(setOf("https://example.org/a", "tel:+15550100"), barcodes.map { it.rawValue }.toSet())
        assertEquals("https://example.org/a", barcodes.first { it.valueType == Barcode.TYPE_URL }.url!!.url)
        assertEquals("+15550100", barcodes.first { it.valueType == Barcode.TYPE_PHONE }.phone!!.number)
    }

    @Test
    fun ean13DecodesAsProduct() {
        // Drawn 300 by 150, the size codes uses for formats other than QR.
        val code = scan(codes(BarcodeFormat.EAN_13 to "4006381333931")).single()
        assertEquals(Barcode.FORMAT_EAN_13, code.format)
        assertEquals(Barcode.TYPE_PRODUCT, code.valueType)
        assertEquals("4006381333931", code.rawValue)
    }

    @Test
    fun blankImageGivesNoCodes() {
        // A frame with no code gives an empty list, not a failed task.
        assertTrue(scan(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }).isEmpty())
    }

    @Test
    fun printedLineIsReadByTesseractAndBlankGivesNull() {
        val bitmap = Bitmap.createBitmap(900, 120, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        // Black anti-aliased text at 56 pixels with its baseline at y 80 fits inside the
        // 120-pixel-high bitmap.
        Canvas(bitmap).drawText("HELLO SCANNER 2026", 30f, 80f, Paint().apply { color = Color.BLACK; textSize = 56f; isAntiAlias = true })
        // As the text screen reads a crop: through MLKitTextDetector.
        assertEquals("HELLO SCANNER 2026", runBlocking { MLKitTextDetector.recognize(InputImage.fromBitmap(bitmap, 0)) })
        val blank = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // recognize gives null, not an empty string, when nothing is read.
        assertNull(runBlocking { MLKitTextDetector.recognize(InputImage.fromBitmap(blank, 0)) })
    }
}
