package com.veltania.code.qrscanner.scanText

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.canhub.cropper.CropImageView
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.FileShareHelper
import com.veltania.code.qrscanner.constants.ExportConstants
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.code.qrscanner.purchase.VipGateTest
import com.veltania.code.qrscanner.scanResult.ResultScreens
import com.veltania.qr.code.scanner.reader.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * A photo of a printed line is cropped, read by the text recogniser (tesseract behind ML
 * Kit's API), shown for editing and copying, and exported as a TXT or CSV file.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTextTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private val bitmap = Bitmap.createBitmap(900, 160, Bitmap.Config.ARGB_8888)

    private fun printedLine(): Uri {
        bitmap.eraseColor(Color.WHITE)
        Canvas(bitmap).drawText("HELLO SCANNER 2026", 30f, 100f, Paint().apply { color = Color.BLACK; textSize = 56f; isAntiAlias = true })
        val file = File(app.cacheDir, "printed_line.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Runs the main looper (and its delays) until the app starts the next screen. */
    private fun nextStarted(): Intent {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(app).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        throw AssertionError("no screen started")
    }

    /** The export folders are fixed when the app's constants load, in the sandbox's first app. */
    private fun exported(prefix: String): File? =
        File(ExportConstants.TXT_EXPORT_DIR).parentFile!!.walkTopDown().firstOrNull { it.isFile && it.name.startsWith(prefix) }

    @After
    fun tearDown() = ResultScreens.reset()

    @Test
    fun printedLineIsRecognisedEditedAndExported() {
        val photo = printedLine()
        // From the scan tab, as the app starts it: text mode (VIP only), then a picture from the album.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(app).nextStartedActivity != null) Unit
        VipGateTest.setVip(true)
        home.scanFragment.binding.scanText.performClick()
        // The scan mode is posted to its LiveData.
        shadowOf(Looper.getMainLooper()).idle()
        home.scanFragment.binding.llScanPhoto.performClick()
        // The system photo picker answers with the picture.
        shadowOf(home).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, Intent().setData(photo))
        val crop = Robolectric.buildActivity(ToTextCropActivity::class.java, nextStarted()).setup().get()
        // The cropper's own loader asks the GPU for its texture size, which Robolectric has not:
        // the photo is handed to the crop view as that loader would.
        val cropView = crop.findViewById<CropImageView>(R.id.uCrop)
        cropView.setImageBitmap(bitmap)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        crop.findViewById<View>(R.id.next).performClick()

        val toEditor = nextStarted()
        assertEquals(ToTextEditorActivity::class.java.name, toEditor.component!!.className)
        val editor = Robolectric.buildActivity(ToTextEditorActivity::class.java, toEditor).setup().get()
        val text = editor.findViewById<EditText>(R.id.text)
        assertTrue(text.text.toString(), text.text.toString().contains("HELLO SCANNER"))

        // Edits are copied and exported as they stand.
        text.setText("HELLO EDITED")
        editor.findViewById<View>(R.id.copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("HELLO EDITED", clipboard.primaryClip!!.getItemAt(0).text.toString())

        editor.findViewById<View>(R.id.export).performClick()
        val toExport = nextStarted()
        assertEquals(ExportTextActivity::class.java.name, toExport.component!!.className)
        val export = Robolectric.buildActivity(ExportTextActivity::class.java, toExport).setup().get()

        // TXT is the default format; CSV is one column headed "Text".
        export.findViewById<View>(R.id.create).performClick()
        val txt = exported("X_Scanner_text_")
        assertNotNull(txt)
        assertTrue(txt!!.readText().contains("HELLO EDITED"))
        export.findViewById<View>(R.id.csv_option).performClick()
        export.findViewById<View>(R.id.create).performClick()
        val csv = exported("X_Scanner_csv_")!!.readLines()
        assertEquals("Text", csv[0])
        assertTrue(csv[1].contains("HELLO EDITED"))
    }

    // Recognised text of several lines stays one CSV cell instead of spilling into further rows.
    @Test
    fun multiLineTextExportsAsOneCsvCell() {
        FileShareHelper.saveCsvAndShare(app, "X_Scanner_csv_lines", hashMapOf("Text" to "HELLO\nSCANNER"))
        val csv = File(ExportConstants.CSV_EXPORT_DIR, "X_Scanner_csv_lines.csv")
        assertEquals("Text\n\"HELLO\nSCANNER\"", csv.readText())
        csv.delete()
    }
}
