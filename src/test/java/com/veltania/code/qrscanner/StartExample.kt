package com.veltania.code.qrscanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.TestBackend
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.code.qrscanner.home.HomeTabs
import com.veltania.qr.code.scanner.reader.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start, as a phone's launcher does it: the manifest's Application, then the launcher intent's
 * activity, with the main looper running until the home screen shows. Prints where it got to and
 * saves a screenshot. Not part of the default test run:
 *   mvn test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var current: Activity = start(launcher)
        val deadline = System.currentTimeMillis() + 120_000
        while (current !is HomeActivity && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                current = start(next)
            } else if (current.javaClass.simpleName == "GuideActivity") {
                // The guide waits for the user: Next, then Done on its last page.
                val done = current.findViewById<View>(R.id.tv_skip)!!
                if (done.visibility == View.VISIBLE) done.performClick() else current.findViewById<View>(R.id.tv_next)!!.performClick()
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        println("Activity: ${current.javaClass.name}")
        if (current is HomeActivity) {
            val tab = HomeTabs.indexOfTag(current.currentFragment?.tag)
            val title = (current.findViewById<ViewGroup>(R.id.home_bottom_navigation_bar))!!
            println("Visible tab: $tab (${current.currentFragment?.javaClass?.simpleName}) of ${texts(title)}")
            println("Its texts: ${current.currentFragment?.view?.let { texts(it) }}")
        }
        // The backend stand-in on the config asset's port was up before the Application started (AppTestRunner).
        println("Backend saw: visitor=${TestBackend.records("visitor").size} first_open=${TestBackend.records("first_open").size} " +
            "heartbeat=${TestBackend.records("heartbeat").size}")
        val root = current.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }

    private fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        println("Started: ${cls.simpleName}")
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
