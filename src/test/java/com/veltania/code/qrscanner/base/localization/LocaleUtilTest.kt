package com.veltania.code.qrscanner.base.localization

import android.app.Activity
import android.content.Intent
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager
import com.veltania.code.qrscanner.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(AppTestRunner::class)
class LocaleUtilTest {
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun chosenLanguageIsSavedOnceAndAppliedWithItsRegion() {
        // The app's start installs the context the device-language fallback reads.
        AppBootstrap.InitConfig().withApplication(RuntimeEnvironment.getApplication()).install()
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        LocaleUtil.restartWithLanguage(activity, LanguageCodes.CHINESE_TAIWAN, Intent("relaunch"))
        assertEquals(LanguageCodes.CHINESE_TAIWAN, LocaleUtil.getSavedLanguage())
        assertEquals("relaunch", shadowOf(activity).nextStartedActivity.action)

        // The same code again changes nothing and starts nothing.
        LocaleUtil.restartWithLanguage(activity, LanguageCodes.CHINESE_TAIWAN, Intent("again"))
        assertNull(shadowOf(activity).nextStartedActivity)

        // "zh-TW" is not a plain language tag: it must become the Taiwan locale, not language "zh-tw".
        val context = LocaleUtil.applyLocale(RuntimeEnvironment.getApplication())
        assertEquals(Locale.TAIWAN, context.resources.configuration.locales[0])
        CacheManager.remove(LanguageCodes.KEY_SAVE_LANGUAGE)
    }
}
