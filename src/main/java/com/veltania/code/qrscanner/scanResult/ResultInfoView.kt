package com.veltania.code.qrscanner.scanResult

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.fragment.app.Fragment

import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scan.mlkit.MLKitDetector
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.scanResult.bean.ScanSourceHolder
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.scanResult.fragment.BarcodeResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.BookResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.ContactsResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.EmailResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.EventResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.FoodResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.ProductResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.SMSResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.TelephoneResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.TextResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.WebsiteResultFragment
import com.veltania.code.qrscanner.scanResult.fragment.WifiResultFragment
import com.veltania.code.qrscanner.scanResult.viewmodel.ScanResultViewModel
import com.veltania.code.qrscanner.constants.ResultBitmapStore
import com.veltania.code.qrscanner.ui.LoadingPopup
import com.veltania.code.qrscanner.ui.ResultGetMorePopup
import com.veltania.code.qrscanner.ui.ResultOptionBtnView
import com.veltania.code.qrscanner.ui.ResultProductOptionBtnView
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.code.qrscanner.utils.BarcodeFormatMapper
import com.veltania.code.qrscanner.utils.BarcodeGenerator
import com.veltania.code.qrscanner.utils.addCalendarEvent
import com.veltania.code.qrscanner.utils.copyToClipboard
import com.veltania.code.qrscanner.utils.dialPhone
import com.veltania.code.qrscanner.utils.isFacebookUrl
import com.veltania.code.qrscanner.utils.isInstagramUrl
import com.veltania.code.qrscanner.utils.isTwitterUrl
import com.veltania.code.qrscanner.utils.isViberUrl
import com.veltania.code.qrscanner.utils.isWhatsAppUrl
import com.veltania.code.qrscanner.utils.openInstagram
import com.veltania.code.qrscanner.utils.openLink
import com.veltania.code.qrscanner.utils.openTwitter
import com.veltania.code.qrscanner.utils.openUrl
import com.veltania.code.qrscanner.utils.openViber
import com.veltania.code.qrscanner.utils.openWhatsApp
import com.veltania.code.qrscanner.utils.saveContact
import com.veltania.code.qrscanner.utils.sendEmail
import com.veltania.code.qrscanner.utils.shareText
import com.veltania.code.qrscanner.utils.typeStringRes
import com.veltania.qr.code.scanner.reader.R
import com.bribeza.cache.storage.CacheManager
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat

import databinding.ActivityScanResultBinding

import java.net.URLEncoder
import java.util.Calendar
import java.util.Date

/**
 * The body of the scan result page: the fragment of the result's type, the option buttons and
 * what each one does, the auto-copy and auto-open-website settings, and the t_scan row of a new
 * scan. The page is opened with the row in EXTRA_SCAN_RESULT (id 0 for a new scan) and rebuilds
 * the ML Kit barcode from its text, as the code image page does.
 */
abstract class ResultInfoView : ToolbarCommonActivity() {

    companion object {
        const val EXTRA_SCAN_RESULT = "scan_result"
        const val EXTRA_SOURCE = "source"

        // The setting screens write these two switches
        const val KEY_AUTO_COPY = "sp_key_scan_auto_copy"
        const val KEY_OPEN_WEBSITE = "sp_key_scan_open_website"

        private const val PRODUCT = "Product"
        private const val FOOD = "Food"
        private const val BOOK = "Book"
    }

    protected lateinit var binding: ActivityScanResultBinding

    protected var scanRecord: ScanResult = ScanResult()

    protected var barcode: Barcode? = null

    protected var format = ""

    /**
     * Where the page was opened from (1 = a camera scan); passed on to the product lookups.
     */
    protected var source = 0

    /**
     * A row without an id is a new scan: it is saved here, and only new scans run the auto
     * actions.
     */
    private var isNewScan = false

    /**
     * A page rebuilt from saved state (after a rotation, or after the process was ended) shows a
     * scan an earlier instance already saved, while the intent may still hold id 0.
     */
    private var isRestored = false

    private var productInfo: ProductInfoResponse? = null

    protected val dbViewModel: DBViewModel by viewModels()
    protected val resultViewModel: ScanResultViewModel by viewModels()

    val loadingPopup: LoadingPopup by lazy { LoadingPopup(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRestored = savedInstanceState != null
        binding = ActivityScanResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(R.string.scan_result)
        initObservers()
        initEvents()
        loadIntentData()
    }

    private fun initObservers() {
        dbViewModel.getIds().observe(this) { id ->
            if (id > 0) scanRecord.id = id.toInt()
        }
        // Each lookup answer is cached in Room and fills the prices of the product buttons
        resultViewModel.getProductInfo().observe(this) { info ->
            info ?: return@observe
            productInfo = info
            // A product that Open Food Facts knows is a food: its row and its page become Food
            if (format == PRODUCT && ProductInfoSupport.classify(info) == ProductInfoSupport.DataType.OPENFOOD) {
                format = FOOD
                scanRecord.format = FOOD
                dbViewModel.updateResultFormat(scanRecord.id, FOOD)
                binding.tvTypeText.text = scanRecord.note.ifBlank { getString(scanRecord.typeStringRes()) }
                attachFragment(fragmentOf(FOOD))
            }
            if (format == BOOK) {
                dbViewModel.insertBookProductInfo(info, format)
            } else {
                dbViewModel.insertProductInfo(info, format, info.openfood.foodTitle.isNotEmpty())
            }
            showProductOptions(info)
            resultViewModel.fetchFoodInfo(info)
        }
        // A food's calories card opens the calories page
        resultViewModel.getFoodCaloriesInfoData().observe(this) { calories ->
            binding.foodCalories.root.visibility = if (calories == null) View.GONE else View.VISIBLE
            calories ?: return@observe
            binding.foodCalories.caloriesValue.text = calories.calories
            binding.foodCalories.fatValue.text = calories.fat.toString()
            binding.foodCalories.carbsValue.text = calories.carbs.toString()
            binding.foodCalories.proteinValue.text = calories.protein.toString()
            binding.foodCalories.fatPercent.text = "${calories.fatRate}%"
            binding.foodCalories.carbsPercent.text = "${calories.carbsRate}%"
            binding.foodCalories.proteinPercent.text = "${calories.proteinRate}%"
        }
        // A stored product opens from its cache first
        dbViewModel.productInfoLiveData.observe(this) { info ->
            if (productInfo == null && ProductInfoSupport.classify(info) != ProductInfoSupport.DataType.EMPTY) {
                productInfo = info
                showProductOptions(info)
            }
        }
    }

    private fun initEvents() {
        binding.vResultOptionBtn.setOnOptionBtnClickListener = { key -> onOptionClick(key) }
        binding.vResultProductOptionBtn.setOnOptionBtnClickListener = { key -> onProductOptionClick(key) }
        binding.lottieHistoryPrice.setOnClickListener { HistoryPriceActivity.start(this, format, productInfo) }
        binding.clExport.setOnClickListener {
            startActivity(
                Intent(this, ResultExportActivity::class.java)
                    .putExtra(ResultExportActivity.EXTRA_DB_ID, scanRecord.id)
                    .putExtra(ResultExportActivity.EXTRA_RESULT_TYPE, format)
            )
        }
        binding.clShowCode.setOnClickListener { openCodePage() }
        binding.clMoreBtn.setOnClickListener { showMorePopup() }
        binding.foodCalories.root.setOnClickListener {
            FoodCaloriesActivity.start(this, productInfo, resultViewModel.getFoodCaloriesInfoData().value)
        }
    }

    /**
     * The page's "more" menu: copy, save the code image as JPG or PNG, note, favourite. Rows are
     * told apart by their labels.
     */
    private fun showMorePopup() {
        ResultGetMorePopup(this, true, true, true, false, false, scanRecord.isCollection) { label ->
            when (label) {
                getString(R.string.copy) -> copyContent()
                getString(R.string.generate_qrcode_save) -> codeBitmap()?.let {
                    ResultBitmapStore.saveResultBitmap(it)
                    ResultSaveImgActivity.start(this)
                }
                getString(R.string.result_food_details_note) -> EnterNoteDialog.showDialog(this, scanRecord.note, noteListener())
                getString(R.string.collect) -> {
                    scanRecord.isCollection = !scanRecord.isCollection
                    dbViewModel.updateResultCollection(scanRecord.id, scanRecord.isCollection)
                }
            }
        }.showPopupWindow(binding.clMoreBtn)
    }

    /**
     * What the note dialog of the "more" menu hands its text to.
     */
    protected abstract fun noteListener(): (String) -> Unit

    /**
     * The code image page reads the row from the shared scan holder.
     */
    private fun openCodePage() {
        val holder = ScanSourceHolder()
        holder.result = scanRecord
        holder.barcodeType = scanRecord.barcodeType
        holder.source = source
        ScanDataHolder.getInstance().setSourceHolder(holder)
        startActivity(Intent(this, ResultQRActivity::class.java))
    }

    private fun loadIntentData() {
        source = intent.getIntExtra(EXTRA_SOURCE, 0)
        @Suppress("DEPRECATION")
        val record = intent.getSerializableExtra(EXTRA_SCAN_RESULT) as? ScanResult
        if (record == null || record.rawString.isEmpty()) {
            showEmpty()
            return
        }
        scanRecord = record
        isNewScan = record.id == 0 && !isRestored
        detect()
    }

    /**
     * Encodes the text in the row's own format and reads it back with the detector, which gives
     * the typed fields (Wi-Fi, contact, event ...) the fragments show.
     */
    private fun detect() {
        val bitmap = codeBitmap()
        if (bitmap == null) {
            showEmpty()
            return
        }
        // The product screens show this code image when no product picture is found
        resultViewModel.setBitmap(bitmap)
        MLKitDetector.getInstance().processInResultPage(
            InputImage.fromBitmap(bitmap, 0),
            { barcodes: List<Barcode> ->
                val found = barcodes.firstOrNull()
                if (found == null) showEmpty() else showResult(found)
            },
            { showEmpty() }
        )
    }

    private fun codeBitmap(): Bitmap? {
        val creator = BarcodeGenerator()
        creator.content = scanRecord.rawString
        val barcodeFormat = BarcodeFormatMapper.toBarcodeFormat(scanRecord.barcodeType)
        return if (barcodeFormat == BarcodeFormat.QR_CODE) {
            creator.size = 600
            creator.createQrCode()
        } else {
            creator.width = 800
            creator.encodeBarcode(barcodeFormat)
        }
    }

    private fun showEmpty() {
        binding.clEmptyHint.visibility = View.VISIBLE
        binding.clResultContent.visibility = View.GONE
    }

    private fun showResult(found: Barcode) {
        barcode = found
        format = scanRecord.format.ifBlank { formatOf(found) }
        scanRecord.format = format
        binding.clEmptyHint.visibility = View.GONE
        binding.clResultContent.visibility = View.VISIBLE
        binding.tvTypeText.text = scanRecord.note.ifBlank { getString(scanRecord.typeStringRes()) }
        resultViewModel.setBarcodeResult(found)
        attachFragment(fragmentOf(format))
        // The price history belongs to products only
        binding.lottieHistoryPrice.visibility = if (isProduct()) View.VISIBLE else View.GONE
        binding.foodCalories.root.visibility = View.GONE
        if (isProduct()) {
            binding.vResultOptionBtn.visibility = View.GONE
            binding.vResultProductOptionBtn.visibility = View.VISIBLE
            binding.vResultProductOptionBtn.setup(format, null)
            lookUpProduct()
        } else {
            binding.vResultProductOptionBtn.visibility = View.GONE
            binding.vResultOptionBtn.visibility = View.VISIBLE
            binding.vResultOptionBtn.setup(format)
        }
        if (isNewScan) {
            saveRecord()
            runAutoActions()
        } else {
            dbViewModel.getResultById(scanRecord.id)
        }
    }

    /**
     * The type name the option lists and fragments are chosen by; a link to a social profile
     * gets that app's name.
     */
    private fun formatOf(found: Barcode): String {
        val raw = found.rawValue ?: ""
        return when (found.valueType) {
            Barcode.TYPE_URL -> when {
                isFacebookUrl(raw) -> "Facebook"
                isTwitterUrl(raw) -> "Twitter"
                isInstagramUrl(raw) -> "Instagram"
                else -> "Website"
            }
            Barcode.TYPE_WIFI -> "WiFi"
            Barcode.TYPE_CONTACT_INFO -> "Contact"
            Barcode.TYPE_EMAIL -> "Email"
            Barcode.TYPE_SMS -> "SMS"
            Barcode.TYPE_PHONE -> "Phone"
            Barcode.TYPE_CALENDAR_EVENT -> "Event"
            Barcode.TYPE_PRODUCT -> PRODUCT
            Barcode.TYPE_ISBN -> BOOK
            else -> when {
                isWhatsAppUrl(raw) -> "WhatsApp"
                isViberUrl(raw) -> "Viber"
                found.format != Barcode.FORMAT_QR_CODE -> "Barcode"
                else -> "Text"
            }
        }
    }

    private fun isProduct() = format == PRODUCT || format == FOOD || format == BOOK

    private fun fragmentOf(type: String): Fragment = when (type) {
        "Website", "Facebook", "Twitter", "Instagram" -> WebsiteResultFragment.newInstance()
        "WiFi" -> WifiResultFragment.newInstance()
        "Contact" -> ContactsResultFragment.newInstance()
        "Email" -> EmailResultFragment.newInstance()
        "SMS" -> SMSResultFragment.newInstance()
        "Phone" -> TelephoneResultFragment.newInstance()
        "Event" -> EventResultFragment.newInstance()
        PRODUCT -> ProductResultFragment.newInstance(source, dataFrom())
        FOOD -> FoodResultFragment.newInstance(source, dataFrom())
        BOOK -> BookResultFragment.newInstance(source, dataFrom())
        "Barcode" -> BarcodeResultFragment.newInstance()
        else -> TextResultFragment.newInstance()
    }

    /**
     * 1 = the data comes from a new scan, so the product fragments report that its lookup showed.
     */
    private fun dataFrom() = if (isNewScan) 1 else 0

    private fun attachFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_scan_result_container, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * The t_scan row of a new scan; its id comes back through getIds.
     */
    private fun saveRecord() {
        scanRecord.isScan = true
        scanRecord.createTime = Date()
        scanRecord.updateTime = scanRecord.createTime
        dbViewModel.insertResult(scanRecord)
    }

    /**
     * Auto-copy is free; opening a website at once is a VIP setting, so it waits for the VIP
     * state as well as the switch.
     */
    private fun runAutoActions() {
        if (CacheManager.getBoolean(KEY_AUTO_COPY, false)) {
            copyContent()
        }
        if (format == "Website" && VipInfoManager.getInstance().obtainVipStatus() &&
            CacheManager.getBoolean(KEY_OPEN_WEBSITE, false)
        ) {
            openUrl(barcode?.url?.url ?: scanRecord.rawString)
        }
    }

    /**
     * Looks in the Room cache first, then asks the server; the answer comes back through
     * getProductInfo.
     */
    private fun lookUpProduct() {
        val code = scanRecord.rawString
        if (format == BOOK) {
            dbViewModel.queryBookProductInfoByCode(code)
            resultViewModel.getBookInfo(code, source)
        } else {
            dbViewModel.queryFoodProductInfoByCode(code)
            resultViewModel.getFoodInfo(code, source)
        }
    }

    private fun showProductOptions(info: ProductInfoResponse) {
        val view = binding.vResultProductOptionBtn
        view.setup(format, info)
        if (info.amazon.title.isNotEmpty()) {
            view.setProductAmazonData(info.amazon.symbol + info.amazon.price, info.amazon.title)
        }
        if (info.ebay.title.isNotEmpty()) {
            view.setProductEbayData(info.ebay.price.symbol + info.ebay.price.value, info.ebay.title)
        }
        if (info.walmart.title.isNotEmpty()) {
            view.setWalmartData(info.walmart.primaryOffer.offerPrice.toString(), info.walmart.title)
        }
        if (info.googlebook.title.isNotEmpty()) {
            view.setProductGoogleBookData(info.googlebook.price, info.googlebook.title)
        }
        if (info.blueSoft.productName.isNotEmpty()) {
            view.setProductBluesoftData(info.blueSoft.productName)
        }
        if (info.openfood.foodTitle.isNotEmpty()) {
            view.setOpenFoodData(info.openfood.foodTitle)
            view.setupFood(info.openfood)
        }
        view.refresh()
    }

    protected fun onOptionClick(key: String) {
        val found = barcode ?: return
        when (key) {
            ResultOptionBtnView.ADD_CONTACT -> found.contactInfo?.let { saveContact(it) }
            ResultOptionBtnView.COPY_PASSWORD -> copyToClipboard(found.wifi?.password)
            ResultOptionBtnView.ADD_EVENT -> found.calendarEvent?.let { addEvent(it) }
            ResultOptionBtnView.SEND -> send(found)
            ResultOptionBtnView.CALL -> found.phone?.number?.let { dialPhone(it) }
            ResultOptionBtnView.OPEN_LINK -> openUrl(found.url?.url ?: scanRecord.rawString)
            ResultOptionBtnView.JUMP -> openSocialApp()
            ResultOptionBtnView.GOOGLE -> openSearch("https://www.google.com/search?q=")
            ResultOptionBtnView.SHOW_INFORMATION -> showInfo()
        }
    }

    protected fun onProductOptionClick(key: String) {
        val info = productInfo
        val code = scanRecord.rawString
        when (key) {
            ResultProductOptionBtnView.AMAZON -> openUrl(
                info?.amazon?.url?.ifEmpty { null } ?: "https://www.amazon.com/s?k=" + encode(code)
            )
            ResultProductOptionBtnView.EBAY -> openUrl(
                info?.ebay?.itemAffiliateWebUrl?.ifEmpty { null } ?: "https://www.ebay.com/sch/i.html?_nkw=" + encode(code)
            )
            ResultProductOptionBtnView.WALMART -> openSearch("https://www.walmart.com/search?q=")
            ResultProductOptionBtnView.GOOGLE_SHOPPING -> openSearch("https://www.google.com/search?tbm=shop&q=")
            ResultProductOptionBtnView.GOOGLE_BOOK -> openUrl(
                info?.googlebook?.infoLink?.ifEmpty { null } ?: "https://www.google.com/search?tbm=bks&q=isbn:" + encode(code)
            )
            ResultProductOptionBtnView.OPEN_FOOD -> openUrl("https://world.openfoodfacts.org/product/" + encode(code))
            ResultProductOptionBtnView.BLUE_SOFT -> openUrl("https://cosmos.bluesoft.com.br/produtos/" + encode(code))
            ResultProductOptionBtnView.GOOGLE -> openSearch("https://www.google.com/search?q=")
            ResultProductOptionBtnView.SHARE -> shareText(code)
            ResultProductOptionBtnView.FOOD_MORE_INFO -> showInfo()
        }
    }

    /**
     * Copies the shown content: the Wi-Fi password, a link's address, otherwise the raw text.
     */
    protected fun copyContent() {
        val found = barcode
        copyToClipboard(found?.wifi?.password ?: found?.url?.url ?: scanRecord.rawString)
    }

    private fun addEvent(event: Barcode.CalendarEvent) {
        addCalendarEvent(
            event.summary ?: "",
            event.description ?: "",
            event.location ?: "",
            millisOf(event.start),
            millisOf(event.end)
        )
    }

    private fun millisOf(time: Barcode.CalendarDateTime?): Long {
        time ?: return System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.set(time.year, time.month - 1, time.day, time.hours, time.minutes, time.seconds)
        return calendar.timeInMillis
    }

    /**
     * An SMS goes to the messaging app with its text, an email to the mail apps.
     */
    private fun send(found: Barcode) {
        val sms = found.sms
        if (sms != null) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (sms.phoneNumber ?: "")))
            intent.putExtra("sms_body", sms.message)
            startActivity(intent)
            return
        }
        found.email?.address?.let { sendEmail(it) }
    }

    private fun openSocialApp() {
        val link = scanRecord.rawString
        when (format) {
            "WhatsApp" -> openWhatsApp(this, link)
            "Twitter" -> openTwitter(this, link)
            "Instagram" -> openInstagram(this, link)
            "Viber" -> openViber(this, link)
            else -> openLink(this, link, link)
        }
    }

    private fun openSearch(prefix: String) {
        openUrl(prefix + encode(scanRecord.rawString))
    }

    private fun encode(text: String): String = URLEncoder.encode(text, "UTF-8")

    /**
     * The detail screen of a looked-up product, food or book.
     */
    private fun showInfo() {
        val target = when (format) {
            FOOD -> FoodResultDetailsActivity::class.java
            BOOK -> BookResultDetailsActivity::class.java
            else -> ProductResultDetailsActivity::class.java
        }
        val intent = Intent(this, target)
        if (format == FOOD) {
            // The food screen reads the code and the row id under its own keys.
            intent.putExtra(FoodResultDetailsActivity.EXTRA_FOOD_CODE_ID, scanRecord.rawString)
            intent.putExtra(FoodResultDetailsActivity.EXTRA_SCAN_RESULT_ID, scanRecord.id)
        }
        // The book screen reads the code under its own key.
        intent.putExtra(if (format == BOOK) BookResultDetailsActivity.EXTRA_BOOK_CODE_ID else "product_code_id", scanRecord.rawString)
        intent.putExtra("scant_code_id", scanRecord.id)
        startActivity(intent)
    }

    protected fun updateNote(note: String) {
        if (scanRecord.id != 0) {
            dbViewModel.updateResultNote(scanRecord.id, note)
        }
    }

    /**
     * The step a subclass runs once the loading popup has closed; the page itself has none.
     */
    protected open fun proceedAfterLoading() {}
}
