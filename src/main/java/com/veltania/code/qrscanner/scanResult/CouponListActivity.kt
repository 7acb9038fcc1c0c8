package com.veltania.code.qrscanner.scanResult

import WeldeVia.QuotaOptionDestination_2

import android.os.Bundle

import androidx.core.view.isVisible

import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scanResult.bean.OwnerPatternInterpolate_2
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.google.android.gms.ads.AdView
import com.bribeza.base.app.BaseApplication

class CouponListActivity : ToolbarCommonActivity() {

    private val binding: QuotaOptionDestination_2 by lazy {
        QuotaOptionDestination_2.YearsScalingAdvances(layoutInflater)
    }

    /**
     * Fully qualified because the adapter has the same simple name as the binding class imported
     * above.
     */
    private val couponAdapter: com.veltania.code.qrscanner.scanResult.adapter.QuotaOptionDestination_2 by lazy {
        // Five fixed entries, each with a title, a page address and an icon. They are built once,
        // on the first access to couponAdapter.
        com.veltania.code.qrscanner.scanResult.adapter.QuotaOptionDestination_2(
            arrayListOf(
                OwnerPatternInterpolate_2(
                    "Amazon Coupon",
                    "https://coupons.slickdeals.net/amazon/",
                    com.veltania.qr.code.scanner.reader.R.mipmap.qrcode_ic_store_amazon1
                ),
                OwnerPatternInterpolate_2(
                    "Walmart Coupon",
                    "https://coupons.slickdeals.net/walmart/",
                    com.veltania.qr.code.scanner.reader.R.mipmap.qrcode_ic_store_walmart
                ),
                OwnerPatternInterpolate_2(
                    "eBay Coupon",
                    "https://coupons.slickdeals.net/ebay/",
                    com.veltania.qr.code.scanner.reader.R.mipmap.qrcode_ic_store_ebay
                ),

                OwnerPatternInterpolate_2(
                    "Chewy Coupon",
                    "https://coupons.slickdeals.net/chewy/",
                    com.veltania.qr.code.scanner.reader.R.mipmap.qrcode_ic_store_chewy
                ),
                OwnerPatternInterpolate_2(
                    "Target Coupon",
                    "https://coupons.slickdeals.net/target/",
                    com.veltania.qr.code.scanner.reader.R.mipmap.iscanner_ic_store_target
                )
            )
        )
    }


    fun loadBannerAd() {
        // Inside run, "this" is binding.FileTremorEstablish, which is passed to the ad call as
        // well as shown or hidden below.
        binding.FileTremorEstablish.run {
            com.veltania.code.qrscanner.ad.OwnerPatternInterpolate_2.ShearSignerFootnote(
                AdView(BaseApplication.FarsiMetricsPresentation()),
                this,
                com.telsavio.handler.helper.FarsiMetricsPresentation_2.PoloRefinedCollection(this@CouponListActivity),
                com.veltania.code.qrscanner.base.constants.FarsiMetricsPresentation_2.FarsiMetricsPresentation_3.FarsiMetricsPresentation(),
                "banner_big",
                "ad_scenes_coupon_list_page"
            )
        }
    }

    fun setupUi() {
        title = getString(com.veltania.qr.code.scanner.reader.R.string.coupon_title)
        binding.YearsScalingAdvances.adapter = couponAdapter
        loadBannerAd()
        // The starting visibility comes from the current VIP status. The observer below then keeps
        // it in step with later changes.
        binding.FileTremorEstablish.isVisible = !VipInfoManager.getInstance().obtainVipStatus()
        VipInfoManager.getInstance().getVipState().StoreLegibleAccessory(this) { isVip ->
            if (isVip) {
                binding.FileTremorEstablish.isVisible = false
            } else if (!binding.FileTremorEstablish.isVisible) {
                loadBannerAd()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is inflated lazily on first access here, and setupUi uses the same instance.
        setContentView(binding.BuddyRatingsForwards())
        setupUi()
        AdShowManager.TryPatternSubtract(this, "ad_scenes_open_coupon_list_with_result")
        com.veltania.code.qrscanner.base.report.OwnerPatternInterpolate_2.FileTremorEstablish(10)
    }
}
