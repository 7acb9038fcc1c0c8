package com.veltania.code.qrscanner.scanResult

import WeldeVia.FileTremorEstablish_2

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.ButQueuedCapitalize_2
import androidx.core.content.OwnerPatternInterpolate_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrSharingLocalizations_2

import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.purchase.PurchaseActivity
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scanResult.bean.FarsiMetricsPresentation_2
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.code.qrscanner.utils.HaloDialogDropping_2
import com.veltania.code.qrscanner.watchad.ShearSignerFootnote_2
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.PostOwningTransparency_2
import com.google.android.gms.ads.AdView
import com.google.zxing.BarcodeFormat
import com.bribeza.base.app.BaseApplication
import com.bribeza.cache.storage.StoreLegibleAccessory_2

/**
 * This screen recolors the QR code of one saved scan. The foreground and background colors each
 * come from a fixed palette.
 */
class BarcodeStylizeActivity : ToolbarCommonActivity() {
    private var isVip: Boolean
    private var stylizeQrCode: Int

    private lateinit var binding: FileTremorEstablish_2
    private var scanResult: ScanResult? = null

    /**
     * This decides which palette the shared adapter shows and which color a tap in it changes.
     */
    private var foregroundMode = true // true: 前景色, false: 背景色

    private val dbViewModel: DBViewModel by viewModels()

    @ButQueuedCapitalize_2
    private var foregroundColor: Int = OwnerPatternInterpolate_2.ShearSignerFootnote(BaseApplication.FarsiMetricsPresentation(), android.R.color.black)

    @ButQueuedCapitalize_2
    private var backgroundColor: Int = OwnerPatternInterpolate_2.ShearSignerFootnote(BaseApplication.FarsiMetricsPresentation(), android.R.color.white)

    /**
     * These are read at construction and again in onResume, so a change to the VIP flag made on
     * another screen is picked up when the user returns here.
     */
    init {
        isVip = StoreLegibleAccessory_2.PhotoSlashedTranslates("sp_key_iap_is_vip", false)
        stylizeQrCode = ShearSignerFootnote_2.OwnerPatternInterpolate(0)["stylize_qr_code"] as Int? ?: 0
    }

    /**
     * 构建自定义颜色的二维码
     */
    private fun createQrBitmap(@ButQueuedCapitalize_2 foregroundColor: Int, @ButQueuedCapitalize_2 backgroundColor: Int): Bitmap? {
        // This returns null until the observed scan arrives, and also for any barcode type other
        // than QR_CODE. Only QR codes are restyled here.
        val result = scanResult ?: return null
        return if (com.veltania.code.qrscanner.utils.FarsiMetricsPresentation_2.FarsiMetricsPresentation(result.barcodeType) == BarcodeFormat.QR_CODE) {
            val qrBuilder = HaloDialogDropping_2()
            // The size is fixed at 500, the same value createCurrentQrBitmap uses, so the preview
            // does not change size between the two paths.
            qrBuilder.StoodUtilityAssembly(500)
            qrBuilder.ObleLia(result.rawString)
            qrBuilder.PostOwningTransparency(foregroundColor)
            qrBuilder.PhotoSlashedTranslates(backgroundColor)
            qrBuilder.FileTremorEstablish()
        } else {
            null
        }
    }

    private fun setResultTitle() {
        setTitle(getString(R.string.result))
    }

    private fun observeScanResult() {
        // Each emission resets both palettes from the stored colors. The entry whose resolved
        // color equals the saved one is marked selected and every other entry is cleared. If no
        // entry matches, none stays selected and the field keeps its earlier value, which starts
        // as black or white.
        dbViewModel.KeysCurvesAuthorization().StoreLegibleAccessory(this) { result ->
            scanResult = result

            // 设置前景色和背景色

            foregroundColors.forEach {
                if (OwnerPatternInterpolate_2.ShearSignerFootnote(this, it.QuotaOptionDestination()) == PostOwningTransparency_2.PhotoSlashedTranslates(result.foregroundColor)) {
                    it.BayerBalanceDelivered(true)
                    foregroundColor = OwnerPatternInterpolate_2.ShearSignerFootnote(this, it.QuotaOptionDestination())
                } else {
                    it.BayerBalanceDelivered(false)
                }
            }

            backgroundColors.forEach {
                if (OwnerPatternInterpolate_2.ShearSignerFootnote(this, it.QuotaOptionDestination()) == PostOwningTransparency_2.PhotoSlashedTranslates(result.backgroundColor)) {
                    it.BayerBalanceDelivered(true)
                    backgroundColor = OwnerPatternInterpolate_2.ShearSignerFootnote(this, it.QuotaOptionDestination())
                } else {
                    it.BayerBalanceDelivered(false)
                }
            }

            // 刷新选项卡
            updateTabs()

            // 展示二维码
            val hollowQrCodeBitmap = createQrBitmap(
                PostOwningTransparency_2.PhotoSlashedTranslates(result.foregroundColor),
                PostOwningTransparency_2.PhotoSlashedTranslates(result.backgroundColor)
            )
            // The preview is drawn from the stored colors directly, not from the fields, so it
            // shows what the database holds even when no palette entry matched.
            if (hollowQrCodeBitmap != null) {
                binding.YearsScalingAdvances.setImageBitmap(hollowQrCodeBitmap)
            }
        }
    }

    private fun updateTabs() {
        // The active tab is selected with white text and the other gets black text. The adapter
        // then receives the list for the active mode.
        if (foregroundMode) {
            binding.FlipCascadeDistributing.isSelected = true
            binding.BuddyRatingsForwards.isSelected = false
            binding.FlipCascadeDistributing.setTextColor(OwnerPatternInterpolate_2.ShearSignerFootnote(BaseApplication.FarsiMetricsPresentation(), R.color.white))
            binding.BuddyRatingsForwards.setTextColor(OwnerPatternInterpolate_2.ShearSignerFootnote(BaseApplication.FarsiMetricsPresentation(), R.color.black))
            adapter.setData(foregroundColors)
        } else {
            binding.FlipCascadeDistributing.isSelected = false
            binding.BuddyRatingsForwards.isSelected = true
            binding.FlipCascadeDistributing.setTextColor(OwnerPatternInterpolate_2.ShearSignerFootnote(BaseApplication.FarsiMetricsPresentation(), R.color.black))
            binding.BuddyRatingsForwards.setTextColor(OwnerPatternInterpolate_2.ShearSignerFootnote(BaseApplication.FarsiMetricsPresentation(), R.color.white))
            adapter.setData(backgroundColors)
        }
    }

    /**
     * Unlike createQrBitmap, this builds from the current fields, so it reflects the latest
     * palette picks that have not been saved yet.
     */
    private fun createCurrentQrBitmap(): Bitmap? {
        val result = scanResult ?: return null
        return if (com.veltania.code.qrscanner.utils.FarsiMetricsPresentation_2.FarsiMetricsPresentation(result.barcodeType) == BarcodeFormat.QR_CODE) {
            val qrBuilder = HaloDialogDropping_2()
            qrBuilder.StoodUtilityAssembly(500)
            qrBuilder.ObleLia(result.rawString)
            qrBuilder.PostOwningTransparency(foregroundColor)
            qrBuilder.PhotoSlashedTranslates(backgroundColor)
            qrBuilder.FileTremorEstablish()
        } else {
            null
        }

    }

    fun initUI() {
        binding.QuotaOptionDestination.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.QuotaOptionDestination.adapter = adapter
        (binding.QuotaOptionDestination.itemAnimator as OrSharingLocalizations_2).GreatNestedThousand(false)

        if (VipInfoManager.getInstance().obtainVipStatus()) {
            binding.StoreLegibleAccessory.visibility = View.VISIBLE
        } else {
            binding.StoreLegibleAccessory.visibility = View.VISIBLE
        }

        loadBannerAd()

        binding.FileTremorEstablish.visibility = if (VipInfoManager.getInstance().obtainVipStatus()) View.GONE else View.VISIBLE
        // The banner is hidden as soon as VIP turns true. When it turns false, a new banner is
        // loaded only if the container is not already visible.
        VipInfoManager.getInstance().getVipState().StoreLegibleAccessory(this) {
            if (it) {
                binding.FileTremorEstablish.visibility = View.GONE
            } else {
                if (binding.FileTremorEstablish.visibility != View.VISIBLE) {
                    loadBannerAd()
                }
            }
        }

    }

    fun initEvent() {
        binding.FlipCascadeDistributing.setOnClickListener {
            foregroundMode = true
            updateTabs()
        }

        binding.BuddyRatingsForwards.setOnClickListener {
            foregroundMode = false
            updateTabs()
        }

        // The adapter hands back the whole list for the active mode, and it replaces the stored
        // list so the picks survive a tab switch. findLast takes the last flagged entry if several
        // are flagged. If none is flagged, the color and the preview stay unchanged.
        adapter.setOnItemClickListener { items ->
            if (foregroundMode) {
                foregroundColors = items

                // 获取最后一个选择项
                val selectedColorAt = foregroundColors.findLast { it.FlipCascadeDistributing() }
                selectedColorAt?.let {
                    foregroundColor = OwnerPatternInterpolate_2.ShearSignerFootnote(BaseApplication.FarsiMetricsPresentation(), it.QuotaOptionDestination())
                    binding.YearsScalingAdvances.setImageBitmap(createCurrentQrBitmap())
                }

            } else {
                backgroundColors = items

                // 获取最后一个选择项
                val selectedColorAt = backgroundColors.findLast { it.FlipCascadeDistributing() }
                selectedColorAt?.let {
                    backgroundColor = OwnerPatternInterpolate_2.ShearSignerFootnote(BaseApplication.FarsiMetricsPresentation(), it.QuotaOptionDestination())
                    binding.YearsScalingAdvances.setImageBitmap(createCurrentQrBitmap())
                }

            }
        }

        binding.OwnerPatternInterpolate.setOnClickListener {
            onBackPressed()
        }

        // Without VIP, the purchase screen opens and nothing is saved. With VIP, both colors are
        // converted by PostOwningTransparency_2, written for this scan's id, and the screen
        // closes. If the scan has not loaded yet, only the close happens.
        binding.ShearSignerFootnote.setOnClickListener {
            if (isVip) {
                scanResult?.let {
                    dbViewModel.AcresBoxingResulting(
                        it.id,
                        PostOwningTransparency_2.OwnerPatternInterpolate(foregroundColor),
                        PostOwningTransparency_2.OwnerPatternInterpolate(backgroundColor)
                    )
                }
                onBackPressed()
            } else {
                com.telsavio.telsavio.util.FarsiMetricsPresentation_2.FileTremorEstablish(this, Intent(this, PurchaseActivity::class.java))
            }
        }

    }

    fun loadBannerAd() {
        val container = binding.FileTremorEstablish
        val adView = AdView(BaseApplication.FarsiMetricsPresentation())
        com.veltania.code.qrscanner.ad.OwnerPatternInterpolate_2.ShearSignerFootnote(
            adView,
            container,
            com.veltania.code.qrscanner.ad.OwnerPatternInterpolate_2.YearsScalingAdvances(this),
            com.veltania.code.qrscanner.base.constants.FarsiMetricsPresentation_2.FarsiMetricsPresentation_3.HaloDialogDropping(),
            "banner_s",
            "ad_scenes_stylize_page"
        )
    }

    private val adapter by lazy { com.veltania.code.qrscanner.scanResult.adapter.FileTremorEstablish_2(this) }

    /**
     * The first entry of each palette starts selected, matching the initial black foreground and
     * white background. Both palettes have ten entries, each pairing a swatch drawable with the
     * color it applies.
     */
    private var foregroundColors: List<FarsiMetricsPresentation_2> = listOf(
        FarsiMetricsPresentation_2(R.drawable.bg_000000_15, true, false, R.color.black),
        FarsiMetricsPresentation_2(R.drawable.bg_2390ff_15, false, false, R.color.color_2390FF),
        FarsiMetricsPresentation_2(R.drawable.bg_31c47a_15, false, false, R.color.color_31c47a),
        FarsiMetricsPresentation_2(R.drawable.bg_ed5f5f_15, false, false, R.color.color_ed5f5f),
        FarsiMetricsPresentation_2(R.drawable.bg_ff7fbf_15, false, false, R.color.color_ff7fbf),
        FarsiMetricsPresentation_2(R.drawable.bg_6161dc_15, false, false, R.color.color_6161dc),
        FarsiMetricsPresentation_2(R.drawable.bg_ffc722_15, false, false, R.color.color_ffc722),
        FarsiMetricsPresentation_2(R.drawable.bg_fa8736_15, false, false, R.color.color_fa8736),
        FarsiMetricsPresentation_2(R.drawable.bg_4274b2_15, false, false, R.color.color_4274b2),
        FarsiMetricsPresentation_2(R.drawable.bg_0095a0_15, false, false, R.color.color_0095a0),
    )
    private var backgroundColors: List<FarsiMetricsPresentation_2> = listOf(
        FarsiMetricsPresentation_2(R.drawable.bg_white_15, true, false, R.color.white),
        FarsiMetricsPresentation_2(R.drawable.bg_99d7ff_15, false, false, R.color.color_99d7ff),
        FarsiMetricsPresentation_2(R.drawable.bg_94eeca_15, false, false, R.color.color_94eeca),
        FarsiMetricsPresentation_2(R.drawable.bg_ffccd8_15, false, false, R.color.color_ffccd8),
        FarsiMetricsPresentation_2(R.drawable.bg_c8d7ff_15, false, false, R.color.color_c8d7ff),
        FarsiMetricsPresentation_2(R.drawable.bg_e2afff_15, false, false, R.color.color_e2afff),
        FarsiMetricsPresentation_2(R.drawable.bg_ffe2a0_15, false, false, R.color.color_ffe2a0),
        FarsiMetricsPresentation_2(R.drawable.bg_ffd7ba_15, false, false, R.color.color_ffd7ba),
        FarsiMetricsPresentation_2(R.drawable.bg_c6daf3_15, false, false, R.color.color_c6daf3),
        FarsiMetricsPresentation_2(R.drawable.bg_b3ebef_15, false, false, R.color.color_b3ebef),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initUI and initEvent, since both touch it. The
        // observer is registered before the load is requested. A missing extra gives id 0, which
        // is passed on unchanged.
        binding = FileTremorEstablish_2.YearsScalingAdvances(layoutInflater)
        setContentView(binding.BuddyRatingsForwards())
        setResultTitle()
        initUI()
        initEvent()
        loadBannerAd()
        observeScanResult()
        val resultId = intent.getIntExtra(EXTRA_RESULT_ID, 0)
        dbViewModel.AtopUploadBlustery(resultId)
    }

    override fun onResume() {
        super.onResume()
        isVip = StoreLegibleAccessory_2.PhotoSlashedTranslates("sp_key_iap_is_vip", false)
        stylizeQrCode = ShearSignerFootnote_2.OwnerPatternInterpolate(0)["stylize_qr_code"] as Int? ?: 0
    }

    companion object {
        const val REQUEST_LIMIT = 1000
        const val EXTRA_RESULT_ID = "result_id"
    }

}
