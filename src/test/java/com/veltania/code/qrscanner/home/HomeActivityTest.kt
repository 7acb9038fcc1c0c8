package com.veltania.code.qrscanner.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.bribeza.cache.storage.CacheManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.base.cloud.CloudConfigManager
import com.veltania.code.qrscanner.common.AppStateViewModel
import com.veltania.code.qrscanner.fcm.FcmMessageHandler
import com.veltania.code.qrscanner.fcm.FcmTokenManager
import com.veltania.code.qrscanner.generate.GenerateHomeActivity
import com.veltania.code.qrscanner.home.model.HomeScanState
import com.veltania.code.qrscanner.scan.fragment.ScanFragment
import com.veltania.code.qrscanner.setting.SettingFragment
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths
import java.time.Duration

@RunWith(AppTestRunner::class)
class HomeActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun launchHome(source: Int? = null): HomeActivity {
        val intent = Intent(app, HomeActivity::class.java)
        source?.let { intent.putExtra("home_activity_launch_src", it) }
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun <T> waitFor(value: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (value() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value()
    }

    private fun shownPopupTexts(): List<String> {
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow ?: return emptyList()
        if (!popup.isShowing) return emptyList()
        fun texts(v: android.view.View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(popup.contentView)
    }

    @Test
    fun eachLaunchSourceOpensItsPageAndPushActionsMapOntoThem() {
        assertTrue(launchHome(6005).currentFragment is SettingFragment)
        assertTrue(launchHome(6003).currentFragment is ScanFragment)
        launchHome(6004)
        assertEquals(GenerateHomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        for ((source, state) in listOf(6012 to HomeScanState.ScanText, 6013 to HomeScanState.ScanObject, 6014 to HomeScanState.ScanCount)) {
            val home = launchHome(source)
            idle()
            assertTrue(home.currentFragment is ScanFragment)
            assertEquals(state, ViewModelProvider(home)[HomeViewModel::class.java].scanState.value)
        }

        // A notification's action 2001-2003 opens home on the scan, generate or settings source.
        while (shadowOf(app).nextStartedActivity != null) Unit
        for ((action, source) in listOf(2001 to 6003, 2002 to 6004, 2003 to 6005)) {
            assertTrue(FcmMessageHandler.handleBundle(Bundle().apply { putString("data_notify_action", "$action") }, app))
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, opened.component!!.className)
            assertEquals(source, opened.getIntExtra("home_activity_launch_src", -1))
        }
        assertFalse(FcmMessageHandler.handleBundle(Bundle().apply { putString("data_notify_action", "1999") }, app))
    }

}
