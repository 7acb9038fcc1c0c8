/*
 * Shows one stored scan or generated code, first getting the record and then checking it by
 * running ML Kit barcode detection on a bitmap rebuilt from its text. onCreate attaches LiveData
 * observers on DBViewModel; loadIntentData then either inserts a new record (source mode 3) or
 * looks one up by id. The inserted id and the loaded record each lead to decodeBitmap and then
 * barcodeDetect. Only a successful detection builds the toolbar, banner, title and result
 * fragment, and it may reclassify the record's format and write it back. scanResult is the shared
 * state that the note, favourite, share, save and navigation actions read and change, and
 * ScanDataHolder carries it and the source info to later screens.
 */
package com.veltania.code.qrscanner.scanResult

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.base.report.GenerateReport
import com.veltania.code.qrscanner.base.report.ReportEvents
import com.veltania.code.qrscanner.base.report.ResultReporter
import com.veltania.code.qrscanner.base.report.ScanReport
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.generate.GenerateHomeMoreActivity
import com.veltania.code.qrscanner.purchase.PurchaseActivity
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scan.mlkit.MLKitDetector
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.scanResult.bean.ScanSourceHolder
import com.veltania.code.qrscanner.scanResult.fragment.GenerateQRResultFragment
import com.veltania.code.qrscanner.scanResult.viewmodel.ScanResultViewModel
import com.veltania.code.qrscanner.setting.HelpActivity
import com.veltania.code.qrscanner.ui.AdWatchBreakPopup
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.ui.ResultGetMorePopup
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.code.qrscanner.utils.BarcodeFormatMapper
import com.veltania.code.qrscanner.utils.BarcodeGenerator
import com.veltania.code.qrscanner.utils.barcodeFormatName
import com.veltania.code.qrscanner.utils.typeStringRes
import com.veltania.code.qrscanner.utils.isFacebookUrl
import com.veltania.code.qrscanner.utils.isInstagramUrl
import com.veltania.code.qrscanner.utils.isTwitterUrl
import com.veltania.code.qrscanner.utils.isViberUrl
import com.veltania.code.qrscanner.utils.isWhatsAppUrl
import com.veltania.code.qrscanner.utils.toScanResultData
import com.veltania.code.qrscanner.utils.savePngPicToAlbum
import com.veltania.code.qrscanner.utils.typeNameFromCode
import com.veltania.code.qrscanner.watchad.RewardAdHelper
import com.veltania.qr.code.scanner.reader.R
import databinding.ActivityBarcodeResultBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.telsavio.telsavio.ad.manager.InterstitialAdManager
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager

import java.util.Date

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

/**
 * Most of the UI is built in the detection callback rather than in onCreate, so the toolbar,
 * banner and fragment appear only after ML Kit has found the regenerated code.
 */
@ExperimentalCoroutinesApi
class ResultQRActivity : ToolbarCommonActivity() {
    /**
     * Set by the database lookup observer; barcodeDetect checks it before sending its own entry
     * report.
     */
    private var fromHistory: Boolean = false
    /**
     * Starts from the "result_id" extra, then is replaced by the source holder's record id or by
     * the id returned from an insert.
     */
    private var resultId: Int = 0
    private var moreButton: ImageView? = null
    private var faqButton: ImageView? = null
    private var extraButton: ImageView? = null
    /**
     * Source info read from ScanDataHolder in loadIntentData; its mode chooses insert or lookup,
     * and its current value goes to the entry and funnel reports.
     */
    private var pageInfo: ScanSourceHolder? = null
    private var resultFragment: GenerateQRResultFragment? = null

    /**
     * Bitmap rebuilt from the record's text and passed to detection; the reference is dropped in
     * onDestroy.
     */
    private var qrBitmap: Bitmap? = null

    private val dbViewModel: DBViewModel by viewModels()
    private val scanResultViewModel: ScanResultViewModel by viewModels()
    /**
     * First barcode ML Kit found; it stays null until a detection succeeds, and save forwards it
     * only when it is set.
     */
    private var barcode: Barcode? = null

    /**
     * Starts from the cached purchase flag and then follows the VIP LiveData; savePhoto uses it to
     * skip the rewarded ad.
     */
    private var isVip = false
    private var vipAnimation: LottieAnimationView? = null

    /**
     * Starts as an empty record with id 0, which saveNote treats as not yet stored; the lookup
     * observer replaces the whole object.
     */
    private var scanResult: ScanResult = ScanResult()
    private var title = "QR Code"
    /**
     * Content type name sent with every action report; detection sets it from the barcode value
     * type, and Food and the social link types override it.
     */
    private var format: String = ""

    internal lateinit var binding: ActivityBarcodeResultBinding

    // navigate to
    private fun navigateToResultInfo() {
        // The holder is published to ScanDataHolder before the next screen starts, so
        // ResultInfoActivity can read the same record; the record also travels as an intent extra.
        val info = ScanSourceHolder()
        info.mode = 0
        info.result = scanResult
        info.barcodeType = scanResult.barcodeType
        info.source = pageInfo?.current ?: 0
        info.source = 50
        ScanDataHolder.getInstance().setSourceHolder(info)
        ActivityUtils.startActivity(this, Intent(this, ResultInfoActivity::class.java)
            .putExtra(ResultInfoView.EXTRA_SCAN_RESULT, scanResult).putExtra(ResultInfoView.EXTRA_SOURCE, 50))
        // Closing through onBackPressed also shows the leave ad and finishes
        // GenerateHomeMoreActivity if it is in the stack.
        onBackPressed()
    }


    private fun showGetMorePop() {
        val getMorePopup = ResultGetMorePopup(
          this,
          false,
          false,
          true,
          true,
          false,
          scanResult.isCollection
        ) {
            // The popup's callback value is compared with localized string resources, so each
            // branch fires only when it equals that label; any other value does nothing.
            when (it) {
                getString(R.string.result_food_details_note) -> {
                    ResultReporter.reportResultAction(ReportEvents.ResultPage.NOTE.toInt(), format)
                    val oldText = scanResult.note
                    // A blank note is prefilled with a default: the content type label for scanned
                    // records or QR codes, otherwise the barcode format name. A note that isn't
                    // blank is shown as it is.
                    val initialNote =
                      if (oldText.isBlank()){
                          if (scanResult.isScan || scanResult.barcodeType == Barcode.FORMAT_QR_CODE) {
                              getString(scanResult.typeStringRes())
                          } else {
                              barcodeFormatName(scanResult.barcodeType)
                          }
                      }else{
                          oldText
                      }
                    // The dialog passes the edited text to saveNote, which writes it only when the
                    // record has an id.
                    EnterNoteDialog.showDialog(this, initialNote) { note -> saveNote(note) }
                }

                // toggleCollection reports and writes the flag; the in-memory flag and the toast
                // change later, when collectionFlag emits.
                getString(R.string.collect) -> toggleCollection()
                getString(R.string.share_activity_title) -> {
                    ResultReporter.reportResultAction(ReportEvents.ResultPage.SHARE_RESULT.toInt(), format)
                    resultFragment?.share()
                }

                getString(R.string.faq) -> {
                    ResultReporter.reportResultAction(ReportEvents.ResultPage.HELP.toInt(), format)
                    HelpActivity.start(this, 2)
                }
            }
        }
        getMorePopup.setPopupGravity(Gravity.CENTER)
        // Offsets are dp values turned into pixels: 44 dp to the left and 120 dp down from the
        // centred position next to moreButton.
        getMorePopup.setOffsetX(-SizeUtils.dp2px(44f))
        getMorePopup.setOffsetY(SizeUtils.dp2px(120f))
        getMorePopup.showPopupWindow(moreButton)
    }

    // bitmap
    private fun buildBitmapForScan(rawBitmap: Bitmap): Bitmap {
        val barcodeType = scanResult.barcodeType
        val format = BarcodeFormatMapper.toBarcodeFormat(barcodeType)
        // only QR codes are redrawn
        if (format != BarcodeFormat.QR_CODE) return rawBitmap
        // The raw bitmap is drawn at the top-left of a new 800 by 800 ARGB_8888 bitmap, so a
        // smaller code gets transparent padding on the right and bottom (a 600 by 600 input leaves
        // a 200-pixel band), and anything past 800 is clipped.
        val combinedBitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)

        // draw image on canvas
        val canvas = Canvas(combinedBitmap)
        canvas.drawBitmap(rawBitmap, 0f, 0f, null)

        canvas.save()
        canvas.restore()
        return combinedBitmap
    }

    internal fun saveNote(note: String) {
        // Id 0 means neither an insert id nor a loaded record has arrived, so the note is dropped
        // and no row is updated.
        if (scanResult.id == 0) {
            return
        }
        dbViewModel.updateResultNote(scanResult.id, note)
    }

    private fun initToolBar() {
        setTitle(getString(R.string.result))

        // The badge loops with no end (repeatCount -1) and is sized 67.5 by 26 dp with 4 dp side
        // margins; it is hidden for VIP users here and in initProStatus.
        vipAnimation = LottieAnimationView(this)
        vipAnimation?.run {
            repeatCount = -1
            setAnimation("anim/anim_header_pro.json")
        }
        val layoutParams =
            ViewGroup.MarginLayoutParams(SizeUtils.dp2px(67.5f), SizeUtils.dp2px(26f))
        layoutParams.leftMargin = SizeUtils.dp2px(4f)
        layoutParams.rightMargin = SizeUtils.dp2px(4f)
        vipAnimation?.layoutParams = layoutParams
        vipAnimation?.playAnimation()

        moreButton = ImageView(this).apply {
            visibility = View.VISIBLE
        }
        moreButton?.setImageResource(R.mipmap.xscan_ic_result_more)
        vipAnimation?.visibility = if (isVip) View.GONE else View.VISIBLE

        faqButton = ImageView(this)
        faqButton?.setImageResource(R.drawable.qr_ic_result_faq)

        if (scanResult.format == "Product" || scanResult.format == "Food"
            || scanResult.format == "Book" || scanResult.format =="WiFi"
            || scanResult.format == "Website"
        ) {
            // The click lambda runs with the tapped view as its receiver and is routed by checking
            // which stored view it equals.
            setToolbarRightLayout(vipAnimation, faqButton, moreButton) {
                when (this) {
                    vipAnimation -> {
                        ResultReporter.reportResultAction(ReportEvents.ResultPage.RESULT_PAGE_TOP_SUBSCRIPTION.toInt(), format)
                        ActivityUtils.startActivity(
                            this@ResultQRActivity,
                            Intent(this@ResultQRActivity, PurchaseActivity::class.java)
                        )
                    }

                    moreButton -> {
                        ResultReporter.reportResultAction(ReportEvents.ResultPage.CLICK_GET_MORE.toInt(), format)
                        showGetMorePop()
                    }

                    faqButton -> {
                        ResultReporter.reportResultAction(ReportEvents.ResultPage.HELP.toInt(), format)
                        HelpActivity.start(this@ResultQRActivity, 2)
                    }
                }
            }
        } else {
            setToolbarRightLayout(
                vipAnimation,
                faqButton,
                moreButton
            ) {
                when (this) {
                    vipAnimation -> {
                        ResultReporter.reportResultAction(ReportEvents.ResultPage.RESULT_PAGE_TOP_SUBSCRIPTION.toInt(), format)
                        ActivityUtils.startActivity(
                            this@ResultQRActivity,
                            Intent(this@ResultQRActivity, PurchaseActivity::class.java)
                        )
                    }

                    faqButton -> {
                        ResultReporter.reportResultAction(ReportEvents.ResultPage.HELP.toInt(), format)
                        HelpActivity.start(this@ResultQRActivity, 2)
                    }

                    moreButton -> {
                        ResultReporter.reportResultAction(ReportEvents.ResultPage.CLICK_GET_MORE.toInt(), format)
                        showGetMorePop()
                    }
                }

            }
        }
    }

    /**
     * Runs from the detection success listener, so each successful detection rebuilds the toolbar,
     * loads another banner and replaces the fragment through attachFragment.
     */
    private fun initFragment() {
        // setup header
        initToolBar()
        // setup banner
        initBanner()
        // Runs after initToolBar, so the title it sets (note or type name) replaces the generic
        // result title.
        initDetection()
        resultFragment = GenerateQRResultFragment.newInstance()
        val formatName = format
        onProductFormat(formatName == "Food" || formatName == "Product" || formatName == "Book")
        attachFragment()

        // Initial visibility comes from VipInfoManager here, not from the cached isVip flag.
        binding.adViewContainer.visibility = if (VipInfoManager.getInstance().obtainVipStatus()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val vipObserverList = VipInfoManager.getInstance().getVipState()
        // Becoming VIP hides the container; losing VIP while the container isn't visible loads a
        // banner again.
        vipObserverList.observe(this) { isVip ->
            if (isVip) {
                binding.adViewContainer.visibility = View.GONE
            } else {
                if (binding.adViewContainer.visibility != View.VISIBLE) {
                    initBanner()
                }
            }
        }
    }

    private fun loadIntentData() {
        // A missing extra gives 0; when a source holder is present this value is replaced below.
        resultId = intent?.extras?.getInt("result_id") ?: 0
        // The cached purchase flag gives the VIP state until the LiveData observed in
        // initProStatus reports.
        val purchased = CacheManager.getBoolean("sp_key_iap_is_vip", false)
        isVip = purchased
        val info = ScanDataHolder.getInstance().getSourceHolder().value
        pageInfo = info
        // source type 3 saves the given content as a new record
        if (info != null && info.mode == 3) {
            // The type is copied first because saveResultFromText checks it to decide whether the
            // format becomes "Barcode".
            scanResult.barcodeType = info.barcodeType
            saveResultFromText(info.result?.rawString)
        } else if (info != null) {
            // Other modes load an existing row, which arrives later through scanResultLiveData;
            // with no holder at all, neither a lookup nor an insert is requested.
            resultId = info.result?.id ?: 0
            dbViewModel.getResultById(resultId)
        }
    }

    private fun decodeBitmap(rawString: String?, format: BarcodeFormat): Bitmap? {
        // QR codes are rendered from scanResult.rawString with margin 1 and size 600; other
        // formats are encoded for the mapped format, with null text encoded as an empty string.
        // Both callers pass scanResult.rawString, so both branches use the same text.
        return if (format == BarcodeFormat.QR_CODE) {
            val creator = BarcodeGenerator()
            creator.content = scanResult.rawString
            creator.margin = 1
            creator.size = 600
            creator.createQrCode()
        } else {
            val creator = BarcodeGenerator()
            creator.content = rawString ?: ""
            creator.encodeBarcode(format)
        }
    }

    // save from output
    private fun saveResultFromText(rawString: String?) {
        // Null or blank text inserts nothing, so the id observer never fires and detection never
        // starts.
        if (!rawString.isNullOrBlank()) {
            scanResult.createTime = Date(System.currentTimeMillis())
            // The type comes from parsing the text; for example, a record whose type is EAN-13 is
            // still saved with format "Barcode", whatever its text parses to.
            scanResult.format = rawString.toScanResultData().type
            scanResult.rawString = rawString
            // anything but a QR code is stored as "Barcode"
            if (scanResult.barcodeType != Barcode.FORMAT_QR_CODE) {
                scanResult.format = "Barcode"
            }

            // The new row's id comes back through dbViewModel.getIds(), which initObserver
            // observes.
            dbViewModel.insertResult(scanResult)
        }
    }

    private fun initEvent() {
        binding.resultOptionView.setOnOptionBtnClickListener = {
        }
        binding.btnResultInfo.setOnClickListener {
            navigateToResultInfo()
        }
        // save
        binding.btnSave.setOnClickListener {
            savePhoto()
        }
    }

    private fun initProStatus() {
        // vipAnimation may still be null here because initToolBar runs only after detection; the
        // safe calls skip it, and the observer keeps isVip, the pro icon and the badge in step
        // later.
        binding.ivPro.visibility = if (isVip) View.GONE else View.VISIBLE
        vipAnimation?.visibility = if (isVip) View.GONE else View.VISIBLE
        // observe vip state
        val vipObserverList = VipInfoManager.getInstance().getVipState()
        vipObserverList.observe(this) { isVip ->
            this.isVip = isVip
            binding.ivPro.visibility = if (isVip) View.GONE else View.VISIBLE
            vipAnimation?.visibility = if (isVip) View.GONE else View.VISIBLE
        }
    }

    private fun initDetection() {
        // The title prefers the user's note; a blank note falls back to the same default the note
        // dialog uses.
        var comment = scanResult.note
        if (comment.isBlank()) {
            comment =
                if (scanResult.barcodeType == Barcode.FORMAT_QR_CODE || scanResult.isScan) {
                    resources.getString(scanResult.typeStringRes())
                } else {
                    barcodeFormatName(scanResult.barcodeType)
                }
        }
        setTitle(comment)
        if (scanResult.barcodeType == Barcode.FORMAT_QR_CODE) {
            // The option view is set up with a key string chosen by whether the stored type is a
            // QR code.
            binding.resultOptionView.setup("result_qrcode_page_type")
        } else {
            binding.resultOptionView.setup("result_barcode_page_type")
        }
    }

    private fun initObserver() {
        val scanResultObserver = dbViewModel.getIds()
        // Insert path: the emitted Long id is stored as an Int in both the record and resultId
        // before the bitmap is rebuilt and detected.
        scanResultObserver.observe(this) { resultId: Long ->
            scanResult.id = resultId.toInt()
            this.resultId = scanResult.id
            qrBitmap = decodeBitmap(
                scanResult.rawString,
                BarcodeFormatMapper.toBarcodeFormat(scanResult.barcodeType)
            )
            // If no bitmap could be built, detection doesn't run and the page gets no fragment.
            qrBitmap?.let {
                barcodeDetect(it)
            }
        }
        // 接收扫描结果
        val resultObserverList = dbViewModel.scanResultLiveData
        resultObserverList.observe(this) {
            // Lookup path: the loaded record replaces the in-memory one, so fields set on the old
            // object are discarded.
            scanResult = it
            qrBitmap = decodeBitmap(
                scanResult.rawString,
                BarcodeFormatMapper.toBarcodeFormat(scanResult.barcodeType)
            )
            qrBitmap?.let { bitmap ->
              barcodeDetect(bitmap)
            }

            // Taken from the stored record first; the detection listener may overwrite it.
            format = scanResult.format

            // Marks the lookup path; this observer sends the entry report itself, and
            // barcodeDetect checks the flag before sending its own.
            fromHistory = true
            ResultReporter.reportResultEntry(
                pageInfo?.current,
                false,
                format
            )
        }
        val collectionObserverList = dbViewModel.collectionFlag()
        collectionObserverList.observe(this) {
            // The flag the database emits updates the in-memory record, the toast shows the new
            // state, and ScanDataHolder receives the updated record.
            scanResult.isCollection = it
            if (!it) {
                ToastHelper.showToast(true, resources.getString(R.string.toast_un_favored))
            } else {
                ToastHelper.showToast(true, resources.getString(R.string.toast_favored))
            }
            ScanDataHolder.getInstance().updateScanResult(scanResult)
        }
    }

    private fun save() {
        // Nothing happens when the fragment or its current bitmap is null.
        resultFragment?.currentBitmap()?.let {
            // Launched in lifecycleScope, so the album write is cancelled if the activity is
            // destroyed.
            lifecycleScope.launch {
                val uri = savePngPicToAlbum(it)
                // A null uri means the image wasn't saved; no screen opens and no message is shown
                // here.
                if (uri != null) {
                    barcode?.let { code -> scanResultViewModel.setBarcodeResult(code) }
                    val info = ScanSourceHolder()
                    info.mode = 0
                    info.result = scanResult
                    info.barcodeType = scanResult.barcodeType
                    info.source = pageInfo?.current ?: 0
                    info.source = 50
                    // Unlike navigateToResultInfo, this holder also carries the detected barcode
                    // for the success screen.
                    info.barcode = barcode
                    ScanDataHolder.getInstance().setSourceHolder(info)
                    CodeSavedSuccessActivity.start(this@ResultQRActivity, uri)
                }
            }
        }
    }

    /**
     * The whole page is built from here: initFragment runs only after a successful detection, once
     * per detection. If nothing is found, or detection fails, that is reported and the result
     * fragment is never attached; a failed detection also shows the error toast.
     */
    private fun barcodeDetect(bitmap: Bitmap) {
        val bigBmp = buildBitmapForScan(bitmap)
        // ML Kit receives the padded bitmap with rotation 0.
        val inputImage = InputImage.fromBitmap(bigBmp, 0)
        val task = MLKitDetector.getInstance().barcodeScanner.process(inputImage)
        task.addOnSuccessListener { barcodes ->
            if (barcodes.isNotEmpty()) {
                // When several barcodes are found, only the first is used.
                barcode = barcodes.first()
                format = typeNameFromCode(barcode?.valueType)
                // QR codes keep the current title; other formats take the format's display name,
                // and barcode has just been given a non-null value.
                title = if (barcode?.format == Barcode.FORMAT_QR_CODE) {
                    title
                } else {
                    BarcodeFormatMapper.toDisplayName(barcode!!.format)
                }
                // The checks run in order and the first match wins. A Product that decodes as a
                // Book becomes Book, Food keeps its stored name, and otherwise the social link
                // checks on the raw text rename the format. Every rename is written back with
                // dbViewModel.update.
                if (typeNameFromCode(barcode!!.valueType) == "Book" && scanResult.format == "Product") {
                    scanResult.format = typeNameFromCode(barcode!!.valueType)
                    dbViewModel.update(scanResult)
                } else if (scanResult.format == "Food") {
                    format = scanResult.format
                } else if (isFacebookUrl(scanResult.rawString)) {
                    scanResult.format = "Facebook"
                    format = scanResult.format
                    dbViewModel.update(scanResult)
                } else if (isTwitterUrl(scanResult.rawString)) {
                    scanResult.format = "Twitter"
                    format = scanResult.format
                    dbViewModel.update(scanResult)
                } else if (isInstagramUrl(scanResult.rawString)) {
                    scanResult.format = "Instagram"
                    format = scanResult.format
                    dbViewModel.update(scanResult)
                } else if (isViberUrl(scanResult.rawString)) {
                    scanResult.format = "Viber"
                    format = scanResult.format
                    dbViewModel.update(scanResult)
                } else if (isWhatsAppUrl(scanResult.rawString)) {
                    scanResult.format = "WhatsApp"
                    format = scanResult.format
                    dbViewModel.update(scanResult)
                }
                initFragment()
                // Skipped once the lookup observer has set fromHistory, since that observer sends
                // the entry report itself.
                if (!fromHistory) {
                    ResultReporter.reportResultEntry(pageInfo?.current, false, format)
                }
                ResultReporter.reportResultFunnel(pageInfo?.current, false, format)
                // Generated codes (mode 3) log a create event: non-QR types use the lowercased
                // format name with spaces removed (a name "Code 128" becomes "code128"), SMS is
                // logged as "message", and other QR types use format as it is.
                if (pageInfo?.mode == 3) {
                    if (scanResult.barcodeType != Barcode.FORMAT_QR_CODE) {
                        val typeName = barcodeFormatName(scanResult.barcodeType).lowercase()
                        GenerateReport.logCreateSuccess(typeName.replace(" ", ""))
                    } else if (format == "SMS") {
                        GenerateReport.logCreateSuccess("message")
                    } else {
                        GenerateReport.logCreateSuccess(format)
                    }
                }
            } else {
                ScanReport.logQrDetectorResult(this, scanResult.rawString, scanResult.barcodeType)
            }
        }.addOnFailureListener {
            ScanReport.logQrDetectorResult(this, scanResult.rawString, scanResult.barcodeType)
            ToastHelper.showToast(false, getString(R.string.unknown_error))
        }
    }

    private fun initBanner() {
        // When AdShowManager's config check passes, the big banner size and unit are used;
        // otherwise the standard banner is used.
        if (AdShowManager.shouldApplyEnabledConfig()) {
            loadBannerAd(BannerAdManager.getBigBannerSize(this), AdConstants.Banner.getBigUnitId(), "banner_big")
        } else {
            loadBannerAd(BannerAdManager.getBannerSize(this), AdConstants.Banner.getUnitId(), "banner_s")
        }
    }

    private fun toggleCollection() {
        // Reports the action about to happen, judged by the current flag, then asks the database
        // to store its opposite.
        if (scanResult.isCollection) {
            ResultReporter.reportResultAction(ReportEvents.ResultPage.CANCEL_COLLECT.toInt(), format)
        } else {
            ResultReporter.reportResultAction(ReportEvents.ResultPage.COLLECT.toInt(), format)
        }
        dbViewModel.updateResultCollection(scanResult.id, !scanResult.isCollection)
    }

    private fun showEnterAd() {
        AdShowManager.showAd(this, "ad_scenes_info_to_qr")
    }

    private fun attachFragment() {
        // The bitmap is set on the shared scanResultViewModel before the fragment transaction
        // commits; a null bitmap leaves the view model as it was.
        val bitmap = ScanResultBitmaps.createBitmap(scanResult)
        if (bitmap != null) {
            scanResultViewModel.setBitmap(bitmap)
        }
        try {
            resultFragment?.let {
                // replace swaps out any fragment from an earlier detection.
                // commitAllowingStateLoss lets the commit go through even if the callback arrives
                // after the state is saved. Any exception is printed and the fragment isn't shown.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_scan_result_container, it)
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showLeaveAd() {
        AdShowManager.showAd(this, "ad_scenes_qr_to_info")
    }

    private fun savePhoto() {
        ResultReporter.reportResultAction(ReportEvents.ResultPage.SAVE_QRCODE.toInt(), format)
        // VIP users save at once; others must finish a rewarded ad first.
        if (isVip) {
            save()
        } else {
            RewardAdHelper.showRewardAd(
                this,
                "ad_scenes_result_save_pic",
                "ad_scenes_result_save_pic",
                true,
                { }
            ) { success: Boolean ->
                if (success) {
                    save()
                } else {
                    // When the ad callback reports false, a popup offers a retry that calls save
                    // straight away, with no further ad.
                    AdWatchBreakPopup(this, getString(R.string.template_ad_break_tips)) { }.apply {
                        onRetry = { save() }
                        onClose = { }
                        showPopupWindow()
                    }
                }
            }
        }
    }

    fun loadBannerAd(adSize: AdSize, unitId: String, unitName: String) {
        val container = binding.adViewContainer
        // The AdView is built with the application context from AppBootstrap, not with this
        // activity.
        val adView = AdView(AppBootstrap.appContext)
        BannerAdManager.loadBanner(adView, container, adSize, unitId, unitName, "ad_scenes_result_page_code")
    }

    override fun showRightLayout() {
        super.showRightLayout()
        // After the base class shows its right layout, the FAQ and extra buttons are made visible
        // too; hideRightLayout hides only the extra button.
        faqButton?.visibility = View.VISIBLE
        extraButton?.visibility = View.VISIBLE
    }

    override fun hideRightLayout() {
        super.hideRightLayout()
        extraButton?.visibility = View.GONE
    }

    override fun onBackPressed() {
        // show ad
        showLeaveAd()
        if (ActivityUtils.isActivityExistsInStack(GenerateHomeMoreActivity::class.java)) {
            ActivityUtils.finishActivity(GenerateHomeMoreActivity::class.java)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBarcodeResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // handle bitmap and observe
        initObserver()
        // Runs after initObserver, so the insert or lookup it starts delivers its result to
        // observers that are already attached.
        loadIntentData()
        initEvent()
        initProStatus()
        // Shows the entry ad and preloads interstitials for this activity.
        showEnterAd()
        InterstitialAdManager.getInstance().loadAds(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the regenerated bitmap.
        qrBitmap = null
    }

    private fun onProductFormat(isProduct: Boolean) {}

}
