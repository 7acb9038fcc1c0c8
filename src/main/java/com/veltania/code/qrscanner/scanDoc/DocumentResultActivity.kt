/*
 * Shows the result of a document scan and lets the user export it as a PDF or as an image. The
 * image and PDF URIs arrive as intent extras from launch and are read lazily. onCreate inflates
 * the binding, then wires clicks and ads, builds the toolbar pro badge, and copies both inputs
 * into a fresh timestamped export folder. The isPdfSelected flag is set by the two option handlers
 * and read by the export handler to pick which URI to share.
 */
package com.veltania.code.qrscanner.scanDoc

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toFile
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.veltania.code.qrscanner.FileShareHelper
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.base.report.ScanReport
import com.veltania.code.qrscanner.base.util.UriPathResolver
import com.veltania.code.qrscanner.constants.ExportConstants
import com.veltania.code.qrscanner.purchase.PurchaseActivity
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.code.qrscanner.utils.saveImageToAlbum
import com.veltania.qr.code.scanner.reader.R
import com.google.android.gms.ads.AdView
import com.blankj.utilcode.util.SizeUtils
import com.bribeza.base.app.AppBootstrap
import binding.ActivityDocumentResultBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * The binding is lateinit, so every method that touches it must run after onCreate inflates it, or
 * it throws UninitializedPropertyAccessException.
 */
class DocumentResultActivity : ToolbarCommonActivity() {
    private lateinit var binding: ActivityDocumentResultBinding
    private var headerAnimation: LottieAnimationView? = null

    // true exports the PDF, false exports the image
    private var isPdfSelected = true
    /**
     * A missing extra, or one that is not a Uri, becomes null through the safe cast, and the
     * export and copy steps then skip that format.
     */
    private val imageUri: Uri? by lazy {
        intent.getParcelableExtra<Parcelable>("imageUri") as? Uri
    }
    private val pdfUri: Uri? by lazy {
        intent.getParcelableExtra<Parcelable>("pdfUri") as? Uri
    }

    companion object {
        /**
         * Uri is Parcelable, so a null URI can be put here and reads back as null on the other
         * side.
         */
        fun launch(context: Context, imageUri: Uri?, pdfUri: Uri?) {
            val intent = Intent(context, DocumentResultActivity::class.java)
            intent.putExtra("imageUri", imageUri)
            intent.putExtra("pdfUri", pdfUri)
            context.startActivity(intent)
        }
    }

    /**
     * Swaps the two backgrounds so that only the tapped option is drawn as selected, keeping the
     * highlight in step with isPdfSelected.
     */
    private fun onImageSelected(view: View) {
        isPdfSelected = false
        binding.pdfOption.setBackgroundResource(R.drawable.bg_format_15dp)
        binding.imageOption.setBackgroundResource(R.drawable.bg_format_selected_15dp)
    }

    private fun onPdfSelected(view: View) {
        isPdfSelected = true
        binding.pdfOption.setBackgroundResource(R.drawable.bg_format_selected_15dp)
        binding.imageOption.setBackgroundResource(R.drawable.bg_format_15dp)
    }

    /**
     * androidx toFile accepts only file-scheme URIs and throws IllegalArgumentException for any
     * other scheme, such as content.
     */
    private fun onExportClick(view: View) {

        if (isPdfSelected) {
            pdfUri?.let { uri ->
                uri.toFile()?.let { file ->
                    FileShareHelper.shareFile(this@DocumentResultActivity, file)
                    FileShareHelper.copyToDocuments(file)
                }
            }
        } else {
            imageUri?.let { uri ->
                uri.toFile()?.let { file ->
                    FileShareHelper.shareFile(this@DocumentResultActivity, file)
                    // The image copy runs on the IO dispatcher, while the decode and album save
                    // below run in a second coroutine on lifecycleScope's default main dispatcher,
                    // so the two have no set order.
                    lifecycleScope.launch(Dispatchers.IO) {
                        FileShareHelper.copyToDocuments(file)
                    }
                    lifecycleScope.launch {
                        // BitmapFactory.decodeFile returns null when the file cannot be decoded.
                        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                        saveImageToAlbum(bitmap)
                    }
                }

            }
        }
    }

    private fun setupHeader() {
        setTitle(getString(R.string.result))
        headerAnimation = LottieAnimationView(this).apply {
            repeatCount = LottieDrawable.INFINITE
            setAnimation("anim/anim_header_pro.json")
        }
        // The badge is sized 67.5 by 26 dp, with 4 dp margins on each side, converted to pixels
        // for the current screen density.
        val params = ViewGroup.MarginLayoutParams(
            SizeUtils.dp2px(67.5f),
            SizeUtils.dp2px(26f)
        )
        params.leftMargin = SizeUtils.dp2px(4f)
        params.rightMargin = SizeUtils.dp2px(4f)
        headerAnimation?.layoutParams = params
        headerAnimation?.playAnimation()
        // Tapping the pro badge in the toolbar opens the purchase page
        setToolbarRightLayout(headerAnimation) {
            // The purchase page opens only when the lambda's receiver is the badge view itself,
            // and the page is tagged with the "page_document_export" source.
            if (this == headerAnimation && headerAnimation != null) {
                PurchaseActivity.start(
                    this@DocumentResultActivity,
                    "page_document_export"
                )
            }
        }
    }

    private fun loadAds() {
        // When the enabled config does not apply, a standard banner with the "banner_s" tag is
        // loaded. Otherwise a big banner with its own unit ID is loaded. Both use the same ad
        // scene.
        if (!AdShowManager.shouldApplyEnabledConfig()) {
            BannerAdManager.loadBanner(
                AdView(AppBootstrap.appContext),
                binding.adViewContainer,
                BannerAdManager.getBannerSize(this@DocumentResultActivity),
                AdConstants.Banner.getUnitId(),
                "banner_s",
                "ad_scenes_pdf_export_page"
            )
        } else {
            BannerAdManager.loadBanner(
                AdView(AppBootstrap.appContext),
                binding.adViewContainer,
                BannerAdManager.getBigBannerSize(this@DocumentResultActivity),
                AdConstants.Banner.getBigUnitId(),
                "banner_big",
                "ad_scenes_pdf_export_page"
            )
        }
    }

    fun initData() {
        // setupHeader has already created the badge by the time this observer fires, so VIP users
        // never see it.
        VipInfoManager.getInstance().getVipState().observe(this) { isVip ->
            headerAnimation?.visibility = if (!isVip) View.VISIBLE else View.GONE
        }

        // A single timestamp t names both the folder and the files, so one visit yields
        // <DOC_EXPORT_DIR>/t/qr_image_t.jpg and <DOC_EXPORT_DIR>/t/qr_pdf_t.pdf side by side.
        val timeStamp = System.currentTimeMillis()
        val filepath = ExportConstants.DOC_EXPORT_DIR + File.separator + timeStamp

        // 创建目标文件夹
        val targetFolder = File(filepath)
        if (!targetFolder.exists()) {
            // mkdirs also creates any missing parent directories of the export root.
            targetFolder.mkdirs()
        }

        imageUri?.let { uri ->
            val imageFile = File(filepath, "qr_image_${timeStamp}.jpg")
            if (!imageFile.exists()) {
                imageFile.createNewFile()
            }
            // The destination file is created first, so the copy always writes into an existing
            // file inside the new folder.
            UriPathResolver.copyFileFromUri(this, uri, imageFile)
        }

        pdfUri?.let { uri ->
            val pdfFile = File(filepath, "qr_pdf_${timeStamp}.pdf")
            if (!pdfFile.exists()) {
                pdfFile.createNewFile()
            }
            UriPathResolver.copyFileFromUri(this, uri, pdfFile)

        }
    }

    fun initUI() {
        binding.pdfOption.setOnClickListener { view -> onPdfSelected(view) }
        binding.imageOption.setOnClickListener { view -> onImageSelected(view) }
        binding.previewImage.setImageURI(imageUri)
        binding.exportButton.setOnClickListener { view -> onExportClick(view) }
        loadAds()

    }

    /**
     * initUI, setupHeader and initData run in this order only after setContentView, because each
     * reads the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScanReport.logShowScanFileResult()
        AdShowManager.showAd(this, "ad_scenes_enter_pdf_export", null)
        initUI()
        setupHeader()
        initData()
    }
}
