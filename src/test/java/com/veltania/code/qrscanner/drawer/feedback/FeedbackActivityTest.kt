/*
 * Exercises the feedback screen under Robolectric: typing the description and email, picking a
 * photo through the add cell's activity result, and sending, with both server URLs routed to
 * TestBackend. The success path expects one recorded /feedback post holding the text, the email
 * and a photo URL, and the activity finishing. The validation path expects four error views that
 * the two fields switch on and off. The failure path points FEEDBACK_URL at
 * IapManagerTest.NO_SERVER and watches the view model's feedbackResult.
 */
package com.veltania.code.qrscanner.drawer.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.bribeza.base.app.AppBootstrap
import com.syderix.skin.SkinManager
import com.bribeza.iap.IapManagerTest
import com.veltania.code.qrscanner.base.constants.AppUrls
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * For users without VIP, the feedback screen uploads the picked photo (upload URL + PUT) and
 * posts the text, the email and the photo's URL to /feedback of the server stand-in.
 */
@RunWith(AppTestRunner::class)
class FeedbackActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AppBootstrap.InitConfig().withApplication(app).install()
        // as the application does at start: the screens read the skin's colours
        SkinManager.init(app)
        // AppUrls copies the host once per process, and a test may have pointed it elsewhere.
        AppUrls.FEEDBACK_URL = TestBackend.URL + "/feedback"
        // The photo is sent through this upload-URL endpoint before the feedback post names it.
        AppUrls.UPLOAD_URL_ENDPOINT = TestBackend.URL + "/gcs/qrcode/upload/url"
    }

    /**
     * Polls done for up to 20 s, idling the main looper between checks so values posted from
     * network threads arrive. It does not assert, so callers check the outcome afterwards.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * measure(0, 0) passes unspecified specs and layout places the children in a 1000 by 1000 box,
     * so the holder at index exists; the !! fails if that position was not laid out.
     */
    private fun RecyclerView.cell(index: Int): View {
        measure(0, 0)
        layout(0, 0, 1000, 1000)
        return findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun feedbackWithAPhotoReachesTheServer() {
        val photo = File(app.cacheDir, "shot.jpg")
        // A real 40 by 40 JPEG, so anything that decodes or reads the picked file gets valid image
        // bytes.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_problem_content).setText("Small codes are missed")
        // "Small codes are missed" is 22 characters counting its three spaces, and the counter
        // updates as soon as the text is set.
        assertEquals("Characters: 22", activity.findViewById<TextView>(R.id.tv_text_count).text.toString())
        activity.findViewById<EditText>(R.id.et_email).setText("me@example.com")

        // The add cell opens the picker; the picked photo comes back as its result.
        val pictures = activity.findViewById<RecyclerView>(R.id.rv_img)
        pictures.cell(0).findViewById<View>(R.id.cl_picture_add)!!.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Delivers the photo's file URI as the picker's OK result; the list then grows from the
        // single add cell to two items.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertEquals(2, pictures.adapter!!.itemCount)

        activity.findViewById<View>(R.id.tv_feedback).performClick()
        // Both must hold: the post is recorded and the screen has called finish.
        waitFor { TestBackend.records("feedback").isNotEmpty() && activity.isFinishing }

        val sent = TestBackend.records("feedback").single()
        assertEquals("Small codes are missed", sent.get("content").asString)
        assertEquals("me@example.com", sent.get("ext_info").asString)
        // Only checks that contents carries an uploaded file's URL containing /files/.
        assertTrue(sent.get("contents").asString.contains("/files/"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyDescriptionOrAWrongEmailIsShownAndNothingIsSent() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val errors = listOf(R.id.tv_description_error, R.id.view_et_desc_fail, R.id.tv_mail_error, R.id.view_et_email_fail)
            .map { activity.findViewById<View>(it) }
        // isShown is true only when the view and all its ancestors are visible and attached.
        assertTrue(errors.none { it.isShown })
        // An incomplete address together with the still empty description trips both checks on one
        // click.
        activity.findViewById<EditText>(R.id.et_email).setText("me@")
        activity.findViewById<View>(R.id.tv_feedback).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(errors.all { it.isShown })
        assertTrue(TestBackend.records("feedback").isEmpty() && !activity.isFinishing)

        // Each error goes once its own field is mended.
        activity.findViewById<EditText>(R.id.et_problem_content).setText("Codes are missed")
        // Setting the description alone clears its two error views while the email's two stay, in
        // the order of the errors list.
        assertEquals(listOf(false, false, true, true), errors.map { it.isShown })
        activity.findViewById<EditText>(R.id.et_email).setText("me@example.com")
        assertTrue(errors.none { it.isShown })
    }

    @Test
    fun failedPostKeepsTheScreenOpen() {
        // Points the post at an address with no server so the request fails.
        AppUrls.FEEDBACK_URL = IapManagerTest.NO_SERVER + "/feedback"
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_problem_content).setText("No network")
        var result: Boolean? = null
        // observeForever needs no lifecycle owner; result stays null until the view model posts a
        // value.
        activity.viewModelForTest().feedbackResult.observeForever { result = it }
        activity.findViewById<View>(R.id.tv_feedback).performClick()
        waitFor { result != null }
        // false is the failure value, and the activity has not finished.
        assertEquals(false, result)
        assertTrue(!activity.isFinishing)
    }

    /**
     * ViewModelProvider returns the instance already stored for this activity under the class's
     * default key, creating one if there is none.
     */
    private fun FeedbackActivity.viewModelForTest(): FeedbackViewModel =
        androidx.lifecycle.ViewModelProvider(this)[FeedbackViewModel::class.java]
}
