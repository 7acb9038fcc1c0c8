package com.veltania.code.qrscanner

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bribeza.cache.storage.CacheManager
import com.veltania.code.qrscanner.guide.GuideActivity
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.code.qrscanner.purchase.VipGateTest
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher's start, through the splash (and the guide on a first run) to home. */
@RunWith(AppTestRunner::class)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    // VIP lives in a process-wide LiveData that an earlier test may have switched on, and a value it posted may never
    // have been delivered: set it off here.
    @Before
    fun notVip() {
        VipGateTest.setVip(false)
    }

    private fun launchSplash(): SplashActivity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun firstRunWaitsForTheSplashAdThenOpensTheGuideThenHome() {
        CacheManager.remove("sp_key_scan_start_guide")
        val start = SystemClock.uptimeMillis()
        val splash = launchSplash()
        // Robolectric runs the clock on with the progress animation's frames, so the wait may pass inside setup().
        while (shadowOf(app).peekNextStartedActivity() == null && SystemClock.uptimeMillis() - start < 10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // Not VIP, and the stand-in ad network never fills: it checks once a second for a cached ad and goes on at
        // its 7th check (9th without the guide).
        assertEquals(7, (SystemClock.uptimeMillis() - start) / 1000)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, next).setup().get()
        guide.findViewById<View>(R.id.tv_next)!!.performClick()
        idle(1)
        // On the last page Next asks for the camera, and Done is shown.
        guide.findViewById<View>(R.id.tv_next)!!.performClick()
        assertEquals(Manifest.permission.CAMERA, shadowOf(guide).lastRequestedPermission.requestedPermissions[0])
        assertEquals(View.VISIBLE, guide.findViewById<View>(R.id.tv_skip)!!.visibility)
        guide.findViewById<View>(R.id.tv_skip)!!.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTappedPushOpensItsPageInsteadOfHome() {
        // A notification delivered in the background opens the launcher activity with the message's data.
        CacheManager.put("sp_key_scan_start_guide", false)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("data_notify_action", "2002")
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        idle(10)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals(6004, next.getIntExtra("home_activity_launch_src", -1))
    }

    @Test
    fun laterRunGoesStraightHome() {
        // HomeActivity marks the start guide as seen.
        CacheManager.put("sp_key_scan_start_guide", false)
        launchSplash()
        idle(10)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun backOnTheSplashOpensNothingLater() {
        CacheManager.put("sp_key_scan_start_guide", false)
        // Created only: setup() would run the clock past the wait. The user leaves while the splash still waits for
        // an ad, and no screen may open after that.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).create().get()
        splash.onBackPressedDispatcher.onBackPressed()
        assertTrue(splash.isFinishing)
        idle(10)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aTapOnTheGuidesNextReachesIt() {
        // The page picture must not lie over Next: a finger on Next turns the page. Skip shows on the last page only.
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().visible().get()
        idle(1)
        val next = guide.findViewById<View>(R.id.tv_next)!!
        assertEquals(View.GONE, guide.findViewById<View>(R.id.tv_skip)!!.visibility)
        val at = IntArray(2).also { next.getLocationInWindow(it) }
        val x = at[0] + next.width / 2f
        val y = at[1] + next.height / 2f
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            guide.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
        idle(1)
        assertEquals(1, guide.findViewById<ViewPager2>(R.id.vp_image)!!.currentItem)
        assertEquals(View.VISIBLE, guide.findViewById<View>(R.id.tv_skip)!!.visibility)
    }
}
