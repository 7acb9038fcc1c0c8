package com.veltania.code.qrscanner.scanCount

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.TestBackend
import com.bribeza.iap.IapManagerTest
import com.canhub.cropper.CropImageView
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.scanCount.data.ScanCountResponse
import com.veltania.qr.code.scanner.reader.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * J14: a cropped photo is uploaded (upload URL + PUT) and counted by the server stand-in, and the
 * count screen shows the answer.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class ScanCountTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
    }

    private fun nextStarted(): Intent {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(app).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        throw AssertionError("no screen started")
    }

    private fun host() = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    @Test
    fun croppedPhotoIsUploadedCountedAndShown() {
        val photo = File(app.cacheDir, "coins.png")
        photo.outputStream().use {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        ScanCountPhotoClipActivity.start(host(), Uri.fromFile(photo), "coin", true)
        val clip = Robolectric.buildActivity(ScanCountPhotoClipActivity::class.java, nextStarted()).setup().get()
        // As the cropper's loader would (it asks the GPU for its texture size, which Robolectric has not).
        clip.findViewById<CropImageView>(R.id.uCrop)!!.setImageBitmap(BitmapFactory.decodeFile(photo.path))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        clip.findViewById<View>(R.id.next)!!.performClick()

        val toResult = nextStarted()
        assertEquals(CountResultActivity::class.java.name, toResult.component!!.className)
        val response = toResult.getSerializableExtra("response") as ScanCountResponse
        // The server counted the photo it was sent: the one the app put at the upload URL.
        val asked = TestBackend.records("scan_count").single()
        assertEquals("coin", asked["target"].asString)
        assertEquals(asked["image"].asString, response.image)
        val uploaded = OkHttpClient().newCall(Request.Builder().url(response.image).build()).execute()
        assertTrue(uploaded.use { it.isSuccessful && it.body!!.bytes().isNotEmpty() })

        val result = Robolectric.buildActivity(CountResultActivity::class.java, toResult).setup().get()
        assertEquals(response.count.toString(), result.findViewById<TextView>(R.id.count)!!.text.toString())
        assertEquals(View.GONE, result.findViewById<View>(R.id.errorLayout)!!.visibility)
    }

    @Test
    fun withNoServerTheCountScreenOffersARetry() {
        IapManagerTest.pointBusinessHostAt(IapManagerTest.NO_SERVER)
        CountResultActivity.start(host(), "coin", "", null)
        val result = Robolectric.buildActivity(CountResultActivity::class.java, nextStarted()).setup().get()
        assertEquals("0", result.findViewById<TextView>(R.id.count)!!.text.toString())
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.errorLayout)!!.visibility)
    }
}
