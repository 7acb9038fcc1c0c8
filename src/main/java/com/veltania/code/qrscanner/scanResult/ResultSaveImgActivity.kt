/*
 * Shows a screen where the user picks JPG or PNG and saves a QR bitmap to the album. onCreate
 * inflates the binding, sets the title, wires the UI and then shows a scene ad. The chosen format
 * lives in isJpg: the two format buttons write it and repaint the icons, and the save button reads
 * it to pick the save path. The banner container's visibility follows VIP status, both when the
 * screen starts and through the observed VIP state.
 */
package com.veltania.code.qrscanner.scanResult

import databinding.ResultSaveImgBinding
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.constants.ResultBitmapStore
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.code.qrscanner.utils.saveImageToAlbum
import com.veltania.code.qrscanner.utils.savePngPicToAlbum
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.utils.SkinUtils
import com.google.android.gms.ads.AdView
import com.bribeza.base.app.AppBootstrap

/**
 * QR 码图片保存页面
 */
class ResultSaveImgActivity : ToolbarCommonActivity() {

    companion object {

        /**
         * Any failure while starting the activity is caught and printed, so callers never get an
         * exception from this launch.
         */
        fun start(activity: Activity) {
            runCatching {
                val intent = Intent(activity, ResultSaveImgActivity::class.java)
                activity.startActivity(intent)
            }.onFailure { it.printStackTrace() }
        }
    }

    private lateinit var binding: ResultSaveImgBinding
    /**
     * Read once when the activity object is created; if the store holds null then, the save button
     * does nothing.
     */
    private var resultBitmap: Bitmap? = ResultBitmapStore.resultBitmap
    /**
     * JPG is the default, which is why tintJpgIcon highlights only the JPG icon at startup.
     */
    private var isJpg: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResultSaveImgBinding.inflate(layoutInflater)

        setSaveTitle()
        setContentView(binding.root)

        initUi()
        initData()

        /**
         * 展示广告
         */
        AdShowManager.showAd(this, "ad_scenes_result_save_pic")
    }

    private fun initData() {

    }

    private fun initUi() {
        tintJpgIcon()
        loadBannerAd()
        
        // Sets visibility from the current VIP status before the observer below delivers any
        // value.
        binding.adViewContainer.isVisible = !VipInfoManager.getInstance().obtainVipStatus()

        // VIP users lose the banner; for non-VIP users a banner is loaded again only while the
        // container is not visible.
        VipInfoManager.getInstance().getVipState().observe(this) { isVip ->
            if (isVip) {
                binding.adViewContainer.isVisible = false
            } else {

                if (binding.adViewContainer.visibility != View.VISIBLE) {
                    loadBannerAd()
                }
            }
        }

        binding.btnPng.setOnClickListener {
            isJpg = false
            updateFormatIcons()
        }

        binding.btnJpg.setOnClickListener {
            isJpg = true
            updateFormatIcons()
        }

        binding.btnSave.setOnClickListener {
            // A null bitmap makes the click a no-op; JPG is saved directly, while PNG is saved in
            // a coroutine tied to this activity's lifecycle.
            resultBitmap?.let { bitmap ->
                if (isJpg) {
                    saveImageToAlbum(bitmap)
                } else {
                    lifecycleScope.launch { savePngPicToAlbum(bitmap) }
                }
            }
        }
    }

    private fun updateFormatIcons() {
        // The selected format gets the select icon with the theme tint, and the other gets the
        // unselected icon in grey.
        if (isJpg) {
            binding.ivJpgIcon.setImageResource(R.mipmap.qr_ic_select)
            SkinUtils.setTint(binding.ivJpgIcon, R.color.color_theme)
            binding.ivPngIcon.setImageResource(R.mipmap.qr_ic_unselected)
            SkinUtils.setTint(binding.ivPngIcon, R.color.color_AEAEAE)
        } else {
            binding.ivPngIcon.setImageResource(R.mipmap.qr_ic_select)
            SkinUtils.setTint(binding.ivPngIcon, R.color.color_theme)
            binding.ivJpgIcon.setImageResource(R.mipmap.qr_ic_unselected)
            SkinUtils.setTint(binding.ivJpgIcon, R.color.color_AEAEAE)
        }
    }

    private fun loadBannerAd() {
        val container = binding.adViewContainer
        // The AdView uses the application context, and its size comes from BannerAdManager for
        // this activity.
        val adView = AdView(AppBootstrap.appContext)
        val adSize = BannerAdManager.getAdSize(this)

        BannerAdManager.loadBanner(
            adView, container, adSize, AdConstants.Banner.getUnitId(), "banner_big", "ad_scenes_coupon_list_page");
    }

    private fun tintJpgIcon() {
        SkinUtils.setTint(binding.ivJpgIcon, R.color.color_theme)
    }

    private fun setSaveTitle() {
        setTitle(getString(R.string.generate_qrcode_save))
    }
}
