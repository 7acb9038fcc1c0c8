/*
 * Shows the scanner's settings screen: four switches whose states are saved to CacheManager, a
 * list of other entries (rate, feedback, about, and a purchase entry for VIP users), a banner ad
 * area and a network error view. onCreateView inflates the binding. onViewCreated then calls
 * setupContent, setupBanner and observeNetwork in that order. VIP status from VipInfoManager is
 * read in several places: it gates the open-website switch, adds or removes the purchase entry,
 * and decides whether the ad container is shown. VipInfoManager and AppStateViewModel LiveData are
 * observed with viewLifecycleOwner, so their callbacks stop when the view is destroyed.
 */
package com.veltania.code.qrscanner.setting

import databinding.FragmentSettingHomeBinding
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.base.report.ThemeReporter
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.baseui.toolbar.SettingAdapter
import com.veltania.code.qrscanner.baseui.toolbar.ItemLayoutBean
import com.veltania.code.qrscanner.common.AppStateViewModel
import com.veltania.code.qrscanner.drawer.AboutActivity
import com.veltania.code.qrscanner.drawer.RatePrompt
import com.veltania.code.qrscanner.drawer.ScorePopup
import com.veltania.code.qrscanner.drawer.feedback.FeedbackActivity
import com.veltania.code.qrscanner.purchase.PurchaseActivity
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.setting.contact.ContactUsActivity
import com.veltania.code.qrscanner.ui.ColorThemeSelectPopup
import com.veltania.code.qrscanner.ui.SwitchButton
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.SkinResources
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.gms.ads.AdView
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager
import com.bribeza.iap.IapManager
import com.bribeza.iap.report.PurchasePageReporter

class SettingFragment : Fragment(), SwitchButton.OnCheckedChangeListener {
    private var _binding: FragmentSettingHomeBinding? = null
    /**
     * Throws IllegalStateException if read while _binding is null, for example before onCreateView
     * has run.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * One shared instance, so updateItems adds and removes this same object from items.
     */
    private val vipItem = ItemLayoutBean(R.string.purchase_unsubscribe, -1, ITEM_ID_PURCHASE, 1)

    /**
     * The three fixed entries. With vipItem appended the list holds four, and updateItems depends
     * on that count.
     */
    private val items = mutableListOf(
        ItemLayoutBean(R.string.setting_fragment_rate_us, R.mipmap.qr_ic_setting_rate_us, ITEM_ID_RATE_US, 0),
        ItemLayoutBean(R.string.drawer_feedback, R.mipmap.qr_ic_setting_feedback, ITEM_ID_FEEDBACK, 0),
        ItemLayoutBean(R.string.drawer_about, R.mipmap.qr_ic_setting_about_us, ITEM_ID_ABOUT, 0),
    )

    /**
     * Created on first access in setupRecycler from a copy of items. Later edits to items reach
     * the adapter only when updateItems assigns adapter.items again.
     */
    private val adapter by lazy {
        SettingAdapter(items.toList())
    }


    /**
     * Loads the saved switch states with these defaults: vibrate off, sound on, auto copy off.
     * Open-website uses its saved value only for VIP users and is shown off for everyone else. The
     * listeners are attached only after these states are set, so loading them cannot reach
     * onCheckedChanged, log events or write the values back.
     */
    private fun initSwitches() {
        binding.sbVibrate.isChecked = CacheManager.getBoolean("sp_key_scan_vibrate", false)
        binding.sbSound.isChecked = CacheManager.getBoolean("sp_key_scan_warning_tone", true)
        binding.sbAutoCopy.isChecked = CacheManager.getBoolean("sp_key_scan_auto_copy", false)
        binding.sbOpenWeb.isChecked = if (VipInfoManager.getInstance().obtainVipStatus()) CacheManager.getBoolean(
            "sp_key_scan_open_website", false
        ) else false
        binding.sbVibrate.setOnCheckedChangeListener(this)
        binding.sbSound.setOnCheckedChangeListener(this)
        binding.sbAutoCopy.setOnCheckedChangeListener(this)
        binding.sbOpenWeb.setOnCheckedChangeListener(this)

        // Tapping a row flips its switch. On the open-website row, a non-VIP tap opens the
        // purchase page instead of flipping.
        arrayOf(
            binding.clVibrate,
            binding.clSound,
            binding.clAutoCopy,
            binding.clAutoOpenWeb
        ).forEach {
            it?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (v == binding.clVibrate) {
                        binding.sbVibrate.isChecked = !binding.sbVibrate.isChecked
                    } else if (v == binding.clSound) {
                        binding.sbSound.isChecked = !binding.sbSound.isChecked
                    } else if (v == binding.clAutoCopy) {
                        binding.sbAutoCopy.isChecked = !binding.sbAutoCopy.isChecked
                    } else if (v == binding.clAutoOpenWeb) {
                        if (VipInfoManager.getInstance().obtainVipStatus()) {
                            binding.sbOpenWeb.isChecked = !binding.sbOpenWeb.isChecked
                        } else {
                            startPurchase()
                        }
                    }
                }
            })
        }
    }

    /**
     * Requests a banner, then hides the container for VIP users. Each later VIP emission hides it
     * again.
     */
    private fun setupBanner() {
        loadBanner()
        binding.adViewContainer.visibility = if (!VipInfoManager.getInstance().obtainVipStatus()) View.VISIBLE else View.GONE
        VipInfoManager.getInstance().getVipState().observe(viewLifecycleOwner) { isVipSubscribed ->
            if (isVipSubscribed) {
                binding.adViewContainer.visibility = View.GONE
            } else if (binding.adViewContainer.visibility != View.VISIBLE) {
                loadBanner()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupContent() {
        // observeVip runs after initSwitches, so the enabled state it sets on sbOpenWeb is applied
        // on top of the checked state loaded there.
        setupRecycler()
        initSwitches()
        observeVip()
        // Logs the click and a theme event, then opens the theme picker with the " setting"
        // source. Nothing happens if the fragment has no context.
        binding.clTheme.setOnClickListener {
            EventReporter.logEvent(AppBootstrap.appContext, "click_setting_theme", Bundle())
            val host = this@SettingFragment.context
            host?.let {
                ThemeReporter.logTheme(
                    host,
                    " setting",
                    10
                )
                ColorThemeSelectPopup(it, " setting").showPopupWindow()
            }
        }
        binding.clLanguage.setOnClickListener {
            ActivityUtils.startActivity(Intent(requireActivity(), LanguageActivity::class.java))
        }

        // Sizes the top spacer to the status bar height and tints it with the skin's theme color.
        binding.viewTopStateBar.apply {
            layoutParams.height = BarUtils.getStatusBarHeight()
            setBackgroundColor(SkinResources.instance.getColor(R.color.color_theme))
        }
    }

    /**
     * Opens the purchase page tagged with the auto-open-website source. This is a no-op when the
     * fragment is detached.
     */
    private fun startPurchase() {
        activity?.let {
            PurchaseActivity.start(it, "page_auto_open_website")
        }
    }

    private fun setupRecycler() {
        binding.rvOtherSetting.layoutManager = LinearLayoutManager(context)
        binding.rvOtherSetting.isNestedScrollingEnabled = false
        binding.rvOtherSetting.adapter = adapter
        adapter.attachListener(object : SettingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Chooses the action from the tapped entry's type id, not from its position, so
                // the order of the list does not matter.
                when (adapter.items[position].type) {
                    ITEM_ID_LANGUAGE -> ActivityUtils.startActivity(Intent(view.context, LanguageActivity::class.java))
                    ITEM_ID_RATE_US -> {
                        context?.let {
                            EventReporter.logEvent(it, "click_rate_us", Bundle())
                        }
                        activity?.let {
                            // Users who have not rated yet get the score popup. Users who have
                            // rated only get a thank-you toast.
                            if (!RatePrompt.isRated()) {
                                ScorePopup(it, true).showPopupWindow()
                            } else {
                                Toast.makeText(context, getString(R.string.toast_thanks_feedback), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    ITEM_ID_FEEDBACK -> {
                        activity?.let {
                            EventReporter.logEvent(it, "click_feedback", Bundle())
                            // VIP users are sent to ContactUsActivity with the "setting" source.
                            // Everyone else gets FeedbackActivity.
                            if (VipInfoManager.getInstance().obtainVipStatus()) {
                                ContactUsActivity.start(it, "setting")
                            } else {
                                FeedbackActivity.start(it)
                            }
                        }
                    }
                    ITEM_ID_ABOUT -> {
                        activity?.let { ActivityUtils.startActivity(it, Intent(view.context, AboutActivity::class.java)) }
                    }
                    // Acts only for VIP users: it prepares IapManager and reports page id 53.
                    ITEM_ID_PURCHASE -> {
                        if (VipInfoManager.getInstance().obtainVipStatus()) {
                            context?.let {
                                IapManager.prepare(it)
                                PurchasePageReporter.reportPage(it, 53)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Example: VIP with 3 items adds vipItem (size 4), enables sbOpenWeb and pushes a fresh copy
     * to the adapter. A second VIP emission finds size 4 and returns before touching the switch or
     * the adapter. A non-VIP state removes vipItem (a no-op if it is absent), disables the switch
     * and refreshes the list.
     */
    private fun updateItems() {
        if (VipInfoManager.getInstance().obtainVipStatus()) {
            // The purchase item is already in the list
            if (items.size == 4) {
                return
            }
            items.add(vipItem)
            binding.sbOpenWeb.isEnabled = true
        } else {
            items.remove(vipItem)
            binding.sbOpenWeb.isEnabled = false
        }
        adapter.items = items.toList()
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the error view at once when offline. After that, the readiness flag shows or hides it.
     * When progress emits 4, the view is reset and connectivity is checked again. All of these
     * updates are skipped while the fragment is hidden.
     */
    private fun observeNetwork() {
        if (!NetworkUtils.isConnected()) {
            binding.viewSettingNetworkError.show()
        }

        AppStateViewModel.getInstance().readyData().observe(viewLifecycleOwner) {
            if (!isHidden) {
                if (it) {
                    binding.viewSettingNetworkError.hide()
                } else {
                    binding.viewSettingNetworkError.show()
                }
            }
        }

        AppStateViewModel.getInstance().progressData().observe(viewLifecycleOwner) {
            if (!isHidden) {
                if (it == 4) {
                    binding.viewSettingNetworkError.resetShow()
                    if (!NetworkUtils.isConnected()) {
                        binding.viewSettingNetworkError.show()
                    } else {
                        binding.viewSettingNetworkError.hide()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment system adds the returned root to the
        // container itself.
        _binding = FragmentSettingHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs setupContent first because it builds the list and switches. Then the banner is set up,
     * then the network observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        setupBanner()
        observeNetwork()
    }

    /**
     * Creates a new AdView from the application context on every call. It passes the container, a
     * size computed from the activity, the banner unit id and two tag strings.
     */
    private fun loadBanner() {
        BannerAdManager.loadBanner(AdView(AppBootstrap.appContext), binding.adViewContainer, BannerAdManager.getAdSize(activity), AdConstants.Banner.getUnitId(), "banner_scan", "ad_scenes_home_setting")
    }

    /**
     * Finds which switch changed by comparing identity, logs an open or close event, and saves
     * isChecked under the same key that initSwitches reads. The event is chosen from the switch's
     * isChecked, while the saved value comes from the parameter.
     */
    override fun onCheckedChanged(buttonView: SwitchButton?, isChecked: Boolean) {
        if (buttonView == binding.sbVibrate) {
            if (binding.sbVibrate.isChecked) {
                EventReporter.logEvent(requireContext(), "open_vibrate", Bundle())
            } else {
                EventReporter.logEvent(requireContext(), "close_vibrate", Bundle())
            }
            CacheManager.put("sp_key_scan_vibrate", isChecked)
        } else if (buttonView == binding.sbSound) {
            if (binding.sbSound.isChecked) {
                EventReporter.logEvent(requireContext(), "open_warning_tone", Bundle())
            } else {
                EventReporter.logEvent(requireContext(), "close_warning_tone", Bundle())
            }
            CacheManager.put("sp_key_scan_warning_tone", isChecked)
        } else if (buttonView == binding.sbAutoCopy) {
            if (binding.sbAutoCopy.isChecked) {
                EventReporter.logEvent(requireContext(), "open_auto_copy", Bundle())
            } else {
                EventReporter.logEvent(requireContext(), "close_auto_copy", Bundle())
            }
            CacheManager.put("sp_key_scan_auto_copy", isChecked)
        } else if (buttonView == binding.sbOpenWeb) {
            if (binding.sbOpenWeb.isChecked) {
                EventReporter.logEvent(requireContext(), "open_auto_jump_website", Bundle())
            } else {
                EventReporter.logEvent(requireContext(), "close_auto_jump_website", Bundle())
            }
            CacheManager.put("sp_key_scan_open_website", isChecked)
        }
    }

    /**
     * Applies the current VIP state once, then again on every emission. No observer is registered
     * when the fragment has no activity.
     */
    private fun observeVip() {
        updateItems()
        activity?.let {
            VipInfoManager.getInstance().getVipState().observe(viewLifecycleOwner) {
                updateItems()
            }
        }
    }

}

/**
 * Type ids carried by ItemLayoutBean entries and matched in onItemClick. They must stay distinct
 * for the dispatch to work.
 */
const val ITEM_ID_LANGUAGE = 1
const val ITEM_ID_RATE_US = 2
const val ITEM_ID_FEEDBACK = 3
const val ITEM_ID_ABOUT = 4
const val ITEM_ID_PURCHASE = 5
