/*
 * Checks that NetworkErrorView shows only once until resetShow() re-arms it, and that pressing
 * reload while connected hides the error and leaves the reload button enabled with its reload text
 * for the next showing.
 */
package com.veltania.code.qrscanner.ui

import android.view.View
import com.veltania.code.qrscanner.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.veltania.qr.code.scanner.reader.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class NetworkErrorViewTest {

    @Test
    fun theErrorShowsOnceUntilReset() {
        val view = NetworkErrorView(RuntimeEnvironment.getApplication())
        var dismissed = false
        view.setOnDismissListener { dismissed = true }
        view.show()
        view.hide()
        // hide() completes through work posted on the main looper, so the test idles it for a
        // second before it checks for GONE and for the dismiss call.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(View.GONE, view.visibility)
        assertTrue(dismissed)
        // Already shown once: a second show() leaves it hidden.
        view.show()
        assertEquals(View.GONE, view.visibility)
        view.resetShow()
        view.show()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(1f, view.alpha)
    }

    @Test
    fun reloadWhileConnectedHidesTheErrorAndLeavesReloadReadyForTheNextTime() {
        val view = NetworkErrorView(RuntimeEnvironment.getApplication())
        view.show()
        view.tvReloadBtn!!.performClick()
        // Idling for two seconds gives the reload work time to finish before visibility is
        // checked.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(View.GONE, view.visibility)

        view.resetShow()
        view.show()
        assertTrue(view.tvReloadBtn!!.isEnabled)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.view_network_error_reload), view.tvReloadBtn!!.text.toString())
    }
}
