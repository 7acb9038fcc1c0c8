/*
 * Hosts one code-generation form picked from the launching intent and hands its finished content
 * to the result screen. initUI reads the extras and chooses a form by the type string or, when
 * that string is blank, a barcode form by ordinal. It then logs the creation and loads a banner
 * that follows the VIP state. The form calls handleQrString or handleBarcodeContent, which store a
 * ScanSourceHolder in ScanDataHolder, start ResultQRActivity and close this screen. Touches
 * outside a focused EditText hide the soft keyboard.
 */
package com.veltania.code.qrscanner.generate

import com.blankj.utilcode.util.ActivityUtils
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.base.report.GenerateReport
import com.veltania.code.qrscanner.generate.GenerateHelper.GenerateUtils
import com.veltania.code.qrscanner.generate.fragment.CommonGenerateFragment
import com.veltania.code.qrscanner.generate.fragment.ContactsGenerateFragment
import com.veltania.code.qrscanner.generate.fragment.EventGenerateFragment
import com.veltania.code.qrscanner.generate.fragment.SocialPlatformsGeneratePagerFragment
import com.veltania.code.qrscanner.generate.fragment.TextGenerateFragment
import com.veltania.code.qrscanner.generate.fragment.WebsiteGenerateFragment
import com.veltania.code.qrscanner.generate.fragment.WifiGenerateFragment
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.scanResult.ResultQRActivity
import com.veltania.code.qrscanner.scanResult.bean.ScanSourceHolder
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.gms.ads.AdView
import com.google.zxing.BarcodeFormat
import com.bribeza.base.app.AppBootstrap

class GenerateContainerActivity : ToolbarCommonActivity() {
    /**
     * Set to true once content has been handed to the result page; nothing shown here resets it.
     */
    var pending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate_container)
        initUI()
    }

    private fun initUI() {
        // When the extra is absent this defaults to 1, and it is passed unchanged to whichever
        // form is built.
        val generateSource = intent.getIntExtra("generate_source", 1)
        val generateTitle = intent.getStringExtra("generate_type_title")
        title = if (generateTitle.isNullOrBlank()) "" else generateTitle
        val generateType = intent.getStringExtra("generate_type")
        if (!generateType.isNullOrBlank()) {
            addFragmentForType(generateSource, generateType)
            // The SMS form is logged under the name message; every other type is logged by its own
            // string, so Website logs Website.
            if (generateType == "SMS"){
                GenerateReport.logCreate("message")
            }else{
                GenerateReport.logCreate(generateType)
            }
        } else {
            val barcodeSource = intent.getIntExtra("generate_barcode_source", -1)
            addGenerateFragment(generateSource, barcodeSource)
            // The barcode ordinal defaults to -1, and when formatForOrdinal returns null no
            // creation event is logged. Otherwise underscores are dropped, so EAN_13 is logged as
            // EAN13.
            GenerateUtils.formatForOrdinal(barcodeSource)?.let {
                GenerateReport.logCreate(it.name.replace("_", ""))
            }
        }

        // The banner is requested after the form is chosen, whatever the VIP state; the next line
        // then hides the container for VIP users.
        loadBannerAd()

        findViewById<View>(R.id.ad_view_container).isGone = VipInfoManager.getInstance().obtainVipStatus()

        // The observer is tied to this activity's lifecycle: becoming VIP hides the container,
        // while a non-VIP value with a hidden container triggers a fresh banner load.
        VipInfoManager.getInstance().getVipState().observe(this) { isVip ->
            if (isVip) {
                findViewById<View>(R.id.ad_view_container).isGone = true
            } else if(!findViewById<View>(R.id.ad_view_container).isVisible){
                loadBannerAd()
            }
        }
    }

    private fun addFragmentForType(generateSource: Int, generateType: String) {

        // Unknown types fall through to an empty Fragment, so the container still gets a child.
        // The social, contact, event, Viber and WhatsApp forms empty the banner container while
        // being built.
        val frag = when (generateType) {
            "Text" -> TextGenerateFragment.newInstance(generateSource)

            "Instagram", "Twitter", "Facebook" -> {
                clearAdBanner()
                SocialPlatformsGeneratePagerFragment.newInstance(
                    generateType,
                    generateSource
                )
            }

            "Email", "Phone", "SMS" -> CommonGenerateFragment.newInstance(
                generateType,
                generateSource
            )

            "Contact" -> {
                clearAdBanner()
                ContactsGenerateFragment.newInstance(generateSource)
            }
            "Website" -> WebsiteGenerateFragment.newInstance(generateSource)
            "Event" -> {
                clearAdBanner()
                EventGenerateFragment.newInstance(generateSource)
            }
            "Viber" -> {
                clearAdBanner()
                CommonGenerateFragment.newInstance(generateType, generateSource, false)
            }
            "WhatsApp" -> {
                clearAdBanner()
                CommonGenerateFragment.newInstance(generateType, generateSource, false)
            }
            "WiFi" -> WifiGenerateFragment.newInstance(generateSource)

            else -> Fragment()
        }
        // A form restored with the activity is already in the container.
        if (supportFragmentManager.findFragmentById(R.id.fl_generate_container) != null) return
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fl_generate_container, frag)
            .commit()
    }


    private fun addGenerateFragment(generateSource: Int, barcodeSource: Int) {
        // Barcode forms always empty the banner container.
        clearAdBanner()
        val fragment = CommonGenerateFragment.newInstance(
            barcodeSource,
            generateSource
        )
        // As with typed forms, a fragment restored with the activity keeps its place and the new
        // one is not added.
        if (supportFragmentManager.findFragmentById(R.id.fl_generate_container) != null) return
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fl_generate_container, fragment)
            .commit()
    }

    // Long forms get the whole screen: the banner container is emptied.
    private fun clearAdBanner() {
        findViewById<RelativeLayout>(R.id.ad_view_container).removeAllViews()
    }

    private fun loadBannerAd() {
        // The AdView is built on the application context, not the activity. BannerAdManager
        // receives the container, a size computed for this activity, the unit id and two scene
        // strings.
        val b = AdView(AppBootstrap.appContext)
        BannerAdManager.loadBanner(
            b,
            findViewById(R.id.ad_view_container) as RelativeLayout,
            BannerAdManager.getAdSize(this),
            AdConstants.Banner.getUnitId(),
            "banner_s",
            "ad_scenes_generate_qr_page"
        )
    }

    fun handleQrString(qrStr: String) {
        // Because finish follows the start of the result page, this screen leaves the back stack,
        // and Back from the result does not return to the form.
        pending = true
        // Mode 3 asks the result page to save the content as a new generated record; only
        // barcodes carry their format flag, a QR code keeps the default 256.
        val result =
            ScanSourceHolder().apply {
                mode = 3
                this.result = ScanResult().apply { rawString = qrStr }
            }
        // Save result for other pages usage
        ScanDataHolder.getInstance().setSourceHolder(result)

        ActivityUtils.startActivity(this, Intent(this, ResultQRActivity::class.java))
        finish()

    }

    fun handleBarcodeContent(barcodeFormat: BarcodeFormat, content: String) {
        pending = true
        val result =
            ScanSourceHolder().apply {
                mode = 3
                // flagFor turns the zxing format into the barcodeType stored on the holder; this
                // is the only difference from handleQrString.
                barcodeType = GenerateUtils.flagFor(barcodeFormat)
                this.result = ScanResult().apply { rawString = content }
            }
        // Save result for other pages usage
        ScanDataHolder.getInstance().setSourceHolder(result)

        ActivityUtils.startActivity(this, Intent(this, ResultQRActivity::class.java))
        finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so the keyboard hides at the start of a touch. The event
        // always goes on to super, so the touched view still receives it.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isTouchOutsideEditText(v, ev)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns false when the focused view is not an EditText, so other focus never hides the
     * keyboard. Bounds are the on-screen location plus width and height, compared with raw screen
     * coordinates, and edges count as outside: a field at (100, 400) sized 300×80 keeps a tap at
     * (250, 440) but not one at (100, 440).
     */
    private fun isTouchOutsideEditText(v: View?, ev: MotionEvent): Boolean {
        var isOutside = true
        if (v !is EditText) return false
        val location = intArrayOf(0, 0)
        v.getLocationOnScreen(location)
        val left: Int = location[0]
        val top: Int = location[1]
        val bottom: Int = top + v.height
        val right: Int = left + v.width
        if (ev.rawX > left && ev.rawX < right && ev.rawY > top && ev.rawY < bottom) {
            // 点击的是 EditText的区域，保留点击EditText的事件逻辑
            isOutside = false
        }
        return isOutside
    }


    override fun onBackPressed() {
        // Back is handled by super first, then the keyboard is hidden.
        super.onBackPressed()
        KeyboardUtils.hideSoftInput(this)
    }
}
