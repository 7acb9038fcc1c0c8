package com.syderix.skin

import android.app.Activity
import android.widget.TextView
import com.syderix.skin.utils.SkinConfig
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(AppTestRunner::class)
class SkinManagerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val blue = 0xFF0580F5.toInt()
    private val green = 0xFF00BB84.toInt()

    @Before
    fun initSkin() {
        // As the application does at start. SkinResources outlives one test: start from no skin.
        SkinManager.init(app)
        SkinManager.instance.setSkin(null)
    }

    // A TextView as the activity's inflater makes it from a layout with textColor="@color/color_theme".
    private fun inflateThemeText(activity: Activity): TextView {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.textColor, "@color/color_theme").build()
        return activity.layoutInflater.factory2.onCreateView(null, "TextView", activity, attrs) as TextView
    }

    @Test
    fun chosenSkinColoursTheViewsOfOpenScreensAndOfLaterOnes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val title = inflateThemeText(activity)
        assertEquals(blue, title.currentTextColor)
        var signals = 0
        SkinManager.instance.updateSignal.observeForever { signals++ }
        val signalsBefore = signals

        SkinManager.instance.setSkin("skin-green.yolo")
        assertEquals(green, title.currentTextColor)
        assertEquals(1, signals - signalsBefore)
        // The choice is kept, and a view made afterwards is coloured as it is inflated.
        assertTrue(SkinConfig.tag().endsWith("skin-green.yolo"))
        assertEquals(green, inflateThemeText(activity).currentTextColor)

        SkinManager.instance.setSkin("")
        assertEquals(blue, title.currentTextColor)
        assertEquals("", SkinConfig.tag())
    }

    @Test
    fun aScreenStillTakesTheSkinAfterAnOlderOneOfItsKindCloses() {
        val older = Robolectric.buildActivity(Activity::class.java).setup()
        val title = inflateThemeText(Robolectric.buildActivity(Activity::class.java).setup().get())
        older.destroy()

        SkinManager.instance.setSkin("skin-green.yolo")
        assertEquals(green, title.currentTextColor)
    }

    @Test
    fun missingSkinKeepsTheCurrentOneAndABrokenStoredOneFallsBackToTheAppColours() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val title = inflateThemeText(activity)
        SkinManager.instance.setSkin("skin-green.yolo")

        // A skin that can't be copied is neither loaded nor stored: the current one stays.
        SkinManager.instance.setSkin("skin-missing.yolo")
        assertEquals(green, title.currentTextColor)
        assertTrue(SkinConfig.tag().endsWith("skin-green.yolo"))

        // A stored skin that is no resource package is passed over at the next start.
        SkinManager.instance.setSkin("skin-green.yolo")
        val broken = File(app.cacheDir, "skin-broken.yolo").apply { writeText("not a package") }
        SkinConfig.setTag(broken.absolutePath)
        SkinManager.init(app)
        assertEquals(blue, SkinResources.instance.getColor(R.color.color_theme))
    }
}
