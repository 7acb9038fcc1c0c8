package com.veltania.code.qrscanner.scanCount

import android.view.View
import android.widget.TextView
import com.bribeza.iap.IapManagerTest
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The count job's error path (the job itself runs from the scan tab in ScanFragmentTest): with no server the
 * count screen shows nothing counted and offers a retry.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class ScanCountTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun host() = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    @Test
    fun withNoServerTheCountScreenOffersARetry() {
        IapManagerTest.pointBusinessHostAt(IapManagerTest.NO_SERVER)
        CountResultActivity.start(host(), "coin", "", null)
        val result = Robolectric.buildActivity(CountResultActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("0", result.findViewById<TextView>(R.id.count)!!.text.toString())
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.errorLayout)!!.visibility)
    }
}
