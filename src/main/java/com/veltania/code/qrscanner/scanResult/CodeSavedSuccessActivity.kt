/*
 * Shows a saved code image together with its scan result. The image Uri arrives as the "uri" extra
 * set by start. The scan result is pulled once from the ScanDataHolder singleton and pushed into
 * the ScanResultViewModel. A result fragment, chosen from the barcode's format and content type,
 * is then placed in the fragment container. A copy button puts the raw value on the clipboard, and
 * a banner ad is loaded into its own container.
 */
package com.veltania.code.qrscanner.scanResult

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import databinding.CodeSavedSuccessBinding
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.scanResult.bean.ScanSourceHolder
import com.veltania.code.qrscanner.scanResult.fragment.BarcodeResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.BaseResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.ContactsResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.EmailResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.EventResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.FoodResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.SMSResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.TelephoneResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.TextResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.WebsiteResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.WifiResultFragment
import com.veltania.code.qrscanner.scanResult.viewmodel.ScanResultViewModel
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.code.qrscanner.utils.typeNameFromCode
import com.bribeza.base.util.show
import com.veltania.qr.code.scanner.reader.R
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.mlkit.vision.barcode.common.Barcode
import com.bribeza.base.app.AppBootstrap

class CodeSavedSuccessActivity : ToolbarCommonActivity() {

    private lateinit var binding: CodeSavedSuccessBinding

    /**
     * Resolved lazily on first use in setupViews. The extra is read as a Parcelable and cast with
     * as?, so a missing or non-Uri extra gives null, and null is what setImageURI receives.
     */
    private val imageUri by lazy {
        intent.getParcelableExtra<Parcelable>("uri") as? Uri
    }

    /**
     * Scoped to this activity, and filled in setupViews before the result fragment is committed.
     */
    val scanResultViewModel by viewModels<ScanResultViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CodeSavedSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must follow the inflate and setContentView calls, since every step in setupViews reads
        // binding.
        setupViews()
    }

    private fun setupViews() {
        binding.adViewContainer.show()
        binding.ivCode.setImageURI(imageUri)
        // The result is read once when the screen is set up. A null value gives a null source holder,
        // which fails the format check below and so shows BarcodeResultFragment.
        val sourceHolder: ScanSourceHolder? = ScanDataHolder.getInstance().getSourceHolder().value
        // Only a non-null barcode is stored; with no barcode, setBarcodeResult is not called.
        sourceHolder?.barcode?.let { scanResultViewModel.setBarcodeResult(it) }
        title = getString(R.string.result)
        binding.btnCopy.setOnClickListener {
            val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // With no source holder the copied text is null, yet the copied toast is still shown.
            clipboard.setText(sourceHolder?.barcode?.rawValue)
            ToastHelper.showToast(true, getString(R.string.toast_copied))
        }
        loadAd()

        // with makes the nullable holder the receiver, so each read inside goes through this?. and
        // the whole expression still yields a fragment when the holder is null.
        val fragment: BaseResultFragment = with(sourceHolder) {
            // Only barcodes of format 256 get a result page chosen by content type
            if (this?.barcode?.format == Barcode.FORMAT_QR_CODE) {
                // typeNameFromCode turns the value type into a name; any name not matched below
                // falls through to TextResultFragment.
                when (typeNameFromCode(this?.barcode?.valueType)) {
                    "WiFi" -> {
                        WifiResultFragment.newInstance()
                    }

                    "Contact" -> {
                        ContactsResultFragment.newInstance()
                    }

                    "Email" -> {
                        EmailResultFragment.newInstance()
                    }

                    "Phone" -> {
                        TelephoneResultFragment.newInstance()
                    }

                    "SMS" -> {
                        SMSResultFragment.newInstance()
                    }

                    "Website", "Viber", "Facebook", "Twitter", "WhatsApp", "Instagram" -> {
                        // Six link-like type names all share the website result page.
                        WebsiteResultFragment.newInstance()
                    }

                    "Event" -> {
                        EventResultFragment.newInstance()
                    }

                    "Food" -> {
                        // The Food page gets the holder's current and mode values, falling back to
                        // 0 and -1 when they are missing.
                        FoodResultFragment.newInstance(this?.current ?: 0, this?.mode ?: -1)
                    }

                    else -> TextResultFragment.newInstance()
                }
            } else {
                BarcodeResultFragment.newInstance()
            }
        }
        // replace swaps out whatever fragment sits in the container, so running setupViews again
        // after the activity is recreated leaves just the newly chosen fragment.
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .commit()
    }

    companion object {
        fun start(context: Context, uri: Uri) {
            val intent = Intent(context, CodeSavedSuccessActivity::class.java).apply {
                // Stored under the same "uri" key that imageUri reads back.
                putExtra("uri", uri)
            }
            context.startActivity(intent)
        }
    }

    fun loadAd() {
        // Built on the application context from AppBootstrap rather than on this activity.
        val adView = AdView(AppBootstrap.appContext)
        // One flag drives size, unit id and placement together, so they always match. True gives
        // the big banner size, the big unit id and "banner_big"; false gives the standard size,
        // the standard unit id and "banner_s".
        val useLargeBanner = AdShowManager.shouldApplyEnabledConfig()
        val adSize: AdSize = if (useLargeBanner) {
            BannerAdManager.getBigBannerSize(this)
        } else {
            BannerAdManager.getBannerSize(this)
        }
        BannerAdManager.loadBanner(
            adView = adView,
            container = binding.adViewContainer,
            adSize = adSize,
            unitId = if (useLargeBanner) {
                AdConstants.Banner.getBigUnitId()
            } else AdConstants.Banner.getUnitId(),
            placement = if (useLargeBanner) "banner_big" else "banner_s",
            scene = "ad_scenes_save_pic_page"
        )
    }
}
