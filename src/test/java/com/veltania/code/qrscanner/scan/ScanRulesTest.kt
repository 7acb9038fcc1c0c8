/*
 * Exercises the scan layer under Robolectric with native graphics. QR images are drawn from ZXing
 * matrices into bitmaps and fed to the detector singleton, whose callbacks record their order in a
 * list. The identify call runs first against an unreachable host and then against the test
 * backend. The area and flag lookups are checked on fixed inputs. Async work is drained by
 * waitFor, which pumps the main looper until a condition holds or fifteen seconds pass. Batch mode
 * is set on ScanHelper, not on this instance, so tearDown turns it off after every test.
 */
package com.veltania.code.qrscanner.scan

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import backend.TestBackend
import com.bribeza.base.app.AppBootstrap
import com.bribeza.iap.IapManagerTest
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.scan.mlkit.MLKitDetector
import com.veltania.code.qrscanner.scan.viewmodel.ScanPageViewModel
import com.veltania.code.qrscanner.utils.FlagEmojis
import com.veltania.code.qrscanner.utils.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The rules the scan jobs rest on: the detector's states (what each frame result calls, batch or
 * not) and the identify upload's answers from the server stand-in, with and without a server.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanRulesTest {
    /**
     * Has no backing field, so each read returns the application Robolectric made for the running
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Batch mode turned on in one test would otherwise still be on in the next, since it is
        // set on ScanHelper.
        ScanHelper.setBatchMode(false)
    }

    /**
     * Returns quietly when the deadline passes; the assertion after each call is what reports a
     * timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Runs the tasks queued on the main looper so callbacks posted there reach the test;
            // the short sleep lets background threads move on between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Encodes the text as a 300 by 300 QR matrix, paints each module cell, and wraps the bitmap
     * with rotation 0 so the code is read upright.
     */
    private fun qr(text: String): InputImage {
        val m = MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(m.width, m.height, Bitmap.Config.ARGB_8888)
        // Every pixel is set because a new ARGB_8888 bitmap starts transparent, and unset cells
        // would not read as white.
        for (y in 0 until m.height) for (x in 0 until m.width) bitmap.setPixel(x, y, if (m[x, y]) Color.BLACK else Color.WHITE)
        return InputImage.fromBitmap(bitmap, 0)
    }

    /**
     * A fresh all-white 200 by 200 frame on each access, with nothing in it to decode.
     */
    private val blank get() = InputImage.fromBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }, 0)

    @Test
    fun detectorStatesFollowTheFramesAndBatchCollectsInsteadOfConfirming() {
        // Installs the app bootstrap with this test's application before any app object is used.
        AppBootstrap.InitConfig().withApplication(app).install()
        val detector = MLKitDetector.getInstance()
        val calls = mutableListOf<String>()
        // Each callback appends a tag, so calls holds the order of detector events; the confirm
        // and batch callbacks use single(), so each requires exactly one barcode.
        fun run(image: InputImage) = detector.process(0L, image, { calls += "detecting" }, { calls += "detected" },
            { calls += "confirm:" + it.single().rawValue }, { calls += "batch:" + it.single().rawValue })

        // Forces the starting state, since the singleton may still hold the state left by an
        // earlier test.
        detector.scanState = MLKitDetector.NOT_START
        // A blank frame fires only the detecting callback and moves the state to DETECTING.
        run(blank)
        waitFor { calls.isNotEmpty() }
        assertEquals(MLKitDetector.DETECTING, detector.scanState)
        run(qr("one"))
        // Waiting for exactly two entries, then comparing the whole list, shows the QR frame added
        // only the confirm call.
        waitFor { calls.size == 2 }
        assertEquals(listOf("detecting", "confirm:one"), calls)
        assertEquals(MLKitDetector.CONFIRMED, detector.scanState)
        // After a confirm, stopping reports nothing and leaves the state as it is.
        detector.stopDetect(0L)
        assertEquals(MLKitDetector.CONFIRMED, detector.scanState)

        // With batch mode on, the same process call goes to the batch callback even though the
        // state is already CONFIRMED.
        ScanHelper.setBatchMode(true)
        run(qr("two"))
        waitFor { calls.size == 3 }
        assertEquals("batch:two", calls.last())
    }

    @Test
    fun identifyUploadsThePhotoAndAnswersTheLensUrlOrAnError() {
        AppBootstrap.InitConfig().withApplication(app).install()
        val photo = File(app.cacheDir, "object.jpg")
        photo.outputStream().use {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // No server: the page gets an error and no URL.
        IapManagerTest.pointBusinessHostAt(IapManagerTest.NO_SERVER)
        val offline = ScanPageViewModel()
        // The flag is false here and true below; this test checks only that each call reaches its
        // final status.
        offline.identifyPicture(photo, false)
        waitFor { offline.getResultUrl().value?.status == Status.ERROR }
        assertEquals(Status.ERROR, offline.getResultUrl().value?.status)

        // Points the business host at the test backend, so the upload succeeds and a URL comes
        // back.
        IapManagerTest.pointBusinessHostAt(TestBackend.URL)
        val model = ScanPageViewModel()
        model.identifyPicture(photo, true)
        waitFor { model.getResultUrl().value?.status == Status.SUCCESS }
        // data is a lens URL whose url parameter holds the encoded address of the uploaded
        // picture.
        val url = model.getResultUrl().value!!.data!!
        assertTrue(url, url.startsWith("https://lens.google.com/uploadbyurl?url="))
        // The picture the lens page is pointed at is the one the app put there.
        val viewUrl = java.net.URLDecoder.decode(url.substringAfter("url="), "UTF-8")
        // A plain OkHttp GET fetches that address; a successful response with a non-empty body
        // shows the photo was stored.
        val stored = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(viewUrl).build()).execute()
        assertTrue(stored.use { it.isSuccessful && it.body!!.bytes().isNotEmpty() })
    }

    @Test
    fun aProductCodesAreaIsTheOneItsGs1PrefixStartsWith() {
        // Further on, 4006381333931 holds Australia's 931 and 5012345678900 Austria's 900.
        assertEquals("Germany", ScanHelper.findAreaName(app, "4006381333931"))
        assertEquals("United Kingdom", ScanHelper.findAreaName(app, "5012345678900"))
        // useBookCode = true makes the same lookup answer for a book code, with an area name
        // rather than a country.
        assertEquals("English-speaking countries", ScanHelper.findAreaName(app, "9780140449136", useBookCode = true))
    }

    @Test
    fun aCountryNameGetsItsOwnFlagAndNoneOfTheNamesInsideIt() {
        // The replacement runs after the bootstrap is installed; the expected text keeps each name
        // and puts one flag before it.
        AppBootstrap.InitConfig().withApplication(app).install()
        // Oman is inside Romania, Niger inside Nigeria.
        assertEquals("\uD83C\uDDF7\uD83C\uDDF4 Romania, \uD83C\uDDF3\uD83C\uDDEC Nigeria", FlagEmojis.replaceNamesWithEmoji("Romania, Nigeria"))
    }
}
