/*
 * Drives the code-generation activities under Robolectric: GenerateContainerActivity is opened
 * with intent extras naming a type or a barcode format, its fields are filled, and a create button
 * is clicked. A successful create starts ResultQRActivity and leaves the content in
 * ScanDataHolder's source holder, where handedOver reads it. A refused input starts nothing and
 * shows a custom toast whose text toastText reads. The home grid is reached through
 * GenerateHomeActivity's first fragment and its child page tagged f0.
 */
package com.veltania.code.qrscanner.generate

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.Utils
import com.bribeza.base.app.AppBootstrap
import com.syderix.skin.SkinManager
import com.google.zxing.BarcodeFormat
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.scanResult.bean.ScanSourceHolder
import com.veltania.code.qrscanner.scanResult.ResultQRActivity
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The generate screens: the home grid opens a form, each type family's form makes its code and
 * hands it to the QR result page, barcodes are checked against their format first.
 */
@RunWith(AppTestRunner::class)
class GenerateTest {

    @Before
    fun setUp() {
        AppBootstrap.InitConfig().withApplication(RuntimeEnvironment.getApplication()).install()
        Utils.init(RuntimeEnvironment.getApplication())
        SkinManager.init(RuntimeEnvironment.getApplication())
        // The scan holder is a process-wide singleton: each test starts with a new one, so a value
        // posted at the end of an earlier test cannot stay pending.
        ScanDataHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs everything queued on the main looper, including work posted by clicks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** What the form handed to the result page: mode 3 = save this content as a new code. */
    private fun handedOver(): ScanSourceHolder {
        // The !! fails when nothing has been handed to the holder yet.
        val holder = ScanDataHolder.getInstance().getSourceHolder().value!!
        assertEquals(3, holder.mode)
        return holder
    }

    /**
     * The toast uses a custom view, so its text is read from tv_toast_content; the result is null
     * when no toast was shown.
     */
    private fun toastText() =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_content)?.text?.toString()

    /**
     * generate_source is always 0 here; a type puts the same string in both the type and the title
     * extras, and a barcode format is passed as its enum ordinal.
     */
    private fun form(type: String? = null, barcode: BarcodeFormat? = null): GenerateContainerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GenerateContainerActivity::class.java)
            .putExtra("generate_source", 0)
        type?.let { intent.putExtra("generate_type", it).putExtra("generate_type_title", it) }
        barcode?.let { intent.putExtra("generate_barcode_source", it.ordinal) }
        val activity = Robolectric.buildActivity(GenerateContainerActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun GenerateContainerActivity.type(id: Int, text: String) =
        findViewById<EditText>(id)!!.setText(text)

    /** Clicks the form's create button and returns the content handed to the result page. */
    private fun GenerateContainerActivity.create(button: Int): String? {
        findViewById<View>(button)!!.performClick()
        idle()
        // A refused input starts no activity, so null is returned and the caller can check the
        // toast.
        val started = shadowOf(this).nextStartedActivity ?: return null
        assertEquals(ResultQRActivity::class.java.name, started.component!!.className)
        // The created content is read back from the scan holder, not from the started intent.
        return handedOver().result!!.rawString
    }

    /** The QR page of GenerateHomeActivity and its grid row titled [title]. */
    private fun homeRow(title: Int): Pair<GenerateHomeActivity, View> {
        val home = Robolectric.buildActivity(GenerateHomeActivity::class.java).setup().get()
        idle()
        // The grid lives in the child fragment tagged f0 of the home's first fragment; the !!
        // fails if that page has not been created.
        val grid = home.supportFragmentManager.fragments[0].childFragmentManager.findFragmentByTag("f0")!!
            .requireView().findViewById<RecyclerView>(R.id.rv_generate_home)!!
        // The 4000 px height lets rows further down be laid out as children too, so first can find
        // the row by its title.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 4000)
        // Matches the localized string for title; first throws if no laid-out row shows that text.
        val row = (0 until grid.childCount).map { grid.getChildAt(it) }.first {
            it.findViewById<TextView>(R.id.tv_generate_home_type)!!.text == home.getString(title)
        }
        return home to row
    }

    @Test
    fun homeGridOpensTheChosenForm() {
        val (home, website) = homeRow(R.string.generate_home_type_website)
        website.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(GenerateContainerActivity::class.java.name, started.component!!.className)
        // The grid passes the type key "Website" in generate_type.
        assertEquals("Website", started.getStringExtra("generate_type"))
    }

    @Test
    fun clipboardTextIsMadeIntoACodeAtOnce() {
        // The clipboard row turns this text into a code without opening a form.
        ClipboardUtils.copyText("copied words")
        val (home, clipboard) = homeRow(R.string.generate_home_type_clipboard)
        clipboard.performClick()
        idle()
        assertEquals(ResultQRActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals("copied words", handedOver().result!!.rawString)
    }

    @Test
    fun eachTypeFamilyMakesItsCode() {
        form("Text").run {
            type(R.id.et_text_input, "hello")
            assertEquals("hello", create(R.id.btn_text_generate))
        }
        form("Website").run {
            type(R.id.et_website_input, "https://example.com")
            assertEquals("https://example.com", create(R.id.btn_website_generate))
        }
        form("WiFi").run {
            type(R.id.et_wifi_name, "home")
            type(R.id.et_wifi_password, "secret")
            // In the Wi-Fi text T is the security, S the network name, P the password and H the
            // hidden flag; only the name and password were typed, so WPA/WPA2 and false are the
            // form's own values.
            assertEquals("WIFI:T:WPA/WPA2;S:home;P:secret;H:false;", create(R.id.btn_generate))
        }
        form("Contact").run {
            type(R.id.et_contacts_name, "Ann")
            type(R.id.et_contacts_phone, "123")
            // Only the start of the vCard is checked, not its fields.
            assertEquals(true, create(R.id.btn_contacts_generate)!!.startsWith("BEGIN:VCARD"))
        }
        form("Email").run {
            type(R.id.et_title_input, "a@b.com")
            // The address typed in the common title field comes back with mailto: in front.
            assertEquals("mailto:a@b.com", create(R.id.btn_Common_generate))
        }
        form("Facebook").run {
            // Here the field and button are looked up in the child page tagged f0 rather than
            // through the create helper.
            val page = supportFragmentManager.fragments[0].childFragmentManager.findFragmentByTag("f0")!!.requireView()
            page.findViewById<EditText>(R.id.et_title_input)!!.setText("42")
            page.findViewById<View>(R.id.btn_Common_generate)!!.performClick()
            idle()
            assertEquals(ResultQRActivity::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
            // The typed 42 becomes the id in the Facebook profile URL.
            assertEquals("https://www.facebook.com/profile.php?id=42", handedOver().result!!.rawString)
        }
        form("Event").run {
            type(R.id.et_event_title, "Party")
            assertEquals(true, create(R.id.btn_event_generate)!!.contains("SUMMARY:Party"))
        }
    }

    @Test
    fun emptyFormIsRefused() {
        form("Text").run {
            // Nothing was typed, so create returns null and the empty-input toast is shown.
            assertNull(create(R.id.btn_text_generate))
            assertEquals(getString(R.string.generate_empty_toast), toastText())
        }
    }

    @Test
    fun closingTheEventFormAtOnceDoesNotCrashItsDelayedKeyboard() {
        // The keyboard is asked for 500 ms later, when the generate home is on top again
        Robolectric.buildActivity(GenerateHomeActivity::class.java).setup()
        val intent = Intent(RuntimeEnvironment.getApplication(), GenerateContainerActivity::class.java)
            .putExtra("generate_type", "Event")
        // The form is built and torn down at once, so anything it delayed runs after destroy.
        Robolectric.buildActivity(GenerateContainerActivity::class.java, intent).setup().pause().stop().destroy()
        // Advancing the looper by 500 ms runs the delayed keyboard request; the test passes if
        // nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun barcodeIsCheckedAgainstItsFormat() {
        form(barcode = BarcodeFormat.EAN_13).run {
            // A wrong check digit is refused before anything is made
            type(R.id.et_text_input, "5901234123458")
            assertNull(create(R.id.btn_Common_generate))
            assertEquals(getString(R.string.generate_barcode_invalid), toastText())

            // For the first 12 digits, odd positions sum 5+0+2+4+2+4=17 and even ones
            // 9+1+3+1+3+5=22, tripled to 66; 17+66=83, so the check digit is 7 and the earlier
            // trailing 8 was wrong.
            type(R.id.et_text_input, "5901234123457")
            assertEquals("5901234123457", create(R.id.btn_Common_generate))
            assertEquals(32, handedOver().barcodeType)
        }
        form(barcode = BarcodeFormat.CODE_39).run {
            // Code 39 covers uppercase letters, digits and the hyphen, so ABC-123 passes as typed.
            type(R.id.et_text_input, "ABC-123")
            assertEquals("ABC-123", create(R.id.btn_Common_generate))
            assertEquals(2, handedOver().barcodeType)
        }
    }
}
