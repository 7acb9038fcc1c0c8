/*
 * Shows the product found for a scanned barcode and keeps the stored scan record in step with it.
 * Observers in observeResult copy the scan row and the product lookup into fields, and each
 * product update re-renders through updateUi. updateUi picks the title, cover and area line for
 * whichever source answered. Loading a cover or naming the product also writes the thumbnail link
 * or name back to the database, but only once a scan row has arrived. Taps open a photo dialog or,
 * for a found product, a details screen.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import binding.FragmentProductResultBinding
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
import com.veltania.code.qrscanner.scanResult.ProductInfoSupport
import com.veltania.code.qrscanner.scanResult.ProductInfoSupport.DataType
import com.veltania.code.qrscanner.scanResult.ProductResultDetailsActivity
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.scanResult.widget.QRPhotoDialog
import com.veltania.code.qrscanner.utils.BarcodeFormatMapper
import com.veltania.code.qrscanner.utils.FlagEmojis
import com.veltania.code.qrscanner.utils.priceRangeText
import com.veltania.qr.code.scanner.reader.R
import androidx.core.os.bundleOf
import com.bribeza.base.app.AppBootstrap
import java.util.Locale

class ProductResultFragment : BaseResultFragment() {

    companion object {
        const val RESULT_TYPE = "5"
        /**
         * Both values are read back from arguments in updateUi, where "source" goes into the
         * analytics event and "data_from" decides whether that event is sent.
         */
        fun newInstance(source: Int, dataFrom: Int): ProductResultFragment {
            val args = Bundle().apply {
                putInt("source", source)
                putInt("data_from", dataFrom)
            }
            return ProductResultFragment().apply { arguments = args }
        }
    }

    /**
     * Set in onCreateView, so no method that touches the views may run before the view exists.
     */
    private lateinit var binding: FragmentProductResultBinding

        override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProductResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val dbViewModel: DBViewModel by activityViewModels()

    /**
     * Starts empty so updateUi and isDataValid can run before any lookup result arrives.
     */
    private var productInfo: ProductInfoResponse = ProductInfoResponse()

    /**
     * Stays null until one of the two scan observers fires, and while it is null the database
     * writes in linkInteraction and recordLookup do nothing.
     */
    private var scanResult: ScanResult? = null
    /**
     * Last cover URL passed to loadCover, used by the photo dialog, and stays "" while only the
     * default cover has been shown.
     */
    private var currentUrl = ""

            override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before observers, so they exist before any LiveData delivers its
        // current value and triggers updateUi.
        setupClicks()
        observeResult()
    }

    /**
     * Product data can come from either the database LiveData or the inherited view model, and
     * each delivery replaces productInfo and redraws, so the latest emission from either source
     * wins.
     */
    override fun observeResult() {
        dbViewModel.getText().observe(viewLifecycleOwner) { note ->
            checkNote(note)
        }

        // The scan row may come from a stored result or from a fresh insert, and updateUi reads it
        // when rendering the content line, area and database writes.
        dbViewModel.scanResultLiveData.observe(viewLifecycleOwner) {
            scanResult = it
        }

        dbViewModel.getInsertedResultLiveData().observe(viewLifecycleOwner) {
            scanResult = it
        }

        dbViewModel.productInfoLiveData.observe(viewLifecycleOwner) {
            productInfo = it
            updateUi()
        }

        // A null product from this source is ignored, so it never clears data already shown.
        viewModel.getProductInfo().observe(viewLifecycleOwner) { it?.let {
                productInfo = it
                updateUi()
            } }
    }

    private fun checkNote(note: String) {
        if (note.isNotEmpty()) {

        } else {

        }
    }

    private fun setupClicks() {
        binding.clProductInfo.setOnClickListener {
            openDetails()
        }
        // A tap on the cover opens the photo dialog whether a real cover or the default bitmap is
        // showing.
        binding.ivCover.setOnClickListener { showPhotoDialog() }
    }

    private fun showPhotoDialog() {
        activity?.let {
            // The second argument is true when no cover URL has been loaded yet.
            QRPhotoDialog.newInstance(
                currentUrl, currentUrl.isBlank()
            ).show(it.supportFragmentManager, null)
        }
    }

    private fun updateUi() {
        // Every product update swaps the loading placeholder for the info panel, even when the
        // lookup found nothing.
        binding.clLoadingPlaceholder.visibility = View.GONE
        binding.clProductInfo.visibility = View.VISIBLE
        checkNote(scanResult?.note ?: "")
        if (isDataValid()) {
            binding.ivResultMore.visibility = View.VISIBLE
        }
        if (productInfo.code.isNotEmpty()) {
            binding.tvResultContent.visibility = View.VISIBLE
            // Prefers the scanned raw text over the product code, and uses format value 256 when
            // no scan row has arrived yet.
            binding.tvResultContent.text =
                (scanResult?.rawString ?: productInfo.code) + ", " + BarcodeFormatMapper.toDisplayName(scanResult?.barcodeType ?: 256)
        }
        binding.price.text = productInfo.priceRangeText()
        // Each source keeps its title and image under different fields, and any source without an
        // image URL falls back to the default cover.
        when (productInfo.dataType) {
            ProductInfoSupport.DataType.CUSTOM -> {
                binding.tvTitle.text = productInfo.custom.productName
                if (!productInfo.custom.image.isNullOrEmpty()) {
                    loadCover(productInfo.custom.image, binding.ivCover)
                } else {
                    showDefaultCover()
                }
                binding.ivArea.visibility = View.VISIBLE
                // The area name is derived from the raw scan text, or from the unknown-area string
                // when there is no scan row.
                binding.tvResultArea.text =
                    FlagEmojis.replaceNamesWithEmoji(
                        ScanHelper.findAreaName(
                            context,
                            scanResult?.rawString ?: getString(R.string.unknow_area),
                            false
                        )
                    )
            }

            DataType.AMAZON -> {
                binding.tvTitle.text = productInfo.amazon.title
                if (!productInfo.amazon.imageUrl.isNullOrEmpty()) {
                    loadCover(productInfo.amazon.imageUrl, binding.ivCover)
                } else {
                    showDefaultCover()
                }
                binding.ivArea.visibility = View.VISIBLE
                binding.tvResultArea.text =
                    FlagEmojis.replaceNamesWithEmoji(
                        ScanHelper.findAreaName(
                            context,
                            scanResult?.rawString ?: getString(R.string.unknow_area),
                            false
                        )
                    )
            }

            DataType.EBAY -> {
                binding.tvTitle.text = productInfo.ebay.title
                val imageUrl = productInfo.ebay.image.imageUrl
                if (!imageUrl.isNullOrEmpty()) {
                    loadCover(imageUrl, binding.ivCover)
                } else {
                    showDefaultCover()
                }
                // For eBay the area line is replaced by the manufacturer, with the unknown text
                // when none is given, and the flag icon is hidden in both cases.
                if (productInfo.ebay.manufacturer.isNotEmpty()) {
                    binding.ivArea.visibility = View.GONE
                    binding.tvResultArea.text =
                        getString(R.string.result_food_result_details_manufacturer) + ": " + productInfo.ebay.manufacturer
                } else {
                    binding.ivArea.visibility = View.GONE
                    binding.tvResultArea.text =
                        getString(R.string.result_food_result_details_manufacturer) + ": " + getString(R.string.result_book_result_unknown)
                }
            }

            DataType.BLUESOFT -> {
                binding.tvTitle.text = productInfo.blueSoft.productName
                if (!productInfo.blueSoft.productImg.isNullOrEmpty()) {
                    loadCover(productInfo.blueSoft.productImg, binding.ivCover)
                } else {
                    showDefaultCover()
                }
                binding.ivArea.visibility = View.GONE
                binding.tvResultArea.text =
                    FlagEmojis.replaceNamesWithEmoji(
                        ScanHelper.findAreaName(
                            context,
                            scanResult?.rawString ?: getString(R.string.unknow_area),
                            false
                        )
                    )
            }

            DataType.GOOGLE -> {
                binding.tvTitle.text = productInfo.google.productName
                if (!productInfo.google.image.isNullOrEmpty()) {
                    loadCover(productInfo.google.image, binding.ivCover)
                } else {
                    showDefaultCover()
                }
                binding.ivArea.visibility = View.GONE
                binding.tvResultArea.text =
                    FlagEmojis.replaceNamesWithEmoji(
                        ScanHelper.findAreaName(
                            context,
                            scanResult?.rawString ?: getString(R.string.unknow_area),
                            false
                        )
                    )
            }

            // The title is not set here, so it keeps whatever text the view already had.
            DataType.EMPTY -> {
                showDefaultCover()
                binding.ivArea.visibility = View.VISIBLE
                binding.tvResultArea.text =
                    FlagEmojis.replaceNamesWithEmoji(
                        ScanHelper.findAreaName(
                            context,
                            scanResult?.rawString ?: getString(R.string.unknow_area),
                            false
                        )
                    )
            }

            else -> {
                showDefaultCover()
            }
        }
        // A title equal to the generic product string counts as no product, and then no name is
        // stored and no event is logged.
        if (binding.tvTitle.text.toString() != getString(R.string.result_activity_product)) {
            recordLookup(binding.tvTitle.text.toString())
            arguments?.getInt("data_from")?.also {
                // Only a value of 1 logs the event, and the source value falls back to -1 when
                // arguments is null.
                if (it == 1) {
                    EventReporter.logEvent(
                        requireContext(), "show_result_info", bundleOf(
                            "source" to (arguments?.getInt("source") ?: -1)))
                }
            }
        }
    }

    private fun openDetails() {
        // Does nothing unless a source found the product.
        if (isDataValid()) {
            activity?.also { activity ->
                val intent = Intent(activity, ProductResultDetailsActivity::class.java)
                // The details screen gets the raw code and the scan row id, and both are null when
                // no scan row has arrived.
                intent.putExtra("product_code_id", scanResult?.rawString)
                intent.putExtra("scant_code_id", scanResult?.id)
                activity.startActivity(intent)
                // The ad is requested after the details activity has been started.
                AdShowManager.showAd(activity, "ad_scenes_result_open_page_product_details")
            }
        }
    }

    private fun loadCover(url: String, view: ImageView) {
        var targetUrl = url
        // Upgrade plain http image links to https
        if (targetUrl.lowercase(Locale.getDefault()).startsWith("http") && !targetUrl.lowercase(Locale.getDefault()).startsWith("https")) {
            targetUrl = "https" + url.substring(4)
        }
        currentUrl = targetUrl
        // The upgraded URL is stored as the scan row's thumbnail before the image is loaded.
        linkInteraction(targetUrl)
        ImageLoader.loadUrlWithOptions(
            AppBootstrap.appContext,
            view,
            targetUrl,
            10,
            false,
            false,
            false,
            false
        )
    }

    private fun linkInteraction(link: String) {
        // Uses the scan row id to point the stored thumbnail at the loaded cover link.
        scanResult?.also { result ->
            dbViewModel.updateResultThumbnail(result.id, link)
        }
    }

    /**
     * Some source found the product.
     */
    private fun isDataValid() = ProductInfoSupport.classify(productInfo) != DataType.EMPTY

    private fun showDefaultCover() {
        // Reads only the bitmap's current value, so if none is set the cover view keeps its
        // previous image.
        viewModel.getBitmap().value
            ?.also {
                binding.ivCover.setImageBitmap(it)
            }
    }

    private fun recordLookup(productName: String) {
        // Stores the displayed title as the scan row's product name, so it is written again on
        // each redraw that has a real title.
        scanResult?.also { result ->
            dbViewModel.updateResultProductName(result.id, productName)
        }
    }
}
