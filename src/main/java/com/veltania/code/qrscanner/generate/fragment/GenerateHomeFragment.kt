/*
 * Shows a two-page ViewPager2 of QR-code and barcode generator pages, with a banner ad and a
 * no-network overlay. onViewCreated runs initUI, initEvents and initNetworkHandle in that order,
 * so the adapter exists before onResume uses it. Tab clicks, page swipes and skin-update signals
 * all repaint the two tab labels and indicators from the selected page. The activity-scoped
 * HomeViewModel's currentTab is passed to the adapter on resume or when the fragment is shown, and
 * a value of 0 is then moved to 1.
 */
package com.veltania.code.qrscanner.generate.fragment

import databinding.FragmentGenerateHomeBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.base.report.ClickReporter
import com.veltania.code.qrscanner.common.AppStateViewModel
import com.veltania.code.qrscanner.generate.adapter.GenerateHomePagerAdapter
import com.veltania.code.qrscanner.home.HomeViewModel
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.SkinManager
import com.syderix.skin.utils.SkinUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.gms.ads.AdView
import com.bribeza.base.app.AppBootstrap

class GenerateHomeFragment : Fragment() {
    private var _binding: FragmentGenerateHomeBinding? = null
    /**
     * Throws if read outside onCreateView to onDestroyView; the observers below use
     * viewLifecycleOwner, so they stop before _binding is cleared.
     */
    private val binding get() = _binding!!
    private val homeViewModel: HomeViewModel by activityViewModels()
    private lateinit var adapter: GenerateHomePagerAdapter

    private fun loadBannerAd() {
        val adContainer = binding.adViewContainer
        // Each call builds a new AdView on the application context, while the ad size is computed
        // from the hosting activity.
        val adView = AdView(AppBootstrap.appContext)
        val adContext = BannerAdManager.getAdSize(activity)
        BannerAdManager.loadBanner(
            adView,
            adContainer,
            adContext,
            AdConstants.Banner.getUnitId(),
            "banner_s",
            "ad_scenes_home_generate"
        )
    }

    private fun initUI() {
        adapter = GenerateHomePagerAdapter(this)
        binding.viewPager.adapter = adapter
        loadBannerAd()
        // The banner is requested before this check, so VIP users still trigger a load but the
        // container stays gone.
        binding.adViewContainer.visibility =
            if (!VipInfoManager.getInstance().obtainVipStatus()) View.VISIBLE else View.GONE
        VipInfoManager.getInstance().getVipState().observe(viewLifecycleOwner) { vip: Boolean ->
            if (vip) {
                binding.adViewContainer.visibility = View.GONE
            } else if (binding.adViewContainer.visibility != View.VISIBLE) {
                loadBannerAd()
            }
        }
    }

    private fun setTabTextColors(qrColor: Int, barColor: Int) {
        SkinUtils.setTextColorRes(binding.tvQrCode, qrColor)
        SkinUtils.setTextColorRes(binding.tvBarCode, barColor)
    }

    private fun initNetworkHandle() {
        // The overlay is set right away from the current connection, without waiting for the first
        // observer emission.
        if (!NetworkUtils.isConnected()) {
            binding.noNetworkView.show()
        }

        // 监听网络连接状态
        AppStateViewModel.getInstance().readyData()
            .observe(viewLifecycleOwner) { connected ->
                if (!isHidden) {
                    if (connected) {
                        binding.noNetworkView.hide()
                    } else {
                        binding.noNetworkView.show()
                    }
                }
            }

        // 监听刷新事件
        AppStateViewModel.getInstance().progressData()
            .observe(viewLifecycleOwner) { integer ->
                if (!isHidden && integer == 1) {
                    binding.noNetworkView.resetShow()
                    if (!NetworkUtils.isConnected()) {
                        binding.noNetworkView.show()
                    } else {
                        binding.noNetworkView.hide()
                    }
                }
            }
    }

    private fun initEvents() {
        // Keeps tab colours and indicators in sync with the shown page
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 is the QR page and any other position is the barcode page; only the
                // barcode page logs the slide event, including when a tab click calls
                // setCurrentItem(1).
                if (position == 0) {
                    setTabTextColors(R.color.white, R.color.color_white_60)
                    binding.qrCodeIndicator.visibility = View.VISIBLE
                    binding.barCodeIndicator.visibility = View.GONE
                } else {
                    context?.let {
                        ClickReporter.logClick(it, "slide_generate_page")
                    }
                    setTabTextColors(R.color.color_white_60, R.color.white)
                    binding.qrCodeIndicator.visibility = View.GONE
                    binding.barCodeIndicator.visibility = View.VISIBLE
                }
            }
        })

        // Colours and indicators are set at once here, and onPageSelected repeats the same values
        // when the page actually changes.
        binding.qrCodeTab.setOnClickListener {
            setTabTextColors(R.color.white, R.color.color_white_60)
            binding.viewPager.setCurrentItem(0)
            binding.qrCodeIndicator.visibility = View.VISIBLE
            binding.barCodeIndicator.visibility = View.GONE
        }

        binding.barCodeTab.setOnClickListener {
            setTabTextColors(R.color.color_white_60, R.color.white)
            binding.viewPager.setCurrentItem(1)
            binding.qrCodeIndicator.visibility = View.GONE
            binding.barCodeIndicator.visibility = View.VISIBLE
        }

        SkinManager.instance.updateSignal.observe(viewLifecycleOwner) {
            // A skin change re-applies the label colour resources based on which page is currently
            // selected.
            if (binding.viewPager.currentItem == 0) {
                setTabTextColors(R.color.white, R.color.color_white_60)
            } else {
                setTabTextColors(R.color.color_white_60, R.color.white)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        _binding = FragmentGenerateHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the views be freed while the fragment instance outlives its
        // view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
        initEvents()
        initNetworkHandle()
    }

    override fun onResume() {
        super.onResume()
        // With currentTab 0, the adapter receives 0 and currentTab becomes 1, so the next resume
        // passes 1.
        adapter.updatePosition(homeViewModel.currentTab)
        if (homeViewModel.currentTab == 0) {
            homeViewModel.currentTab = 1
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Repeats the onResume hand-off when the fragment is shown again through show/hide.
        if (!hidden) {
            adapter.updatePosition(homeViewModel.currentTab)
            if (homeViewModel.currentTab == 0) {
                homeViewModel.currentTab = 1
            }
        }
    }
}
