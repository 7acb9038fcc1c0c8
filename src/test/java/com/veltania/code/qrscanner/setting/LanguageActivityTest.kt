package com.veltania.code.qrscanner.setting

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager
import com.syderix.skin.SkinManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.base.localization.LanguageCodes
import com.veltania.code.qrscanner.base.localization.LocaleUtil
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.qr.code.scanner.reader.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** A language picked in the list is kept and home starts again in a fresh task, in that language. */
@RunWith(AppTestRunner::class)
class LanguageActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val deviceLocale = Locale.getDefault()

    @Before
    fun init() {
        AppBootstrap.InitConfig().withApplication(app).install()
        // as the application does at start: the screens read the skin's colours
        SkinManager.init(app)
    }

    // The language is kept in storage and made the process default: back to the device's.
    @After
    fun deviceLanguage() {
        CacheManager.remove(LanguageCodes.KEY_SAVE_LANGUAGE)
        Locale.setDefault(deviceLocale)
    }

    private fun LanguageActivity.row(index: Int): View {
        val list = findViewById<RecyclerView>(R.id.list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun pickedLanguageIsKeptAndHomeRestarts() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        activity.row(1).performClick()
        assertEquals("fr", LocaleUtil.getSavedLanguage())
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The new home reads its resources in French.
        val restarted = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        assertEquals("fr", restarted.resources.configuration.locales[0].language)
        // Screens the home page starts by itself are not this test's.
        while (shadowOf(app).nextStartedActivity != null) Unit

        // Picking the language already in use starts nothing.
        Robolectric.buildActivity(LanguageActivity::class.java).setup().get().row(1).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
