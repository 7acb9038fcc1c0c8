package com.veltania.code.qrscanner.drawer

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import com.bribeza.base.app.AppBootstrap
import com.bribeza.base.auth.BaseAuthManager
import com.syderix.skin.SkinManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.qr.code.scanner.reader.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** About: save or share the app's QR, privacy policy, version taps; and the in-app browser shows the page. */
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
        assertEquals("image/jpeg", saved.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))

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

    @Test
    fun tenQuickTapsOnTheVersionShowTheSignedInUser() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // the visitor the start signed in with at the server stand-in (or an earlier test kept)
        val deadline = System.currentTimeMillis() + 15_000
        while (BaseAuthManager.storedUser() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val uid = BaseAuthManager.storedUser()!!.uid
        // as on a phone that has been up for longer than the taps' 5 s window
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val shown = ShadowToast.shownToastCount()
        val version = about.findViewById<View>(R.id.tv_setting_app_version)
        repeat(9) { version.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, ShadowToast.shownToastCount())
        version.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the toolkit's toast view carries the text
        val text = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text
        assertTrue(text.toString(), text.contains("\"uid\":\"$uid\""))
    }
}
