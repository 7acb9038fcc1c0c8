package com.veltania.code.qrscanner.drawer

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import com.bribeza.base.app.AppBootstrap
import com.syderix.skin.SkinManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J37 (about: save or share the app's QR, privacy policy) and J41 (the in-app browser shows the page). */
@RunWith(AppTestRunner::class)
class AboutActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        AppBootstrap.InitConfig().withApplication(app).install()
        // as the application does at start: the screens read the skin's colours
        SkinManager.init(app)
    }

    @Test
    fun aboutSavesAndSharesTheQrAndOpensThePrivacyPolicyInTheBrowser() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.findViewById<View>(R.id.bt_save_qr_code).performClick()
        val saved = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("image/jpg", saved.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))

        about.findViewById<View>(R.id.bt_share).performClick()
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("image/*", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)

        about.findViewById<View>(R.id.privacy_text).performClick()
        val browserIntent = shadowOf(app).nextStartedActivity
        assertEquals(BrowserToolbarActivity::class.java.name, browserIntent.component!!.className)

        // The browser loads the policy page in its web view.
        val browser = Robolectric.buildActivity(BrowserToolbarActivity::class.java, browserIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = browser.findViewById<WebView>(R.id.webView)
        assertEquals("https://app.example/static/privacy-policy.html", shadowOf(page).lastLoadedUrl)
    }
}
