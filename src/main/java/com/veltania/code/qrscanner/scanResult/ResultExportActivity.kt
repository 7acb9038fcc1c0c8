/*
 * Exports one stored scan result as a CSV or plain-text file and hands the file to FileShareHelper
 * for sharing. onCreate registers LiveData observers, reads the intent extras (a database id
 * triggers a DBViewModel lookup) and wires the UI. The observers fill scanResult and productInfo,
 * and those fields are only read later, when the user taps export. The CSV/TXT toggle flips isCsv,
 * and export builds either a key/value map or a text block, both drawing on buildProductDetails,
 * then writes it into a fixed export directory. VIP state from VipInfoManager hides the banner
 * container and the toolbar pro animation.
 */
package com.veltania.code.qrscanner.scanResult

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.FileShareHelper
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.base.report.ExportReporter
import com.blankj.utilcode.util.SizeUtils
import com.veltania.code.qrscanner.constants.ExportConstants
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.purchase.PurchaseActivity
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.code.qrscanner.utils.BarcodeFormatMapper
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.utils.SkinUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.android.gms.ads.AdView
import com.bribeza.base.app.AppBootstrap
import bindings.ActivityResultExportBinding
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.HashMap

class ResultExportActivity : ToolbarCommonActivity() {

    private lateinit var binding: ActivityResultExportBinding
    /**
     * Empty until readIntent runs; an unmatched or empty type makes buildProductDetails add only
     * the barcode line and buildCsvMap use the "message" key.
     */
    private var resultType = ""
    /**
     * -1 means no id was passed, so no database lookup is made and scanResult stays the default
     * instance.
     */
    private var dbId = -1
    private val viewModel by viewModels<DBViewModel>()
    /**
     * Stays null until ScanDataHolder emits; while null, buildProductDetails adds no detail lines.
     */
    private var productInfo: ProductInfoResponse? = null

    /**
     * Replaced by each emission of scanResultLiveData; until then, exports use a fresh ScanResult,
     * so name, dates and content come from its defaults.
     */
    private var scanResult = ScanResult()
    private var proAnimation: LottieAnimationView? = null
    /**
     * Tracks the selected format and starts as CSV, which is why initUI tints only the CSV icon at
     * startup.
     */
    private var isCsv = true

    /**
     * Observers are registered before readIntent starts the lookup, so the loaded row flows
     * straight into scanResult.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityResultExportBinding.inflate(layoutInflater)
        ExportReporter.logExport(10)
        initToolBar()
        setContentView(binding.root)

        initObservers()
        readIntent()

        initUI()

        initProStatus()

        AdShowManager.showAd(this, "ad_scenes_result_export")
    }

    /**
     * 构建导出的文本字符串，包含详细信息、格式、备注等
     */
    private fun buildTextExport(): String {
        // Example: type "Food" with manufacturer M and an empty note gives "manufacturer:M",
        // "BarCode:<raw>" and "Format:<display name>" on three lines; a non-empty note adds a
        // fourth "Note:" line.
        return buildString {
            append(buildProductDetails(resultType))
            appendLine()
            append("Format:${BarcodeFormatMapper.toDisplayName(scanResult.barcodeType)}")
            if (scanResult.note.isNotEmpty()) {
                appendLine()
                append("Note:${scanResult.note}")
            }
        }
    }

    private fun initToolBar() {
        val title = getString(R.string.result_export)
        setTitle(title)

        // The toolbar animation loops forever and later acts as the entry point to the purchase
        // screen.
        proAnimation = LottieAnimationView(this).apply {
            repeatCount = LottieDrawable.INFINITE
            setAnimation("anim/anim_header_pro.json")
        }

        proAnimation?.layoutParams = ViewGroup.MarginLayoutParams(SizeUtils.dp2px(67.5f), SizeUtils.dp2px(26f)).apply {
            leftMargin = SizeUtils.dp2px(4f)
            rightMargin = SizeUtils.dp2px(4f)
        }
        proAnimation?.playAnimation()
        // The callback compares the clicked view with proAnimation, so only a tap on the animation
        // opens PurchaseActivity.
        setToolbarRightLayout(proAnimation) {
            when (this) {
                proAnimation -> PurchaseActivity.start(this@ResultExportActivity, "page_text_export")
            }
        }
    }

    private fun readIntent() {
        resultType = intent?.getStringExtra(EXTRA_RESULT_TYPE) ?: ""
        dbId = intent?.getIntExtra(EXTRA_DB_ID, -1) ?: -1
        // Only a real id starts the lookup; its result arrives asynchronously through the observer
        // in initObservers.
        if (dbId != -1) {
            viewModel.getResultById(dbId)
        }
    }

    /**
     * 将给定的数据写入CSV文件
     * @param FormatId 文件名
     * @param data 要写入文件的数据，映射形式
     */
    private fun writeCsv(FormatId: String, data: HashMap<String, String>) {
        // The first row holds the keys and the second the values. Both loops walk the same
        // unmodified HashMap, so columns line up, but the column order is the map's hash order,
        // not insertion order.
        val sb = StringBuilder()
        for (key in data.keys) {
            sb.append(key).append(",")
        }
        // Drops the trailing comma. buildCsvMap always supplies at least Date, Time, Format and
        // Note, so there is always one to remove.
        sb.deleteCharAt(sb.length - 1)
        sb.appendLine()
        for (value in data.values) {
            sb.append(FileShareHelper.csvField(value)).append(",")
        }
        sb.deleteCharAt(sb.length - 1)
        val dirPath = ExportConstants.CSV_EXPORT_DIR
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The name is built from scanResult.format and id, so exporting the same result again
        // opens the same path, and FileWriter truncates and rewrites it.
        val file = File(dirPath + File.separator + "$FormatId.csv")
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
            // On an IOException a toast is shown and the method returns before sharing.
            val fw = FileWriter(file)
            fw.write(sb.toString())
            fw.flush()
            fw.close()
        } catch (e: IOException) {
            e.printStackTrace()
            ToastHelper.showToast(false, getString(R.string.unknown_error))
            return
        }
        // This runs after the try block and is reached only when the write succeeded.
        FileShareHelper.shareFile(this, file)
    }

    /**
     * Only "Product", "Food" and "Book" add detail lines, each only when its field is non-empty
     * and ends with a newline. Every type ends with "BarCode:<rawString>" and no trailing newline.
     */
    private fun buildProductDetails(resultType: String): String {

        return buildString {
            when (resultType) {
                "Product" -> {
                    productInfo?.ebay?.let {
                        if (it.countryOfOrigin.isNotEmpty()) {
                            append("location:${it.countryOfOrigin}").appendLine()
                        }
                        if (it.manufacturer.isNotEmpty()) {
                            append("manufacturer:${it.manufacturer}").appendLine()
                        }
                        if (it.type.isNotEmpty()) {
                            append("category:${it.type}").appendLine()
                        }
                    }
                }

                "Food" -> {
                    // For "Food" two sources can contribute: the ebay manufacturer first, then
                    // openfood categories and ingredients.
                    productInfo?.ebay?.let {
                        if (it.manufacturer.isNotEmpty()) {
                            append("manufacturer:${it.manufacturer}").appendLine()
                        }
                    }
                    productInfo?.openfood?.let {
                        if (it.categories.isNotEmpty()) {
                            append("categories:${it.categories}").appendLine()
                        }

                        if (it.ingredientsText.isNotEmpty()) {
                            append("ingredientsText:${it.ingredientsText}").appendLine()
                        }

                    }
                }

                "Book" -> {
                    productInfo?.googlebook?.let {
                        if (it.rating.isNotEmpty()) {
                            append("rating:${it.rating}").appendLine()
                        }
                        if (it.authors.isNotEmpty()) {
                            append("author:${it.authors}").appendLine()
                        }
                        if (it.language.isNotEmpty()) {
                            append("language:${it.language}").appendLine()
                        }
                        if (it.publisher.isNotEmpty()) {
                            append("publisher:${it.publisher}").appendLine()
                        }
                        if (it.publishedDate.isNotEmpty()) {
                            append("publishedData:${it.publishedDate}").appendLine()
                        }

                        if (it.type.isNotEmpty()) {
                            append("primaryCategoryName:${it.type}").appendLine()
                        }
                    }
                }
            }
            append("BarCode:${scanResult.rawString}")
        }
    }

    private fun initUI() {
        loadAd()
        // Initial visibility follows the current VIP flag, even though loadAd above has already
        // been called.
        binding.adViewContainer.visibility = if (!VipInfoManager.getInstance().obtainVipStatus()) View.VISIBLE else View.GONE
        // Becoming VIP hides the banner. Losing VIP while the container is not visible calls
        // loadAd again.
        VipInfoManager.getInstance().getVipState().observe(this) {
            if (it)
                binding.adViewContainer.visibility = View.GONE
            else {
                if (binding.adViewContainer.visibility != View.VISIBLE) loadAd()
            }
        }
        tintCsvIcon()
        binding.spaceTxt.setOnClickListener {
            isCsv = false
            updateFormatIcons()
        }
        binding.spaceCsv.setOnClickListener {
            isCsv = true
            updateFormatIcons()
        }
        // The export event is logged with the chosen format string before the file is written.
        binding.tvExport.setOnClickListener {
            val format = if (isCsv) "csv" else "txt"
            ExportReporter.logExport(20, format)
            if (isCsv) {
                // CSV and TXT exports share the same base name but go to different directories
                // with different extensions.
                writeCsv("${scanResult.format}_${scanResult.id}", buildCsvMap())
            } else {
                writeTxt("${scanResult.format}_${scanResult.id}", buildTextExport())
            }
        }
    }

    /**
     * Always holds Date, Time, Format and Note, plus exactly one content key chosen by resultType.
     */
    private fun buildCsvMap(): HashMap<String, String> {
        val data = hashMapOf<String, String>()
        // Date and time are split into separate columns from the same createTime, formatted as
        // "MM-dd-yyyy" and "HH:mm:ss".
        val date = TimeUtils.date2String(scanResult.createTime, "MM-dd-yyyy")
        data["Date"] = date
        val time = TimeUtils.date2String(scanResult.createTime, "HH:mm:ss")
        data["Time"] = time
        val format = BarcodeFormatMapper.toDisplayName(scanResult.barcodeType)
        data["Format"] = format
        when (resultType) {
            "Contact" -> {
                data["contact"] = scanResult.rawString
            }

            "Website" -> {
                data["website"] = scanResult.rawString
            }

            "WiFi" -> {
                data["wifi"] = scanResult.rawString
            }

            "Email" -> {
                data["email"] = scanResult.rawString
            }

            "Phone" -> {
                data["phone"] = scanResult.rawString
            }

            "Viber", "Facebook", "WhatsApp", "Instagram" -> {
                data["social_contact"] = scanResult.rawString
            }

            "Barcode" -> {
                data["Barcode"] = scanResult.rawString
            }

            "Book", "Food", "Product" -> {
                // The details span several lines; writeCsv wraps such values in double quotes so
                // they stay inside one CSV cell.
                data["Text"] = buildProductDetails(resultType)
            }

            else -> {
                // Any type not listed above, including the empty default, stores the raw content
                // under "message".
                data["message"] = scanResult.rawString
            }
        }
        // Added even when the note is empty, so the Note column is always present.
        data["Note"] = scanResult.note
        return data
    }

    private fun initObservers() {
        viewModel.scanResultLiveData.observe(this) {
            scanResult = it
        }
        ScanDataHolder.getInstance().getProductInfo().observe(this) {
            productInfo = it
        }
    }

    private fun tintCsvIcon() {
        SkinUtils.setTint(binding.ivCsvIcon, R.color.color_theme)
    }

    /**
     * Mirrors writeCsv but writes the content unchanged into the TXT export directory. An
     * IOException shows a toast and skips sharing.
     */
    private fun writeTxt(fileId: String, content: String) {
        val dirPath = ExportConstants.TXT_EXPORT_DIR
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dirPath + File.separator + "$fileId.txt")
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
            val fw = FileWriter(file)
            fw.write(content)
            fw.flush()
            fw.close()
        } catch (e: IOException) {
            e.printStackTrace()
            ToastHelper.showToast(false, getString(R.string.unknown_error))
            return
        }
        FileShareHelper.shareFile(this, file)
    }

    /**
     * Each branch swaps the selected and unselected images and tints, so exactly one icon looks
     * selected.
     */
    private fun updateFormatIcons() {
        if (isCsv) {
            binding.ivCsvIcon.setImageResource(R.mipmap.qr_ic_select)
            SkinUtils.setTint(binding.ivCsvIcon, R.color.color_theme)
            binding.ivTxtIcon.setImageResource(R.mipmap.qr_ic_unselected)
            SkinUtils.setTint(binding.ivTxtIcon, R.color.color_AEAEAE)
        } else {
            binding.ivTxtIcon.setImageResource(R.mipmap.qr_ic_select)
            SkinUtils.setTint(binding.ivTxtIcon, R.color.color_theme)
            binding.ivCsvIcon.setImageResource(R.mipmap.qr_ic_unselected)
            SkinUtils.setTint(binding.ivCsvIcon, R.color.color_AEAEAE)
        }
    }

    /**
     * Keeps the toolbar animation visible only for non-VIP users, first from the current flag and
     * then on every change.
     */
    private fun initProStatus() {
        proAnimation?.visibility = if (!VipInfoManager.getInstance().obtainVipStatus()) View.VISIBLE else View.GONE
        VipInfoManager.getInstance().getVipState().observe(this) {
            proAnimation?.visibility = if (!it) View.VISIBLE else View.GONE
        }
    }

    fun loadAd() {
        // The config check picks the big banner size and unit id; otherwise the standard banner is
        // loaded. Both load into adViewContainer with an AdView built on the application context.
        if (!AdShowManager.shouldApplyEnabledConfig()) {
            BannerAdManager.loadBanner(
                AdView(AppBootstrap.appContext),
                binding.adViewContainer,
                BannerAdManager.getBannerSize(this),
                AdConstants.Banner.getUnitId(),
                "banner_s",
                "ad_scenes_export_page"
            )
        } else {

            BannerAdManager.loadBanner(
                AdView(AppBootstrap.appContext),
                binding.adViewContainer,
                BannerAdManager.getBigBannerSize(this),
                AdConstants.Banner.getBigUnitId(),
                "banner_big",
                "ad_scenes_export_page"
            )
        }
    }


    /**
     * Logs the leave event before the default back handling finishes the activity.
     */
    override fun onBackPressed() {
        ExportReporter.logExport(30)
        super.onBackPressed()
    }

    /**
     * Callers put the database id as an Int under EXTRA_DB_ID and the result type as a String
     * under EXTRA_RESULT_TYPE.
     */
    companion object {
        const val EXTRA_DB_ID = "cur_db_id"

        const val EXTRA_RESULT_TYPE = "cur_result_type"
    }
}
