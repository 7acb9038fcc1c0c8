/*
 * Shows the details of one scanned product. It reads a product code and a scan record id from the
 * launching intent and asks DBViewModel for the product info and the stored scan record. Two
 * LiveData observers fill a title, an image and a list of name/value rows. Both observers write
 * into the shared detailItems list: the product observer builds the adapter over it, and the scan
 * observer only refreshes an adapter that already exists. A banner ad shows unless the user is
 * VIP, and an exit ad is requested on back press.
 */
package com.veltania.code.qrscanner.scanResult

import databinding.ActivityProductResultDetailsBinding
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.base.util.ImageLoader
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scanResult.adapter.BookDetailAdapter
import com.veltania.code.qrscanner.scanResult.bean.ProductDetailInfoBean
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.google.android.gms.ads.AdView
import com.bribeza.base.app.AppBootstrap
import java.util.ArrayList
import java.util.Locale

class ProductResultDetailsActivity : ToolbarCommonActivity() {
    private lateinit var binding: ActivityProductResultDetailsBinding

    /**
     * Filled by both observers. eBay aspect rows come from the product observer, and the bar code
     * and note rows come from the scan observer, so the row order depends on which LiveData
     * delivers first.
     */
    private val detailItems = ArrayList<ProductDetailInfoBean>()

    /**
     * Becomes null when the intent lacks the extra, and loadProductInfo then issues no query at
     * all.
     */
    private var productCode: String? = ""
    /**
     * Defaults to 0 when the intent lacks the extra.
     */
    private var scanCodeId: Int = 0
    private val dbViewModel: DBViewModel by viewModels()

    companion object {
        const val EXTRA_PRODUCT_CODE_ID = "product_code_id"
        const val EXTRA_SCAN_CODE_ID = "scant_code_id"
    }

    private fun setupTitle() {
        title = getString(com.veltania.qr.code.scanner.reader.R.string.result_food_result_details_more)
    }

    private fun loadProductImage(url: String, imageView: ImageView) {
        // Plain http image links are upgraded to https
        val imageUrl =
            if (!url.lowercase(Locale.getDefault()).startsWith("http") || url.lowercase(Locale.getDefault()).startsWith("https")) {
                url
            } else {
                "https" + url.substring(4)
            }

        ImageLoader.loadUrlWithOptions(
            AppBootstrap.appContext, imageView, imageUrl, 10, false, false, false, false
        )
    }

    private fun loadProductInfo() {
        // The scan record lookup is gated on productCode too, so without a code neither bar code
        // nor note rows appear.
        productCode?.let { code ->
            dbViewModel.queryFoodProductInfoByCode(code)
            dbViewModel.getResultById(scanCodeId)
        }
    }

    private fun showProductInfo(productInfoResponse: ProductInfoResponse) {
        // Each known type sets the name and loads an image only for a non-empty URL. Only EBAY
        // adds rows here. An unmatched type sets nothing, but the adapter below is still built.
        when (productInfoResponse.dataType) {
            ProductInfoSupport.DataType.CUSTOM -> {
                binding.tvProductResultDetailsName.text = productInfoResponse.custom.productName
                if (productInfoResponse.custom.image.isNotEmpty()) {
                    loadProductImage(productInfoResponse.custom.image, binding.ivProductResultDetailsIcon)
                }
            }
            ProductInfoSupport.DataType.AMAZON -> {
                binding.tvProductResultDetailsName.text = productInfoResponse.amazon.title
                if (productInfoResponse.amazon.imageUrl.isNotEmpty()) {
                    loadProductImage(productInfoResponse.amazon.imageUrl, binding.ivProductResultDetailsIcon)
                }
            }
            ProductInfoSupport.DataType.EBAY -> {
                binding.tvProductResultDetailsName.text = productInfoResponse.ebay.title
                val imageUrl = productInfoResponse.ebay.image.imageUrl
                // The eBay image URL is nullable, unlike the other sources, hence isNullOrEmpty.
                if (!imageUrl.isNullOrEmpty()) {
                    loadProductImage(imageUrl.toString(), binding.ivProductResultDetailsIcon)
                }
                for (aspects in productInfoResponse.ebay.localizedAspects) {
                    detailItems.add(ProductDetailInfoBean(aspects.name, aspects.value))
                }
            }
            ProductInfoSupport.DataType.BLUESOFT -> {
                binding.tvProductResultDetailsName.text = productInfoResponse.blueSoft.productName
                if (productInfoResponse.blueSoft.productImg.isNotEmpty()) {
                    loadProductImage(productInfoResponse.blueSoft.productImg, binding.ivProductResultDetailsIcon)
                }
            }

            ProductInfoSupport.DataType.GOOGLE ->{
                binding.tvProductResultDetailsName.text = productInfoResponse.google.productName
                if (productInfoResponse.google.image.isNotEmpty()) {
                    loadProductImage(productInfoResponse.google.image, binding.ivProductResultDetailsIcon)
                }
            }

            else -> {

            }
        }

        // Set up the adapter
        binding.rvProductResultDetails.apply {
            // The adapter is created here, on product info arrival, and is bound to detailItems
            // with whatever rows exist at that point.
            layoutManager = LinearLayoutManager(this@ProductResultDetailsActivity)
            adapter = BookDetailAdapter(context).apply {
                data = detailItems
            }
        }
    }

    private fun observeViewModel() {
        dbViewModel.productInfoLiveData.observe(this) { productInfoResponse ->
            showProductInfo(productInfoResponse)
        }

        // This observer appends the bar code and note rows to detailItems and refreshes the list
        // if the product info has already built its adapter.
        dbViewModel.scanResultLiveData.observe(this) { writeLog ->
            detailItems.add(ProductDetailInfoBean(getString(com.veltania.qr.code.scanner.reader.R.string.result_book_details_bar_code), writeLog.rawString))
            // The bar code row is always added, but the note row only when a note exists.
            if (writeLog.note.isNotEmpty()) {
                detailItems.add(ProductDetailInfoBean(getString(com.veltania.qr.code.scanner.reader.R.string.result_food_details_note), writeLog.note))
            }
            // The safe call matters: if the scan record arrives first, no adapter exists yet, and
            // its rows are shown once the product observer builds one.
            binding.rvProductResultDetails.adapter?.notifyDataSetChanged()
        }
    }

    fun loadAd(){
        // When the config check is false a standard banner unit is used; otherwise the big unit
        // and size are used. Both calls share the same scene name.
        if (!AdShowManager.shouldApplyEnabledConfig()) {
            BannerAdManager.loadBanner(
                AdView(this),
                binding.adViewContainer,
                BannerAdManager.getBannerSize(this),
                AdConstants.Banner.getUnitId(),
                "banner_s",
                "ad_scenes_result_page_product_details"
            )
        } else {
            BannerAdManager.loadBanner(
                AdView(this),
                binding.adViewContainer,
                BannerAdManager.getBigBannerSize(this),
                AdConstants.Banner.getBigUnitId(),
                "banner_big",
                "ad_scenes_result_page_product_details"
            )
        }
    }

    fun initUI(){
        productCode = intent.getStringExtra(EXTRA_PRODUCT_CODE_ID)
        scanCodeId = intent.getIntExtra(EXTRA_SCAN_CODE_ID, 0)
        loadAd()
        // Sets the initial visibility from the current VIP status, and the observer below reacts
        // to later changes.
        binding.adViewContainer.visibility =
            if (VipInfoManager.getInstance().obtainVipStatus()) View.GONE else View.VISIBLE
        VipInfoManager.getInstance().getVipState().observe(this) { isVip ->
            if (isVip) {
                binding.adViewContainer.visibility = View.GONE
            } else {
                // loadAd is called again only when the container is not currently visible.
                if (binding.adViewContainer.visibility != View.VISIBLE) loadAd()
            }
        }

    }

    override fun onBackPressed() {
        // The exit ad is requested while the activity is still open, before super handles back,
        // which normally finishes it.
        AdShowManager.showAd(
            this,
            "ad_scenes_result_exit_page_product_details"
        )
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initUI, which reads adViewContainer.
        binding = ActivityProductResultDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTitle()
        // Must run before loadProductInfo, since it sets productCode and scanCodeId from the
        // intent.
        initUI()
        loadProductInfo()
        observeViewModel()
    }

}
