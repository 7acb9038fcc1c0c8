/*
 * Shows the details of a scanned book. It reads a book code and a scan id from the launching
 * intent and asks DBViewModel for the product info and the stored scan result, then renders each
 * one when its LiveData emits. Product info sets the title and image for its data type, appends
 * detail rows to the shared detailItems list and builds a new BookDetailAdapter over that list.
 * The scan result observer appends barcode and note rows to the same list. A banner ad is shown
 * unless the user is VIP, and an ad scene runs on back press.
 */
package com.veltania.code.qrscanner.scanResult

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
import databinding.ActivityBookResultDetailsBinding
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scanResult.adapter.BookDetailAdapter
import com.veltania.code.qrscanner.scanResult.bean.ProductDetailInfoBean
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.qr.code.scanner.reader.R
import com.google.android.gms.ads.AdView
import com.bribeza.base.app.AppBootstrap
import java.util.Locale

class BookResultDetailsActivity : ToolbarCommonActivity() {
    private lateinit var binding: ActivityBookResultDetailsBinding
    private val dbViewModel: DBViewModel by viewModels()
    private val detailItems = mutableListOf<ProductDetailInfoBean>()
    /**
     * Stays 0 when the intent carries no scan id extra.
     */
    private var scanCodeId = 0
    /**
     * Becomes null when the book code extra is missing, and then loadBookData issues no queries at
     * all.
     */
    private var bookCode: String? = ""

    companion object{
        /**
         * Callers must put the id under this exact key string, or getIntExtra falls back to 0.
         */
        const val EXTRA_SCAN_CODE_ID = "scant_code_id"
        const val EXTRA_BOOK_CODE_ID = "book_code_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookResultDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitle()
        initUi()
        // The queries run before the observers are attached, but LiveData hands its latest value
        // to an observer once it becomes active, so a result that is already stored is still
        // rendered.
        loadBookData()
        observeData()
    }

    private fun initTitle() {
        title = getString(R.string.result_food_result_details_more)
    }

    fun initUi(){
        // Must run before loadBookData, which relies on these two fields.
        bookCode = intent.getStringExtra(EXTRA_BOOK_CODE_ID)
        scanCodeId = intent.getIntExtra(EXTRA_SCAN_CODE_ID, 0)
        loadAd()

        // Sets the first visibility from the current VIP status; the observer below updates it on
        // later changes.
        binding.adViewContainer.visibility = if (VipInfoManager.getInstance().obtainVipStatus()) View.GONE else View.VISIBLE
        VipInfoManager.getInstance().getVipState().observe(this) {
            if (it) {
                binding.adViewContainer.visibility = View.GONE
            } else {
                // Reloads the banner only when the container is not visible, for example after it
                // was hidden while VIP.
                if (binding.adViewContainer.visibility != View.VISIBLE) {
                    loadAd()
                }
            }
        }
    }

    private fun loadBookData(){
        bookCode?.let{
            dbViewModel.queryBookProductInfoByCode(it)
            // The scan result is fetched only when a book code is present.
            dbViewModel.getResultById(scanCodeId)
        }
    }

    private fun bindProduct(product: ProductInfoResponse){
        // The title and image come from the sub-object that matches dataType; other types leave
        // both views unchanged.
        when(product.dataType){
            ProductInfoSupport.DataType.BLUESOFT -> {
                binding.tvBookResultTitle.text = product.blueSoft.productName

                // An empty image string skips loading and keeps whatever the ImageView already
                // shows.
                if(product.blueSoft.productImg.isNotEmpty()){
                    loadImage(product.blueSoft.productImg, binding.ivBookResultDetailsIcon)
                }

            }
            ProductInfoSupport.DataType.EBAY -> {
                binding.tvBookResultTitle.text = product.ebay.title

                val productImage = product.ebay.image.imageUrl

                // The eBay image URL can be null, so null and empty are both skipped.
                if(!productImage.isNullOrEmpty()){
                    loadImage(productImage, binding.ivBookResultDetailsIcon)
                }

            }
            ProductInfoSupport.DataType.GOOGLE -> {
                binding.tvBookResultTitle.text = product.google.productName

                if(product.google.image.isNotEmpty()){
                    loadImage(product.google.image, binding.ivBookResultDetailsIcon)
                }
            }
            ProductInfoSupport.DataType.GOOGLEBOOK -> {
                binding.tvBookResultTitle.text = product.googlebook.title

                if(product.googlebook.thumbnail.isNotEmpty()){
                    loadImage(product.googlebook.thumbnail, binding.ivBookResultDetailsIcon)
                }
            }
            ProductInfoSupport.DataType.CUSTOM -> {
                binding.tvBookResultTitle.text = product.custom.productName

                if(product.custom.image.isNotEmpty()){
                    loadImage(product.custom.image, binding.ivBookResultDetailsIcon)
                }
            }
            ProductInfoSupport.DataType.AMAZON -> {
                binding.tvBookResultTitle.text = product.amazon.title

                if(product.amazon.imageUrl.isNotEmpty()){
                    loadImage(product.amazon.imageUrl, binding.ivBookResultDetailsIcon)
                }
            }
            else -> {
                // do nothing
            }
        }

        // The choice of detail rows depends only on whether a Google Books title exists, not on
        // dataType, so an AMAZON result that carries a book title still gets book rows.
        if(product.googlebook.title.isNotEmpty()){
            addBookDetails(product.googlebook)
        }else{
            addEbayDetails(product.ebay)
        }


        // A fresh adapter is built on each emission over the shared list, which is never cleared,
        // so each emission appends its rows after the earlier ones.
        val detailAdapter = BookDetailAdapter(binding.rvBookResultDetails.context)

        binding.rvBookResultDetails.layoutManager = LinearLayoutManager(this)

        detailAdapter.data = detailItems

        binding.rvBookResultDetails.adapter = detailAdapter
    }

    // Upgrades plain http image links to https before loading
    private fun loadImage(url: String, img: ImageView){
        val iconUrl = if (url.lowercase(Locale.getDefault()).startsWith("http") && !url.lowercase(Locale.getDefault()).startsWith("https")) {
            "https" + url.substring(4)
        } else {
            url
        }
        // The application context is passed here, not the activity.
        ImageLoader.loadUrlWithOptions(AppBootstrap.appContext, img, iconUrl, 10,false, false, false, false)
    }

    private fun addBookDetails(goolgeBook: ProductInfoResponse.GoogleBook) {
        // Author, language, publisher, published date and type rows are always added, even when
        // empty. Price and ratings are added only when non-empty.
        detailItems.add(ProductDetailInfoBean(getString(R.string.result_book_details_author), goolgeBook.authors))

        if(goolgeBook.price.isNotEmpty()){
            // The price gets a dollar sign in front, so "12.99" shows as "$12.99".
            detailItems.add(ProductDetailInfoBean(getString(R.string.result_tag_price), "\$${goolgeBook.price}"))
        }

        if(goolgeBook.ratings.isNotEmpty()){
            detailItems.add(ProductDetailInfoBean(getString(R.string.result_book_details_ratings), goolgeBook.ratings))
        }

        detailItems.add(ProductDetailInfoBean(getString(R.string.result_book_details_language), goolgeBook.language))
        detailItems.add(ProductDetailInfoBean(getString(R.string.result_book_details_publisher), goolgeBook.publisher))
        detailItems.add(ProductDetailInfoBean(getString(R.string.result_book_details_published), goolgeBook.publishedDate))
        detailItems.add(ProductDetailInfoBean(getString(R.string.result_book_details_type), goolgeBook.type))
    }

    private fun addEbayDetails(ebay: ProductInfoResponse.Ebay){

        if(ebay.ratings.isNotEmpty()){
            detailItems.add(ProductDetailInfoBean(getString(R.string.result_book_details_ratings), ebay.ratings))
        }

        // Each localized aspect becomes one row labelled with its own name, in list order.
        for (localizedAspect in ebay.localizedAspects) {
            detailItems.add(ProductDetailInfoBean(localizedAspect.name, localizedAspect.value))
        }

    }

    private fun observeData(){
        dbViewModel.productInfoLiveData.observe(this) {
            bindProduct(it)
        }

        dbViewModel.scanResultLiveData.observe(this){
            // The barcode row is always added and the note row only when the note is non-empty.
            // Where these rows sit relative to the product rows depends on which LiveData emits
            // first.
            detailItems.add(ProductDetailInfoBean(getString(R.string.result_book_details_bar_code), it.rawString))
            if (it.note.isNotEmpty()) {
                detailItems.add(ProductDetailInfoBean(getString(R.string.result_food_details_note),it.note))
            }
        }
    }

    override fun onBackPressed() {
        // The exit ad scene is triggered before the default back handling finishes the activity.
        AdShowManager.showAd(this,
            "ad_scenes_result_exit_page_book_details"
        )
        super.onBackPressed()
    }

    fun loadAd() {
        // When shouldApplyEnabledConfig is false the standard banner size and unit id are used;
        // when true, the big size and big unit id are used. Each call builds a new AdView.
        if (!AdShowManager.shouldApplyEnabledConfig()) {
            BannerAdManager.loadBanner(
                AdView(this),
                binding.adViewContainer,
                BannerAdManager.getBannerSize(this),
                AdConstants.Banner.getUnitId(),
                "banner_s",
                "ad_scenes_result_page_book_details"
            )
        } else {
            BannerAdManager.loadBanner(
                AdView(this),
                binding.adViewContainer,
                BannerAdManager.getBigBannerSize(this),
                AdConstants.Banner.getBigUnitId(),
                "banner_big",
                "ad_scenes_result_page_book_details"
            )
        }
    }

}
