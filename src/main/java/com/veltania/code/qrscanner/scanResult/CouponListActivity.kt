/*
 * Shows a fixed list of coupon links with a banner ad below it, and hides the ad for VIP users.
 * onCreate inflates the binding through setContentView, then setupUi sets the title, attaches the
 * adapter, requests a banner and sets the container's visibility from the current VIP status
 * before observing VIP changes. After setup it asks AdShowManager for a scene ad and logs the open
 * through ClickReporter.
 */
package com.veltania.code.qrscanner.scanResult

import databinding.ActivityCouponListBinding

import android.os.Bundle

import androidx.core.view.isVisible

import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.base.report.ClickReporter
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scanResult.adapter.CouponListAdapter
import com.veltania.code.qrscanner.scanResult.bean.CouponBean
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.google.android.gms.ads.AdView
import com.bribeza.base.app.AppBootstrap

class CouponListActivity : ToolbarCommonActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; later uses return
     * the same views.
     */
    private val binding: ActivityCouponListBinding by lazy {
        ActivityCouponListBinding.inflate(layoutInflater)
    }

    /**
     * Five entries, each holding a title, a coupon page address and a mipmap icon id; the list is
     * built once, when setupUi first attaches the adapter.
     */
    private val couponAdapter: CouponListAdapter by lazy {
        CouponListAdapter(
            arrayListOf(
                CouponBean(
                    "Amazon Coupon",
                    "https://coupons.slickdeals.net/amazon/",
                    com.veltania.qr.code.scanner.reader.R.mipmap.qrcode_ic_store_amazon1
                ),
                CouponBean(
                    "Walmart Coupon",
                    "https://coupons.slickdeals.net/walmart/",
                    com.veltania.qr.code.scanner.reader.R.mipmap.qrcode_ic_store_walmart
                ),
                CouponBean(
                    "eBay Coupon",
                    "https://coupons.slickdeals.net/ebay/",
                    com.veltania.qr.code.scanner.reader.R.mipmap.qrcode_ic_store_ebay
                ),

                CouponBean(
                    "Chewy Coupon",
                    "https://coupons.slickdeals.net/chewy/",
                    com.veltania.qr.code.scanner.reader.R.mipmap.qrcode_ic_store_chewy
                ),
                CouponBean(
                    "Target Coupon",
                    "https://coupons.slickdeals.net/target/",
                    com.veltania.qr.code.scanner.reader.R.mipmap.iscanner_ic_store_target
                )
            )
        )
    }


    fun loadBannerAd() {
        // Inside run, "this" is binding.adViewContainer, which is passed to the ad call as
        // well as shown or hidden below.
        binding.adViewContainer.run {
            // Arguments are a new AdView, the container, a big-banner size for this activity, the
            // big unit id, and two tags for the format and the coupon-list scene.
            BannerAdManager.loadBanner(
                AdView(AppBootstrap.appContext),
                this,
                BannerAdManager.getBigBannerSize(this@CouponListActivity),
                AdConstants.Banner.getBigUnitId(),
                "banner_big",
                "ad_scenes_coupon_list_page"
            )
        }
    }

    fun setupUi() {
        title = getString(com.veltania.qr.code.scanner.reader.R.string.coupon_title)
        binding.rvCouponList.adapter = couponAdapter
        // The banner is requested before the VIP check, so a load starts even when the next line
        // hides the container.
        loadBannerAd()
        binding.adViewContainer.isVisible = !VipInfoManager.getInstance().obtainVipStatus()
        // The observer is bound to this activity's lifecycle. A VIP value hides the container. A
        // non-VIP value requests a banner only when the container is hidden, so a container
        // already shown by the line above is not loaded a second time.
        VipInfoManager.getInstance().getVipState().observe(this) { isVip ->
            if (isVip) {
                binding.adViewContainer.isVisible = false
            } else if (!binding.adViewContainer.isVisible) {
                loadBannerAd()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupUi()
        AdShowManager.showAd(this, "ad_scenes_open_coupon_list_with_result")
        ClickReporter.logHotOpen(10)
    }
}
