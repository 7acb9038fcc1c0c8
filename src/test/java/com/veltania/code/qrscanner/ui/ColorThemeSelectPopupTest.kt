/*
 * Drives the colour-theme popup under Robolectric and checks that a confirmed colour reaches the
 * skin, the home screen and the cache, while closing without confirming keeps the default. Popups
 * open either over a bare activity or from the settings fragment of HomeActivity, and colour cells
 * are reached by their position in the laid-out colour list.
 */
package com.veltania.code.qrscanner.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager
import com.syderix.skin.SkinManager
import com.syderix.skin.SkinResources
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The colour chosen in the settings tab's theme popup shows in home and is remembered. */
@RunWith(AppTestRunner::class)
class ColorThemeSelectPopupTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The colour the home navigation bar is expected to take once the fourth cell (index 3) is
     * confirmed.
     */
    private val green = 0xFF00BB84.toInt()

    @Before
    fun initSkin() {
        AppBootstrap.InitConfig().withApplication(app).install()
        SkinManager.init(app)
        // The skin manager is reached through a shared instance, so clearing the skin here stops a
        // colour confirmed in one test from carrying into the next.
        SkinManager.instance.setSkin(null)
    }

    private fun openPopup(): ColorThemeSelectPopup {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val popup = ColorThemeSelectPopup(activity, "setting")
        popup.showPopupWindow()
        shadowOf(Looper.getMainLooper()).idle()
        return popup
    }

    private fun View.colourCell(index: Int): View {
        val list = findViewById<RecyclerView>(R.id.rv_color)!!
        // A RecyclerView that has not been measured and laid out has no view holders, so
        // findViewHolderForAdapterPosition would return null and the !! would throw.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 200)
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun colourChosenFromTheSettingsTabSkinsHomeAndIsKept() {
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(app, HomeActivity::class.java).putExtra("home_activity_launch_src", 6005)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        home.settingFragment.requireView().findViewById<View>(R.id.cl_theme)!!.performClick()
        // The settings tab opens its popup itself, so the test takes the content view from the
        // latest PopupWindow that Robolectric recorded.
        val popup = shadowOf(app).latestPopupWindow.contentView
        popup.colourCell(3).performClick()
        popup.findViewById<View>(R.id.tv_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Home redraws its navigation bar in the skin's colour and goes back to the scan tab.
        val bar = home.findViewById<ViewGroup>(R.id.home_bottom_navigation_bar)!!.getChildAt(0)
        assertEquals(green, (bar.background as ColorDrawable).color)
        assertSame(home.scanFragment, home.currentFragment)
        assertEquals(3, CacheManager.getInt("sp_key_skin_skin_index", 0))
        assertFalse(shadowOf(app).latestPopupWindow.isShowing)
        // The next popup opens on the kept colour, and blue (index 0) takes the skin off again.
        val again = openPopup()
        again.contentView.colourCell(0).performClick()
        again.findViewById<View>(R.id.tv_confirm)!!.performClick()
        // Confirming index 0 brings back the same theme colour that the other test sees when
        // nothing is confirmed.
        assertEquals(0xFF0580F5.toInt(), SkinResources.instance.getColor(R.color.color_theme))
    }

    @Test
    fun closingWithoutConfirmKeepsTheColour() {
        val popup = openPopup()
        popup.contentView.colourCell(4).performClick()
        popup.findViewById<View>(R.id.iv_back)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0xFF0580F5.toInt(), SkinResources.instance.getColor(R.color.color_theme))
        assertEquals(0, CacheManager.getInt("sp_key_skin_skin_index", 0))
    }
}
