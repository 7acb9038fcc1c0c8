package com.veltania.code.qrscanner.ui

import android.view.View
import com.veltania.code.qrscanner.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
}
