/*
 * Lets the user recolor a stored QR scan result, shows a preview, and saves the chosen foreground
 * and background colors back to the database. onCreate wires the UI and click handlers, registers
 * an observer on the view model's scan-result LiveData, and only then asks the view model for the
 * result whose id came in the intent. When the result arrives, the palette lists' selection flags
 * and the current color fields are synced to the stored color strings, the tabs are refreshed and
 * the preview is drawn. The foregroundMode flag decides which palette the one shared adapter shows
 * and which color field a tap changes. Only QR_CODE results produce a bitmap; other formats leave
 * the preview untouched.
 */
package com.veltania.code.qrscanner.scanResult

import databinding.ActivityBarcodeStylizeBinding

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.purchase.PurchaseActivity
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.constants.AdKeys
import com.veltania.code.qrscanner.scanResult.adapter.BarcodeColorStylizeAdapter
import com.veltania.code.qrscanner.scanResult.bean.BarcodeColorStylizeBean
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.code.qrscanner.utils.BarcodeFormatMapper
import com.veltania.code.qrscanner.utils.BarcodeGenerator
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.google.android.gms.ads.AdView
import com.google.zxing.BarcodeFormat
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager

class BarcodeStylizeActivity : ToolbarCommonActivity() {
    /**
     * Read from the cache here and again in onResume, so a purchase made on the purchase screen
     * counts once the user returns and taps Save.
     */
    private var isVip: Boolean
    private var stylizeQrCode: Int

    private lateinit var binding: ActivityBarcodeStylizeBinding
    private var scanResult: ScanResult? = null

    /**
     * Both the tab highlighting in updateTabs and the item-click handler in initEvent branch on
     * this flag.
     */
    private var foregroundMode = true // true: 前景色, false: 背景色

    private val dbViewModel: DBViewModel by viewModels()

    @ColorInt
    private var foregroundColor: Int = ContextCompat.getColor(AppBootstrap.appContext, android.R.color.black)

    @ColorInt
    private var backgroundColor: Int = ContextCompat.getColor(AppBootstrap.appContext, android.R.color.white)

    init {
        isVip = CacheManager.getBoolean("sp_key_iap_is_vip", false)
        stylizeQrCode = CacheManager.getInt(AdKeys.STYLIZE_QR_CODE_AD_KEY, 0)
    }

    /**
     * 构建自定义颜色的二维码
     */
    private fun createQrBitmap(@ColorInt foregroundColor: Int, @ColorInt backgroundColor: Int): Bitmap? {
        // scanResult stays null until the LiveData delivers, so no bitmap can be built before
        // that.
        val result = scanResult ?: return null
        // Barcode types that do not map to QR_CODE give null, and the caller then keeps whatever
        // image is already shown.
        return if (BarcodeFormatMapper.toBarcodeFormat(result.barcodeType) == BarcodeFormat.QR_CODE) {
            val qrBuilder = BarcodeGenerator()
            // The same fixed 500 size is used here and in createCurrentQrBitmap.
            qrBuilder.size = 500
            qrBuilder.content = result.rawString
            qrBuilder.foregroundColor = foregroundColor
            qrBuilder.backgroundColor = backgroundColor
            qrBuilder.createQrCode()
        } else {
            null
        }
    }

    private fun setResultTitle() {
        setTitle(getString(R.string.result))
    }

    /**
     * The observer is registered in onCreate before getResultById is called, so the first
     * delivered result is not missed.
     */
    private fun observeScanResult() {
        dbViewModel.scanResultLiveData.observe(this) { result ->
            scanResult = result

            // 设置前景色和背景色

            foregroundColors.forEach {
                // The stored string is parsed with string2Int and compared with each resolved
                // palette color. If the stored foreground equals black, the black entry is flagged
                // and every other entry is cleared. If nothing matches, no entry is flagged and
                // foregroundColor keeps its earlier value.
                if (ContextCompat.getColor(this, it.color) == ColorUtils.string2Int(result.foregroundColor)) {
                    it.isSelect = true
                    foregroundColor = ContextCompat.getColor(this, it.color)
                } else {
                    it.isSelect = false
                }
            }

            backgroundColors.forEach {
                if (ContextCompat.getColor(this, it.color) == ColorUtils.string2Int(result.backgroundColor)) {
                    it.isSelect = true
                    backgroundColor = ContextCompat.getColor(this, it.color)
                } else {
                    it.isSelect = false
                }
            }

            // 刷新选项卡
            updateTabs()

            // 展示二维码
            val hollowQrCodeBitmap = createQrBitmap(
                ColorUtils.string2Int(result.foregroundColor),
                ColorUtils.string2Int(result.backgroundColor)
            )
            if (hollowQrCodeBitmap != null) {
                binding.ivQrCode.setImageBitmap(hollowQrCodeBitmap)
            }
        }
    }

    private fun updateTabs() {
        // The active tab is selected with white text and the other tab gets black text. The
        // adapter is given the list for the active mode, which shows the selection flags just set
        // by the observer or by a tap.
        if (foregroundMode) {
            binding.tvForeground.isSelected = true
            binding.tvBackground.isSelected = false
            binding.tvForeground.setTextColor(ContextCompat.getColor(AppBootstrap.appContext, R.color.white))
            binding.tvBackground.setTextColor(ContextCompat.getColor(AppBootstrap.appContext, R.color.black))
            adapter.setData(foregroundColors)
        } else {
            binding.tvForeground.isSelected = false
            binding.tvBackground.isSelected = true
            binding.tvForeground.setTextColor(ContextCompat.getColor(AppBootstrap.appContext, R.color.black))
            binding.tvBackground.setTextColor(ContextCompat.getColor(AppBootstrap.appContext, R.color.white))
            adapter.setData(backgroundColors)
        }
    }

    /**
     * Unlike createQrBitmap, this reads the foregroundColor and backgroundColor fields, so the
     * preview follows the latest palette tap.
     */
    private fun createCurrentQrBitmap(): Bitmap? {
        val result = scanResult ?: return null
        return if (BarcodeFormatMapper.toBarcodeFormat(result.barcodeType) == BarcodeFormat.QR_CODE) {
            val qrBuilder = BarcodeGenerator()
            qrBuilder.size = 500
            qrBuilder.content = result.rawString
            qrBuilder.foregroundColor = foregroundColor
            qrBuilder.backgroundColor = backgroundColor
            qrBuilder.createQrCode()
        } else {
            null
        }

    }

    fun initUI() {
        binding.rvColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvColor.adapter = adapter
        (binding.rvColor.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The pro badge shows only for users without VIP.
        if (VipInfoManager.getInstance().obtainVipStatus()) {
            binding.ivPro.visibility = View.GONE
        } else {
            binding.ivPro.visibility = View.VISIBLE
        }

        loadBannerAd()

        // The container starts hidden for VIP users. The observer hides it when VIP turns true,
        // and loads a new banner when VIP is false and the container is not visible.
        binding.adViewContainer.visibility = if (VipInfoManager.getInstance().obtainVipStatus()) View.GONE else View.VISIBLE
        VipInfoManager.getInstance().getVipState().observe(this) {
            if (it) {
                binding.adViewContainer.visibility = View.GONE
            } else {
                if (binding.adViewContainer.visibility != View.VISIBLE) {
                    loadBannerAd()
                }
            }
        }

    }

    fun initEvent() {
        binding.tvForeground.setOnClickListener {
            foregroundMode = true
            updateTabs()
        }

        binding.tvBackground.setOnClickListener {
            foregroundMode = false
            updateTabs()
        }

        // The adapter returns the whole list, which replaces the stored list for the active mode
        // so the selection survives tab switches.
        adapter.setOnItemClickListener { items ->
            if (foregroundMode) {
                foregroundColors = items

                // 获取最后一个选择项
                val selectedColorAt = foregroundColors.findLast { it.isSelect }
                // If no entry is flagged, findLast returns null and neither the color nor the
                // preview changes.
                selectedColorAt?.let {
                    foregroundColor = ContextCompat.getColor(AppBootstrap.appContext, it.color)
                    // For a non-QR result the bitmap is null, so setImageBitmap clears the
                    // preview.
                    binding.ivQrCode.setImageBitmap(createCurrentQrBitmap())
                }

            } else {
                backgroundColors = items

                // 获取最后一个选择项
                val selectedColorAt = backgroundColors.findLast { it.isSelect }
                selectedColorAt?.let {
                    backgroundColor = ContextCompat.getColor(AppBootstrap.appContext, it.color)
                    binding.ivQrCode.setImageBitmap(createCurrentQrBitmap())
                }

            }
        }

        binding.btnCancel.setOnClickListener {
            onBackPressed()
        }

        // Without VIP, the purchase screen opens and nothing is saved. With VIP, both colors are
        // converted to "#rrggbb" strings, written for this scan's id, and the screen
        // closes. If the scan has not loaded yet, only the close happens.
        binding.btnSave.setOnClickListener {
            if (isVip) {
                scanResult?.let {
                    dbViewModel.updateQRCodeForegroundColorAndBackgroundColor(
                        it.id,
                        ColorUtils.int2RgbString(foregroundColor),
                        ColorUtils.int2RgbString(backgroundColor)
                    )
                }
                onBackPressed()
            } else {
                ActivityUtils.startActivity(this, Intent(this, PurchaseActivity::class.java))
            }
        }

    }

    /**
     * Builds a new AdView with the application context on every call and passes it to
     * BannerAdManager together with this page's placement and scene names.
     */
    fun loadBannerAd() {
        val container = binding.adViewContainer
        val adView = AdView(AppBootstrap.appContext)
        BannerAdManager.loadBanner(
            adView,
            container,
            BannerAdManager.getAdSize(this),
            AdConstants.Banner.getUnitId(),
            "banner_s",
            "ad_scenes_stylize_page"
        )
    }

    /**
     * Created lazily on first use, which is initUI binding it to the RecyclerView.
     */
    private val adapter by lazy { BarcodeColorStylizeAdapter(this) }

    /**
     * The list order is the order the swatches appear. After loading, the observer and taps change
     * only the selection flags, and the adapter sends back updated lists through the click
     * listener.
     */
    private var foregroundColors: List<BarcodeColorStylizeBean> = listOf(
        BarcodeColorStylizeBean(R.drawable.bg_000000_15, true, false, R.color.black),
        BarcodeColorStylizeBean(R.drawable.bg_2390ff_15, false, false, R.color.color_2390FF),
        BarcodeColorStylizeBean(R.drawable.bg_31c47a_15, false, false, R.color.color_31c47a),
        BarcodeColorStylizeBean(R.drawable.bg_ed5f5f_15, false, false, R.color.color_ed5f5f),
        BarcodeColorStylizeBean(R.drawable.bg_ff7fbf_15, false, false, R.color.color_ff7fbf),
        BarcodeColorStylizeBean(R.drawable.bg_6161dc_15, false, false, R.color.color_6161dc),
        BarcodeColorStylizeBean(R.drawable.bg_ffc722_15, false, false, R.color.color_ffc722),
        BarcodeColorStylizeBean(R.drawable.bg_fa8736_15, false, false, R.color.color_fa8736),
        BarcodeColorStylizeBean(R.drawable.bg_4274b2_15, false, false, R.color.color_4274b2),
        BarcodeColorStylizeBean(R.drawable.bg_0095a0_15, false, false, R.color.color_0095a0),
    )
    /**
     * This is the background counterpart of foregroundColors. It is synced the same way by the
     * observer and by taps while in background mode.
     */
    private var backgroundColors: List<BarcodeColorStylizeBean> = listOf(
        BarcodeColorStylizeBean(R.drawable.bg_white_15, true, false, R.color.white),
        BarcodeColorStylizeBean(R.drawable.bg_99d7ff_15, false, false, R.color.color_99d7ff),
        BarcodeColorStylizeBean(R.drawable.bg_94eeca_15, false, false, R.color.color_94eeca),
        BarcodeColorStylizeBean(R.drawable.bg_ffccd8_15, false, false, R.color.color_ffccd8),
        BarcodeColorStylizeBean(R.drawable.bg_c8d7ff_15, false, false, R.color.color_c8d7ff),
        BarcodeColorStylizeBean(R.drawable.bg_e2afff_15, false, false, R.color.color_e2afff),
        BarcodeColorStylizeBean(R.drawable.bg_ffe2a0_15, false, false, R.color.color_ffe2a0),
        BarcodeColorStylizeBean(R.drawable.bg_ffd7ba_15, false, false, R.color.color_ffd7ba),
        BarcodeColorStylizeBean(R.drawable.bg_c6daf3_15, false, false, R.color.color_c6daf3),
        BarcodeColorStylizeBean(R.drawable.bg_b3ebef_15, false, false, R.color.color_b3ebef),
    )

    /**
     * binding must be inflated before initUI and initEvent touch its views. The observer must be
     * in place before getResultById starts the load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBarcodeStylizeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setResultTitle()
        initUI()
        initEvent()
        loadBannerAd()
        observeScanResult()
        // If the extra is missing, the id 0 is requested.
        val resultId = intent.getIntExtra(EXTRA_RESULT_ID, 0)
        dbViewModel.getResultById(resultId)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the cached flags each time the screen returns to the foreground, for example
        // after the purchase screen closes.
        isVip = CacheManager.getBoolean("sp_key_iap_is_vip", false)
        stylizeQrCode = CacheManager.getInt(AdKeys.STYLIZE_QR_CODE_AD_KEY, 0)
    }

    companion object {
        const val REQUEST_LIMIT = 1000
        /**
         * Intent extra key under which callers pass the id of the scan result to recolor.
         */
        const val EXTRA_RESULT_ID = "result_id"
    }

}
