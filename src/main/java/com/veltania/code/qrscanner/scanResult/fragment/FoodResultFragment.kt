/*
 * Shows the product found for a scanned barcode and keeps the stored scan record in step with it.
 * Scan and product data arrive through LiveData observers on the shared DBViewModel and the base
 * class's viewModel. Each product delivery rebuilds the view through updateViews, which picks the
 * first usable source among openfood, amazon, ebay and custom. It then writes the shown image URL
 * and title back to the scan's database row. Click handlers read the same productInfo, scanResult
 * and photoUrl fields to open the nutrition summary or the photo dialog, so onCreateView must
 * inflate binding before any of them run.
 */
package com.veltania.code.qrscanner.scanResult.fragment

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
import com.veltania.code.qrscanner.scanResult.NutritionSummaryActivity
import com.veltania.code.qrscanner.scanResult.ProductInfoSupport
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.scanResult.widget.QRPhotoDialog
import com.veltania.code.qrscanner.utils.BarcodeFormatMapper
import com.veltania.code.qrscanner.utils.FlagEmojis
import com.veltania.qr.code.scanner.reader.R
import androidx.core.os.bundleOf
import com.bribeza.base.app.AppBootstrap
import databinding.FragmentFoodResultBinding
import java.util.Locale

class FoodResultFragment : BaseResultFragment() {
    private val dbViewModel: DBViewModel by activityViewModels()
    private lateinit var binding: FragmentFoodResultBinding
    /**
     * Stays null until an observer delivers a result; while null, recordCode and recordTitle write
     * nothing and the code line shows "null".
     */
    private var scanResult: ScanResult? = null
    /**
     * Holds a non-null default so updateViews and isDataValid can read it before any product info
     * arrives.
     */
    private var productInfo: ProductInfoResponse = ProductInfoResponse()
    /**
     * Holds the last URL passed to loadImage, after the https upgrade; it stays empty until then.
     */
    private var photoUrl: String = ""
    private var openFoodCode: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentFoodResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeResult()
    }

    /**
     * Each field has two feeding sources, and whichever emits last wins.
     */
    override fun observeResult() {
        dbViewModel.scanResultLiveData.observe(viewLifecycleOwner) { result ->
            scanResult = result
        }
        dbViewModel.getInsertedResultLiveData().observe(viewLifecycleOwner) { result ->
            scanResult = result
        }
        dbViewModel.productInfoLiveData
            .observe(viewLifecycleOwner) { productInfoResponse ->
                productInfo = productInfoResponse
                openFoodCode = productInfo.openfood.code
                updateViews()
            }
        // Only this source skips null responses, which keeps the previously shown product.
        viewModel.getProductInfo()
            .observe(viewLifecycleOwner) { productInfoResponse ->
                productInfoResponse ?: return@observe
                productInfo = productInfoResponse
                openFoodCode = productInfo.openfood.code
                updateViews()
            }
    }

    private fun updateViews() {
        // The loading layout is hidden on every delivery, even when no source has data.
        binding.layoutLoading.visibility = View.GONE
        binding.layoutFoodResult.visibility = View.VISIBLE
        // Nothing here hides the button again, so once shown it stays for the life of the view.
        if (isDataValid()) {
            binding.btnNutritionDetails.visibility = View.VISIBLE
        }
        binding.tvNutritionSummary.text =
            ScanHelper.formatFoodInfo(productInfo.openfood)
        // The code line pairs the raw scanned text with a format name, and passes 256 to the
        // mapper when the scan result or its type is null.
        if (productInfo.code.isNotEmpty()) {
            binding.tvFoodCode.visibility = View.VISIBLE
            binding.tvFoodCode.text =
                "${scanResult?.rawString}, ${BarcodeFormatMapper.toDisplayName(scanResult?.barcodeType ?: 256)}"
        }
        val amazonInfo = productInfo.amazon
        val ebayInfo = productInfo.ebay
        val customInfo = productInfo.custom
        val openfoodInfo = productInfo.openfood
        // Sources are tried in this order, and each needs both a non-empty title and a non-empty
        // image URL; a URL of only spaces passes this test but then falls to the placeholder
        // image.
        if (openfoodInfo.foodTitle.isNotEmpty() && openfoodInfo.imageUrl.isNotEmpty()) {
            binding.tvFoodTitle.text = openfoodInfo.foodTitle
            if (!openfoodInfo.imageUrl.isBlank()) {
                loadImage(openfoodInfo.imageUrl, binding.ivFoodResult)
            } else {
                loadPlaceholderImage()
            }
            binding.tvFoodDetails.text =
                FlagEmojis.replaceNamesWithEmoji(
                    openfoodInfo.countries
                )
        } else if (amazonInfo.title.isNotEmpty() && amazonInfo.imageUrl.isNotEmpty()) {
            binding.tvFoodTitle.text = amazonInfo.title
            if (!amazonInfo.imageUrl.isBlank()) {
                loadImage(amazonInfo.imageUrl, binding.ivFoodResult)
            } else {
                loadPlaceholderImage()
            }
            // Amazon and custom products get details from findAreaName on the raw scan text, or on
            // the unknown-area string when there is no scan result.
            binding.tvFoodDetails.text =
                FlagEmojis.replaceNamesWithEmoji(
                    ScanHelper.findAreaName(
                        context, scanResult?.rawString ?: getString(
                            R.string.unknow_area
                        ), false
                    )
                )
        } else if (ebayInfo.title.isNotEmpty() && ebayInfo.image.imageUrl?.isNotEmpty() == true) {
            binding.tvFoodTitle.text = ebayInfo.title
            // The eBay image URL is nullable, so the value is null-checked before the forced
            // unwrap.
            if (ebayInfo.image.imageUrl?.isBlank() == false && ebayInfo.image.imageUrl != null) {
                loadImage(ebayInfo.image.imageUrl!!, binding.ivFoodResult)
            } else {
                loadPlaceholderImage()
            }
            binding.tvFoodDetails.text =
                getString(R.string.result_food_result_details_manufacturer) + ebayInfo.manufacturer
        } else if (customInfo.productName.isNotEmpty() && customInfo.image.isNotEmpty()) {
            binding.tvFoodTitle.text = customInfo.productName
            if (customInfo.image.isNotEmpty()) {
                loadImage(customInfo.image, binding.ivFoodResult)
            } else {
                loadPlaceholderImage()
            }
            binding.tvFoodDetails.text =
                FlagEmojis.replaceNamesWithEmoji(
                    ScanHelper.findAreaName(
                        context, scanResult?.rawString ?: getString(
                            R.string.unknow_area
                        ), false
                    )
                )
        } else {
            // This is the fallback when no source qualifies; a null bitmap leaves the image view
            // empty.
            binding.tvFoodTitle.text = getString(R.string.result_activity_food)
            binding.ivFoodResult.setImageBitmap(
                viewModel.getBitmap().value
            )
            binding.tvFoodDetails.text = ""
        }
        // A title differing from the generic food string counts as a found product. Only then is
        // it saved and the event logged, so a product whose real title equals that string is
        // treated as not found.
        if (binding.tvFoodTitle.text.toString() != getString(R.string.result_activity_food)) {
            recordTitle(binding.tvFoodTitle.text.toString())
            // getInt returns 0 for a missing key, so the event fires only when newInstance was
            // given fromWhere 1; -1 is used only when arguments is null.
            if (arguments?.getInt("data_from") == 1) {
                EventReporter.logEvent(
                    requireContext(), "show_result_info", bundleOf(
                        "source" to (arguments?.getInt("source") ?: -1)
                    )
                )
            }
        }
    }

    /**
     * Some source found the product.
     */
    private fun isDataValid() =
        ProductInfoSupport.classify(productInfo) != ProductInfoSupport.DataType.EMPTY

    /**
     * The card and the button both open the summary, which only acts while isDataValid holds.
     */
    private fun setupClickListeners() {
        binding.layoutFoodResult.setOnClickListener {
            openNutritionSummary()
        }
        binding.btnNutritionDetails.setOnClickListener {
            openNutritionSummary()
        }
        binding.ivFoodResult.setOnClickListener {
            showPhotoDialog()
        }
    }

    private fun loadPlaceholderImage() {
        // A null bitmap leaves whatever image is already shown.
        viewModel.getBitmap().value?.let { binding.ivFoodResult.setImageBitmap(it) }
    }

    private fun openNutritionSummary() {
        if (isDataValid()) {
            activity?.let {
                // The summary gets the same format name as the code line, including the 256
                // fallback.
                NutritionSummaryActivity.start(
                    requireActivity(), productInfo,
                    BarcodeFormatMapper.toDisplayName(scanResult?.barcodeType ?: 256),
                    "foodDetail"
                )
                // The ad is requested after the summary activity has been started.
                AdShowManager.showAd(it, "ad_scenes_result_open_page_food_details")
            }
        }
    }

    private fun recordCode(code: String) {
        // Stores the image URL as the row's thumbnail, keyed by the scan's id.
        scanResult?.let {
            dbViewModel.updateResultThumbnail(it.id, code)
        }
    }

    private fun recordTitle(title: String) {
        scanResult?.let {
            dbViewModel.updateResultProductName(it.id, title)
        }
    }

    private fun loadImage(url: String, imageView: ImageView) {
        var imageUrl = url
        // Upgrade plain http image links to https
        if (imageUrl.lowercase(Locale.getDefault()).startsWith("http")) {
            if (!imageUrl.lowercase(Locale.getDefault()).startsWith("https")) {
                imageUrl = "https" + imageUrl.substring(4)
            }
        }
        // Both the photo dialog and the database get the upgraded URL, and each call writes the
        // thumbnail again.
        photoUrl = imageUrl
        recordCode(imageUrl)
        ImageLoader.loadUrlWithOptions(
            AppBootstrap.appContext,
            imageView,
            imageUrl,
            10,
            false,
            false,
            false,
            false
        )
    }

    private fun showPhotoDialog() {
        activity?.let {
            // The flag is true when no image URL has been loaded yet.
            QRPhotoDialog.newInstance(
                photoUrl, photoUrl.isBlank()
            ).show(it.supportFragmentManager, null)
        }
    }

    companion object {
        fun newInstance(source: Int, fromWhere: Int): FoodResultFragment {
            // updateViews reads these keys back to decide on and fill the "show_result_info"
            // event.
            val args = Bundle().apply {
                putInt("source", source)
                putInt("data_from", fromWhere)
            }
            return FoodResultFragment().apply {
                arguments = args
            }
        }
    }
}
