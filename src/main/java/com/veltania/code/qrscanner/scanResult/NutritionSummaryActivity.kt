/*
 * Shows a scanned food product's details as a row of swipeable tab pages, with a banner ad below
 * them and an interstitial ad on exit. start() packs the product, barcode type and source into the
 * intent. onCreate reads them lazily, hands the product to the view model and then builds the
 * pager from a fragment list whose length depends on what the view model reports. A tab mediator
 * pairs each page with a title and icon from the view model, and a page callback keeps the tab
 * colours in step with the current page. The banner's visibility follows the VIP state, which is
 * observed for the lifetime of the activity.
 */
package com.veltania.code.qrscanner.scanResult

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scanResult.adapter.PagesAdapter
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.scanResult.fragment.OpenFoodIngredientsAnalysisFragment
import com.veltania.code.qrscanner.scanResult.fragment.OpenFoodIngredientsFragment
import com.veltania.code.qrscanner.scanResult.fragment.OpenFoodInfoFragment
import com.veltania.code.qrscanner.scanResult.fragment.OpenFoodNutriScoreFragment
import com.veltania.code.qrscanner.scanResult.fragment.OpenFoodNutritionFactsFragment
import com.veltania.code.qrscanner.scanResult.fragment.OpenFoodProcessingFragment
import com.veltania.code.qrscanner.scanResult.viewmodel.ProductScoreViewModel
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.qr.code.scanner.reader.R
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayoutMediator
import com.bribeza.base.app.AppBootstrap
import com.blankj.utilcode.util.ActivityUtils
import databinding.NutritionSummaryBinding

class NutritionSummaryActivity : ToolbarCommonActivity() {

    companion object {

        /**
         * Public so callers can pass it as the source argument; when it matches, the pager opens
         * on page 1 instead of page 0.
         */
        const val OPEN_FOOD_SITE = "openFoodSite"

        private const val PRODUCT_KEY = "productKey"

        private const val SOURCE_KEY = "sourceKey"

        private const val BARCODE_TYPE_KEY = "barcodeTypeKey"

        const val FOOD_DETAIL = "foodDetail"

        /**
         * The extra keys are private, so this is the way to open the screen with the product,
         * source and barcode type that the lazy properties below read.
         */
        fun start(
            context: Context,
            productInfoResponse: ProductInfoResponse,
            barcodeType: String,
            source: String
        ) {
            ActivityUtils.startActivity(
                Intent(
                    context,
                    NutritionSummaryActivity::class.java
                )
                    .putExtra(PRODUCT_KEY, productInfoResponse)
                    .putExtra(SOURCE_KEY, source)
                    .putExtra(BARCODE_TYPE_KEY, barcodeType)
            )
        }
    }

    private val productInfo: ProductInfoResponse by lazy {
        // start always puts this extra; the non-null cast throws if the activity is opened without
        // it.
        intent.getSerializableExtra(PRODUCT_KEY) as ProductInfoResponse
    }

    private val barcodeType: String? by lazy {
        intent.getStringExtra(BARCODE_TYPE_KEY)
    }

    /**
     * Scoped to this activity, so all the fragments it hosts and the tab building in initView see
     * the same product state.
     */
    private val viewModel: ProductScoreViewModel by viewModels()

    private val source: String? by lazy {
        intent.getStringExtra(SOURCE_KEY)
    }

    /**
     * Each page fragment is created on first access, when initView puts it into the pager list.
     */
    private val openFoodInfoFragment by lazy {
        OpenFoodInfoFragment.newInstance()
    }

    private val openFoodNutriScoreFragment by lazy {
        OpenFoodNutriScoreFragment.newInstance()
    }

    private val openFoodNutritionFactsFragment by lazy {
        OpenFoodNutritionFactsFragment.newInstance()
    }

    private val openFoodIngredientsFragment by lazy {
        OpenFoodIngredientsFragment.newInstance()
    }

    private val openFoodProcessingFragment by lazy {
        OpenFoodProcessingFragment.newInstance()
    }

    private val openFoodIngredientsAnalysisFragment by lazy {
        OpenFoodIngredientsAnalysisFragment.newInstance()
    }

    private lateinit var binding: NutritionSummaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NutritionSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs before initView, so the product is passed to the view model before initView asks it
        // which optional tabs exist and builds the titles.
        viewModel.updateProduct(productInfo, barcodeType)
        initView()
    }

    private fun initView() {
        val title = resources.getString(R.string.summary)
        setTitle(title)
        loadAd()
        // Starts hidden for VIP users; the observer below hides the container when VIP turns on
        // and loads an ad again when it turns off and the container is hidden.
        binding.adViewContainer.isVisible = !VipInfoManager.getInstance().obtainVipStatus()
        VipInfoManager.getInstance().getVipState().observe(this) {
            if (it) binding.adViewContainer.isVisible = false
            else {
                if (binding.adViewContainer.isVisible.not()) {
                    loadAd()
                }
            }
        }

        // Order must match the titles and icons from viewModel.buildTabs, since the mediator reads
        // tabSource[position] for each page; tabSource needs at least as many entries as this
        // list. Only the ingredients and analysis pages are optional; processing is always
        // present.
        val openFoodTabFragments = mutableListOf(
            openFoodInfoFragment,
            openFoodNutriScoreFragment,
            openFoodNutritionFactsFragment
        )
        if (viewModel.hasIngredientsText()) {
            openFoodTabFragments.add(openFoodIngredientsFragment)
        }
        openFoodTabFragments.add(openFoodProcessingFragment)
        if (viewModel.hasIngredientsAnalysis()) {
            openFoodTabFragments.add(openFoodIngredientsAnalysisFragment)
        }
        val tabSource = viewModel.buildTabs(resources)
        // Keeps ViewPager2's default, so neighbouring pages are not created ahead of time.
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // Page 1 is always the NutriScore fragment, because the first three list entries are
        // fixed. For example, source "openFoodSite" opens NutriScore and any other or null source
        // opens the info page.
        val initPage = if (source == OPEN_FOOD_SITE) 1 else 0
        val adapter = PagesAdapter(this, openFoodTabFragments)
        binding.viewPager.adapter = adapter
        binding.viewPager.currentItem = initPage
        // Restyles every tab when the page changes, because the mediator styles each tab only
        // once, when it creates it, using initPage.
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val tabCount = binding.tabLayout.tabCount
                for (index in 0 until tabCount) {
                    // Tabs whose custom view has not been set yet are skipped.
                    binding.tabLayout.getTabAt(index)?.customView?.let {
                        updateTabSelection(index == position, it)
                    }
                }
            }
        })
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val (title, icon) = tabSource[position]
            // Inflated without a parent, so no layout params come from the XML; they are set
            // explicitly before the view is attached to the tab.
            val tabView = LayoutInflater.from(this).inflate(R.layout.item_summary_tab, null, false)
            val imageView = tabView.findViewById<ImageView>(R.id.icon)!!
            tabView.findViewById<TextView>(R.id.title)!!.text = title
            imageView.setImageDrawable(icon)
            // Only the starting page's tab is drawn as selected here; later changes go through the
            // page callback.
            val isSelected = initPage == position
            updateTabSelection(isSelected, tabView)
            tabView.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(0, 0, 0, 0)
            }
            tab.customView = tabView
        }.attach()
    }

    /**
     * Sets the view's selected state and colours the title colorPrimary when selected and
     * color_A5AABA when not.
     */
    private fun updateTabSelection(isSelected: Boolean, view: View) {
        val title = view.findViewById<TextView>(R.id.title)!!
        view.isSelected = isSelected
        title.setTextColor(
            ResourcesCompat.getColor(
                resources,
                if (isSelected) R.color.colorPrimary else R.color.color_A5AABA,
                null
            )
        )
    }

    /**
     * The big-banner switch picks the unit: a standard banner when it is off, the big unit when it
     * is on. Both use the same scene name.
     */
    fun loadAd() {
        if (!AdShowManager.shouldApplyEnabledConfig()) {
            // Each call builds a new AdView on the application context and hands it, with the
            // container, to BannerAdManager.
            BannerAdManager.loadBanner(
                AdView(AppBootstrap.appContext),
                binding.adViewContainer,
                BannerAdManager.getBannerSize(this),
                AdConstants.Banner.getUnitId(),
                "banner_s",
                "ad_scenes_result_page_food_details_extend"
            )
        } else {
            BannerAdManager.loadBanner(
                AdView(AppBootstrap.appContext),
                binding.adViewContainer,
                BannerAdManager.getBigBannerSize(this),
                AdConstants.Banner.getBigUnitId(),
                "banner_big",
                "ad_scenes_result_page_food_details_extend"
            )

        }
    }

    override fun onBackPressed() {
        // Requests the exit-scene ad before super closes the activity.
        AdShowManager.showAd(this, "ad_scenes_result_exit_page_food_details")
        super.onBackPressed()
    }
}
