/*
 * Shows a received string and exports it, either as a plain text file or as a one-column CSV, then
 * shares it. `start` puts the string in the "text" extra, and the lazy `text` property reads it
 * back. The two option clicks set `textMode` and swap the highlighted background. The export click
 * reads `textMode` to pick the save helper. `onCreate` must assign `binding` before the listeners
 * and the banner use it.
 */
package com.veltania.code.qrscanner.scanText

import databinding.ActivityExportTextBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.veltania.code.qrscanner.FileShareHelper
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.base.report.ScanReport
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.qr.code.scanner.reader.R
import com.google.android.gms.ads.AdView
import com.bribeza.base.app.AppBootstrap

class ExportTextActivity : ToolbarCommonActivity() {
    companion object {
        /**
         * Callers should use this so the extra key matches the one `text` reads.
         */
        fun start(context: Context, text: String) {
            val intent = Intent(context, ExportTextActivity::class.java)
            intent.putExtra("text", text)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityExportTextBinding
    /**
     * This is read lazily on first access. A missing extra becomes an empty string, which is still
     * exported.
     */
    private val text: String by lazy {
        intent.getStringExtra("text") ?: ""
    }

    // true exports as plain text, false as CSV
    private var textMode = true

    private fun onTextOptionClick(it: View) {
        textMode = true
        binding.textOption.setBackgroundResource(R.drawable.bg_format_selected_15dp)
        binding.csvOption.setBackgroundResource(R.drawable.bg_format_15dp)
    }

    private fun onExportClick(it: View) {
        ScanReport.logExportScanText()
        if (textMode) {
            // The millisecond suffix gives repeated exports different file names, unless two
            // happen within the same millisecond.
            FileShareHelper.saveTextAndShare(this, "X_Scanner_text_${System.currentTimeMillis()}", text)
        } else {
            FileShareHelper.saveCsvAndShare(
                this,
                "X_Scanner_csv_${System.currentTimeMillis()}",
                hashMapOf(Pair("Text", text))
            )
        }
    }

    private fun onCsvOptionClick(it: View) {
        textMode = false
        binding.textOption.setBackgroundResource(R.drawable.bg_format_15dp)
        binding.csvOption.setBackgroundResource(R.drawable.bg_format_selected_15dp)
    }

    private fun initAd() {
        // When this returns true, the big banner size and unit are used, otherwise the standard
        // ones. Both branches share the same container and scene tag.
        val isAdFree = AdShowManager.shouldApplyEnabledConfig()
        if (!isAdFree) {
            BannerAdManager.loadBanner(
                AdView(AppBootstrap.appContext),
                binding.adViewContainer,
                BannerAdManager.getBannerSize(this),
                AdConstants.Banner.getUnitId(),
                "banner_s",
                "ad_scenes_enter_text_export"
            )
        } else {
            BannerAdManager.loadBanner(
                AdView(AppBootstrap.appContext),
                binding.adViewContainer,
                BannerAdManager.getBigBannerSize(this),
                AdConstants.Banner.getBigUnitId(),
                "banner_big",
                "ad_scenes_enter_text_export"
            )
        }
    }

    fun initListeners() {
        binding.textOption.setOnClickListener(::onTextOptionClick)
        binding.csvOption.setOnClickListener(::onCsvOptionClick)
        binding.exportButton.setOnClickListener(::onExportClick)
        initAd()
    }

    fun initData() {
        VipInfoManager.getInstance().getVipState().observe(this) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `binding` is lateinit, so reading it before this assignment throws
        // `UninitializedPropertyAccessException`.
        binding = ActivityExportTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The scene tag is the same one the banner in `initAd` passes.
        AdShowManager.showAd(this, "ad_scenes_enter_text_export", null)

        initListeners()
        initData()
    }
}
