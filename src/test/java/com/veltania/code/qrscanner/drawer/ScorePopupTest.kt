/*
 * Opens the rating popup on a bare Activity and checks both ways out of it: the five-star button
 * launches the store's details page, and the feedback form posts its text to TestBackend's
 * /feedback endpoint. Both paths must end with RatePrompt.isRated() true, so start first removes
 * the stored rated flag and points FEEDBACK_URL at the backend.
 */
package com.veltania.code.qrscanner.drawer

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.TestBackend
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager
import com.syderix.skin.SkinManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.base.constants.AppUrls
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Rating in the score popup opens the store, or sends the written feedback to the server. */
@RunWith(AppTestRunner::class)
class ScorePopupTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AppBootstrap.InitConfig().withApplication(app).install()
        // as the application does at start: the screens read the skin's colours
        SkinManager.init(app)
        // Routes the feedback post to TestBackend so its requests can be read back with
        // TestBackend.records("feedback").
        AppUrls.FEEDBACK_URL = TestBackend.URL + "/feedback"
        // the storage outlives a test: start from a user who has not rated yet
        CacheManager.remove("sp_key_rate_is_rate_finish")
    }

    private fun open(): ScorePopup {
        // A plain Activity serves only as the popup's host window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return ScorePopup(activity, true).also {
            it.showPopupWindow()
            // Runs the work the show call queued on the main looper before the caller looks up the
            // popup's views.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun fiveStarsOpenTheStoreAndEndTheRating() {
        open().findViewById<View>(R.id.start_five)!!.performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals("market://details?id=com.veltania.qr.code.scanner.reader", store.dataString)
        assertTrue(RatePrompt.isRated())
    }

    @Test
    fun submittedTextIsPostedAsFeedback() {
        val popup = open()
        popup.findViewById<EditText>(R.id.et_score_feedback)!!.setText("Please add a dark mode")
        popup.findViewById<View>(R.id.btn_score_feedback)!!.performClick()
        val deadline = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s until the request is recorded and the rated flag is stored, idling
        // the looper between checks so callbacks posted back to the main thread run.
        while ((TestBackend.records("feedback").isEmpty() || !RatePrompt.isRated()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val sent = TestBackend.records("feedback").single()
        assertEquals("Please add a dark mode", sent.get("content").asString)
        // No star was clicked in this test, and ext_info is expected to be the JSON string with
        // number 0.
        assertEquals("{\"number\":0}", sent.get("ext_info").asString)
        assertTrue(RatePrompt.isRated())
    }
}
