package com.veltania.code.qrscanner.scanDoc

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.constants.ExportConstants
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** J15: a scanned document's PDF and page image are kept and exported as files. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentResultTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun host() = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    @Test
    fun pdfAndImageAreKeptAndExported() {
        val pdf = File(app.cacheDir, "scan.pdf").apply { writeBytes("%PDF-1.4 scanned page".toByteArray()) }
        val image = File(app.cacheDir, "scan.jpg")
        image.outputStream().use {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        DocumentResultActivity.launch(host(), Uri.fromFile(image), Uri.fromFile(pdf))
        val activity = Robolectric.buildActivity(DocumentResultActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // Copies of both land in the app's document folder.
        val kept = File(ExportConstants.DOC_EXPORT_DIR).walkTopDown().filter { it.isFile }.toList()
        assertArrayEquals(pdf.readBytes(), kept.single { it.name.endsWith(".pdf") }.readBytes())
        assertArrayEquals(image.readBytes(), kept.single { it.name.endsWith(".jpg") }.readBytes())

        // PDF is the default; the image option exports the page image.
        val documents = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "QRScanner")
        activity.findViewById<View>(R.id.save).performClick()
        assertArrayEquals(pdf.readBytes(), File(documents, "scan.pdf").readBytes())
        activity.findViewById<View>(R.id.bgFormat2).performClick()
        activity.findViewById<View>(R.id.save).performClick()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertArrayEquals(image.readBytes(), File(documents, "scan.jpg").readBytes())
        assertEquals(true, documents.isDirectory)
    }
}
