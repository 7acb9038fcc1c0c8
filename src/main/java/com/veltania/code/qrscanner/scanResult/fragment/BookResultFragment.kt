/*
 * Shows the result of a book or product lookup for a scanned barcode. A loading view stays up
 * until product info arrives from either of two LiveData sources. Then the code/format line, price
 * range, title, cover and area text are filled in, chosen by the info's data type. After
 * onCreateView sets binding, onViewCreated shows loading, wires clicks and starts observing, in
 * that order. Observers keep scanResult and productInfo in fields that updateUi and the click
 * handlers read, and cover URLs and non-default titles are written back to the scan record.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.base.util.ImageLoader
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.scan.ScanHelper
import com.veltania.code.qrscanner.scanResult.BookResultDetailsActivity
import com.veltania.code.qrscanner.scanResult.ProductInfoSupport
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.scanResult.widget.QRPhotoDialog
import com.veltania.code.qrscanner.utils.BarcodeFormatMapper
import com.veltania.code.qrscanner.utils.FlagEmojis
import com.veltania.code.qrscanner.utils.priceRangeText
import androidx.core.os.bundleOf
import com.bribeza.base.app.AppBootstrap
import databinding.FragmentBookResultBinding
import java.util.Locale

class BookResultFragment : BaseResultFragment() {

    /**
     * Latest scan record, replaced by whichever of two observers emits last. It is null until one
     * does, so updateUi falls back to default text and the database writes are skipped.
     */
    private var scanResult: ScanResult? = null
    private val dbViewModel by activityViewModels<DBViewModel>()
    private lateinit var binding: FragmentBookResultBinding
    /**
     * Starts as an empty response and is replaced on each emission; isDataValid, and so
     * openDetails, classify whatever is stored here.
     */
    private var productInfo = ProductInfoResponse()
    /**
     * Cover URL last given to loadCover, after any scheme upgrade. Empty means no remote cover has
     * been loaded, which loadDefaultIfEmpty and the photo dialog check.
     */
    private var currentUrl = ""


    /**
     * Product info can come from the activity-shared DBViewModel or from the base class's
     * viewModel. Both paths store it and redraw, but only the second skips null. Observers use
     * viewLifecycleOwner so they stop with the view.
     */
    override fun observeResult() {
        dbViewModel.getText().observe(viewLifecycleOwner) { code ->
            checkNote(code)
        }
        dbViewModel.scanResultLiveData.observe(viewLifecycleOwner) { scan ->
            scanResult = scan
        }
        // The just-inserted record competes with scanResultLiveData; the later emission wins.
        dbViewModel.getInsertedResultLiveData().observe(viewLifecycleOwner) { scan ->
            scanResult = scan
        }
        dbViewModel.productInfoLiveData.observe(viewLifecycleOwner) { data ->
            productInfo = data
            updateUi(data)
        }
        viewModel.getProductInfo().observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            productInfo = it
            updateUi(productInfo)
        }
    }

    private fun showLoading() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.loadingAnimation.playAnimation()
    }

    private fun bindClicks() {
        binding.detailLayout.setOnClickListener {
            openDetails()
        }
        binding.ivCover.setOnClickListener { showResultDialog() }
    }

    /**
     * The dialog gets the current cover URL plus a flag that is true when no cover URL is set,
     * e.g. after only fallback bitmaps were shown.
     */
    private fun showResultDialog() {
        activity?.let { act ->
            val dialog = QRPhotoDialog.newInstance(
                currentUrl,
                currentUrl.isBlank()
            )
            dialog.show(
                act.supportFragmentManager,
                null
            )
        }
    }

    /**
     * Acts only while no cover URL has been loaded in any update so far. A URL from an earlier
     * update keeps currentUrl non-empty, so the old cover stays.
     */
    private fun loadDefaultIfEmpty() {
        if (currentUrl.isEmpty()) {
            setFallbackBitmap()
        }
    }

    /**
     * The when switch reads the parameter, but the branches read the field. Both observers assign
     * the field to the same object before calling, so they match.
     */
    private fun updateUi(productInfo: ProductInfoResponse) {
        binding.loadingLayout.visibility = View.GONE
        binding.detailLayout.visibility = View.VISIBLE

        checkNote(scanResult?.note ?: "")

        if (isDataValid()) {
            binding.viewDetails.visibility = View.VISIBLE
        }
        // Prefers the scanned raw string over the looked-up code. With no scan record the format
        // defaults to 256, so the text becomes the info's code, ", ", then that value's display
        // name.
        if (this.productInfo.code.isNotEmpty()) {
            binding.tvCodeType.visibility = View.VISIBLE
            binding.tvCodeType.text = (scanResult?.rawString ?: this.productInfo.code) + ", " +
                    BarcodeFormatMapper.toDisplayName(scanResult?.barcodeType ?: 256)
        }

        binding.tvSummary.text = this.productInfo.priceRangeText()

        // Each source branch takes title and image from its own sub-object and uses the fallback
        // bitmap when the image is empty. Area text is derived from the raw string, or from the
        // unknown-area string when there is no record.
        when (productInfo.dataType) {
            ProductInfoSupport.DataType.CUSTOM -> {
                binding.tvTitle.text = this.productInfo.custom.productName
                if (this.productInfo.custom.image.isNotEmpty()) {
                    loadCover(this.productInfo.custom.image, binding.ivCover)
                } else {
                    setFallbackBitmap()
                }

                binding.tvInfo.text = FlagEmojis.replaceNamesWithEmoji(
                    ScanHelper.findAreaName(
                        context,
                        scanResult?.rawString ?: getString(
                            com.veltania.qr.code.scanner.reader.R.string.unknow_area
                        ),
                        true
                    )
                )

                // Repeats the fallback only if no cover URL has ever been set.
                loadDefaultIfEmpty()
            }

            ProductInfoSupport.DataType.AMAZON -> {
                binding.tvTitle.text = this.productInfo.amazon.title

                if (this.productInfo.amazon.imageUrl.isNotEmpty()) {
                    loadCover(this.productInfo.amazon.imageUrl, binding.ivCover)
                } else {
                    setFallbackBitmap()
                }
                binding.tvInfo.text = FlagEmojis.replaceNamesWithEmoji(
                    ScanHelper.findAreaName(
                        context,
                        scanResult?.rawString ?: getString(
                            com.veltania.qr.code.scanner.reader.R.string.unknow_area
                        ),
                        true
                    )
                )

                loadDefaultIfEmpty()
            }

            ProductInfoSupport.DataType.EBAY -> {
                binding.tvTitle.text = this.productInfo.ebay.title

                if (this.productInfo.ebay.image.imageUrl.isNullOrEmpty().not()) {
                    loadCover(this.productInfo.ebay.image.imageUrl!!, binding.ivCover)
                } else {
                    setFallbackBitmap()
                }
                binding.tvInfo.text = FlagEmojis.replaceNamesWithEmoji(
                    ScanHelper.findAreaName(
                        context,
                        scanResult?.rawString ?: getString(com.veltania.qr.code.scanner.reader.R.string.unknow_area),
                        true
                    )
                )
            }

            ProductInfoSupport.DataType.GOOGLEBOOK -> {
                binding.tvTitle.text = this.productInfo.googlebook.title
                if (this.productInfo.googlebook.thumbnail.isNotEmpty()) {
                    loadCover(this.productInfo.googlebook.thumbnail, binding.ivCover)
                } else {
                    setFallbackBitmap()
                }
                binding.tvInfo.text = FlagEmojis.replaceNamesWithEmoji(
                    ScanHelper.findAreaName(
                        context,
                        scanResult?.rawString ?: getString(com.veltania.qr.code.scanner.reader.R.string.unknow_area),
                        true
                    )
                )
            }

            ProductInfoSupport.DataType.BLUESOFT -> {
                binding.tvTitle.text = this.productInfo.blueSoft.productName
                if (this.productInfo.blueSoft.productImg.isNotEmpty()) {
                    loadCover(this.productInfo.blueSoft.productImg, binding.ivCover)
                } else {
                    setFallbackBitmap()
                }
                binding.tvInfo.text = FlagEmojis.replaceNamesWithEmoji(
                    ScanHelper.findAreaName(
                        context,
                        scanResult?.rawString ?: getString(com.veltania.qr.code.scanner.reader.R.string.unknow_area),
                        true
                    )
                )
            }

            ProductInfoSupport.DataType.GOOGLE -> {
                binding.tvTitle.text = this.productInfo.google.productName
                if (this.productInfo.google.image.isNotEmpty()) {
                    loadCover(this.productInfo.google.image, binding.ivCover)
                } else {
                    setFallbackBitmap()
                }
                binding.tvInfo.text = FlagEmojis.replaceNamesWithEmoji(
                    ScanHelper.findAreaName(
                        context,
                        scanResult?.rawString ?: getString(com.veltania.qr.code.scanner.reader.R.string.unknow_area),
                        true
                    )
                )
            }

            // No title is set here, so tvTitle keeps its previous or layout text.
            ProductInfoSupport.DataType.EMPTY -> {
                loadDefaultIfEmpty()
            }

            else -> {
                // Unmatched data types hide the rating with INVISIBLE, so its layout space is
                // kept.
                setFallbackBitmap()
                binding.ratingView.visibility = View.INVISIBLE
            }

        }

        // A title other than the default book string means some source supplied a name. It is
        // saved to the record, and when data_from is 1 a show_result_info event is logged. The
        // event's source is -1 only when the fragment has no arguments.
        if (binding.tvTitle.text.toString() != getString(com.veltania.qr.code.scanner.reader.R.string.result_activity_book)) {
            logClick(binding.tvTitle.text.toString())
            if (arguments?.getInt("data_from") == 1) {
                val source = arguments?.getInt("source") ?: -1
                EventReporter.logEvent(
                    requireContext(),
                    "show_result_info",
                    bundleOf("source" to source)
                )
            }
        }
    }

    /**
     * Some source found the book.
     */
    private fun isDataValid() =
        ProductInfoSupport.classify(productInfo) != ProductInfoSupport.DataType.EMPTY

    /**
     * Stores the shown title as the record's product name; does nothing without a record.
     */
    private fun logClick(title: String) {
        scanResult?.let {
            dbViewModel.updateResultProductName(it.id, title)
        }
    }

    /**
     * Stores the cover URL as the record's thumbnail; does nothing without a record.
     */
    private fun updateScanRecord(url: String) {
        scanResult?.let {
            dbViewModel.updateResultThumbnail(it.id, url)
        }
    }

    /**
     * Opens details only when some source classified the info as non-empty. It passes the raw
     * string and record id, either possibly null, under these extra keys, then shows the
     * details-page ad scene.
     */
    private fun openDetails() {
        if (isDataValid()) {
            activity?.let { act ->
                val intent = Intent(act, BookResultDetailsActivity::class.java)
                intent.putExtra("book_code_id", scanResult?.rawString)
                intent.putExtra(
                    "scant_code_id",
                    scanResult?.id
                )
                act.startActivity(intent)

                AdShowManager.showAd(
                    act, "ad_scenes_result_open_page_book_details"
                )
            }
        }
    }

    // The note currently has no effect on the layout.
    private fun checkNote(note: String) {
        if (note.isEmpty()) {
        } else {
        }
    }

    private fun loadCover(url: String, ivCover: ImageView) {
        var cover = url
        if (cover.lowercase(Locale.getDefault()).startsWith("http")) {
            if (!cover.lowercase(Locale.getDefault()).startsWith("https")) {
                // Only the scheme is upgraded, not later occurrences of "http" in the URL.
                cover = "https" + cover.substring(4)
            }
        }
        // The URL is recorded for the dialog and written to the scan record before the image
        // loads, even if loading later fails.
        this.currentUrl = cover
        updateScanRecord(cover)
        ImageLoader.loadUrlWithOptions(
            AppBootstrap.appContext,
            ivCover,
            cover,
            10,
            false,
            false,
            false,
            false
        )
    }

    private fun setFallbackBitmap() {
        // Uses the base viewModel's current bitmap value. If none is set yet, the cover is left
        // unchanged.
        val quotient = viewModel.getBitmap().value
        quotient?.let {
            binding.ivCover.setImageBitmap(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding must be assigned here, because every later method dereferences the lateinit
        // field.
        binding = FragmentBookResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading animation runs until the first updateUi hides it; if no info ever arrives it
        // stays visible.
        showLoading()

        bindClicks()

        observeResult()
    }

    companion object {
        /**
         * source and data_from are read back in updateUi for event logging.
         */
        fun newInstance(source: Int, dataFrom: Int): BookResultFragment {
            val args = Bundle()
            args.putInt("source", source)
            args.putInt("data_from", dataFrom)
            val fragment = BookResultFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
