package com.veltania.code.qrscanner

import android.Manifest
import android.os.Looper
import android.view.View
import com.bribeza.cache.storage.CacheManager
import com.veltania.code.qrscanner.guide.GuideActivity
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J1: the launcher's start, through the splash (and the guide on a first run) to home. */
@RunWith(AppTestRunner::class)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun launchSplash(): SplashActivity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun laterRunGoesStraightHome() {
        // HomeActivity marks the start guide as seen.
        CacheManager.put("sp_key_scan_start_guide", false)
        launchSplash()
        idle(10)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
