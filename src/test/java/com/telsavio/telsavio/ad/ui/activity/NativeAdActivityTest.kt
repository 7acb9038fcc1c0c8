/*
 * Checks that NativeAdActivity finishes during setup when no full-screen native ad is registered.
 */
package com.telsavio.telsavio.ad.ui.activity

import com.telsavio.telsavio.ad.platform.admob.nativead.AdmobNativeRegistry
import com.veltania.code.qrscanner.AppTestRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class NativeAdActivityTest {

    @Test
    fun fullScreenNativeAdWithNothingLoadedClosesAtOnce() {
        // Clears the registry entry so an ad kept by an earlier test cannot be shown.
        AdmobNativeRegistry.clearFullScreen(AdmobNativeRegistry.fullScreenUnitId)
        val app = RuntimeEnvironment.getApplication()
        // As a loaded native ad's show opens it.
        NativeAdActivity.start(app)
        // The activity is built from the very intent start produced, so its extras match a real
        // launch.
        val intent = shadowOf(app).nextStartedActivity

        val activity = Robolectric.buildActivity(NativeAdActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
    }
}
