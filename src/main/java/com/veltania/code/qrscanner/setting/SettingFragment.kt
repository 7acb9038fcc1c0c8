package com.veltania.code.qrscanner.setting

import databinding.SettingFragmentBinding
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltania.code.qrscanner.ad.AdLoader
import com.veltania.code.qrscanner.base.constants.AppConstants
import com.veltania.code.qrscanner.base.report.ActionReporter
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.base.util.ActivityLauncher
import com.veltania.code.qrscanner.baseui.toolbar.SettingAdapter
import com.veltania.code.qrscanner.baseui.toolbar.SettingItem
import com.veltania.code.qrscanner.common.NetworkStatus
import com.veltania.code.qrscanner.drawer.AboutActivity
import com.veltania.code.qrscanner.drawer.ScoreManager
import com.veltania.code.qrscanner.drawer.ScorePopup
import com.veltania.code.qrscanner.drawer.feedback.FeedbackActivity
import com.veltania.code.qrscanner.purchase.PurchaseActivity
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.setting.contact.ContactUsActivity
import com.veltania.code.qrscanner.ui.ColorThemeSelectPopup
import com.veltania.code.qrscanner.ui.SwitchButton
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.utils.SkinColors
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ShearSignerFootnote_2
import com.google.android.gms.ads.AdView
import com.bribeza.base.app.AppContext
import com.bribeza.cache.storage.CacheStorage
import com.bribeza.iap.IapManager
import com.bribeza.iap.report.PurchasePageReporter

class SettingFragment : Fragment(), SwitchButton.OnCheckedChangeListener {
    private var _binding: SettingFragmentBinding? = null
    /**
     * Throws IllegalStateException when used before onCreateView sets _binding.
     */
    private val binding get() = checkNotNull(_binding)

    private val vipItem = SettingItem(R.string.purchase_unsubscribe, -1, ITEM_ID_PURCHASE, 1)

    private val items = mutableListOf(
        SettingItem(R.string.setting_fragment_rate_us, R.mipmap.qr_ic_setting_rate_us, ITEM_ID_RATE_US, 0),
        SettingItem(R.string.drawer_feedback, R.mipmap.qr_ic_setting_feedback, ITEM_ID_FEEDBACK, 0),
        SettingItem(R.string.drawer_about, R.mipmap.qr_ic_setting_about_us, ITEM_ID_ABOUT, 0),
    )

    private val adapter by lazy {
        // The adapter gets a copy of items, so later edits to items reach it only through
        // updateItems.
        SettingAdapter(items.toList())
    }


    private fun initSwitches() {
        // Warning tone defaults to on. Vibrate, auto copy and open website default to off.
        binding.vibrateSwitch.isChecked = CacheStorage.getBoolean("sp_key_scan_vibrate", false)
        binding.warningToneSwitch.isChecked = CacheStorage.getBoolean("sp_key_scan_warning_tone", true)
        binding.autoCopySwitch.isChecked = CacheStorage.getBoolean("sp_key_scan_auto_copy", false)
        // Without VIP the switch shows off, but the stored value is left untouched and comes back
        // once VIP is active.
        binding.openWebsiteSwitch.isChecked = if (VipInfoManager.getInstance().obtainVipStatus()) CacheStorage.getBoolean(
            "sp_key_scan_open_website", false
        ) else false
        // Listeners are attached only after the stored values are restored, so setting isChecked
        // above does not fire onCheckedChanged, log toggle events or rewrite storage.
        binding.vibrateSwitch.setOnCheckedChangeListener(this)
        binding.warningToneSwitch.setOnCheckedChangeListener(this)
        binding.autoCopySwitch.setOnCheckedChangeListener(this)
        binding.openWebsiteSwitch.setOnCheckedChangeListener(this)

        arrayOf(
            binding.vibrateRow,
            binding.warningToneRow,
            binding.autoCopyRow,
            binding.openWebsiteRow
        ).forEach {
            it?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (v == binding.vibrateRow) {
                        binding.vibrateSwitch.isChecked = !binding.vibrateSwitch.isChecked
                    } else if (v == binding.warningToneRow) {
                        binding.warningToneSwitch.isChecked = !binding.warningToneSwitch.isChecked
                    } else if (v == binding.autoCopyRow) {
                        binding.autoCopySwitch.isChecked = !binding.autoCopySwitch.isChecked
                    } else if (v == binding.openWebsiteRow) {
                        // For non-VIP users a tap on this row opens the purchase page instead of
                        // toggling the switch.
                        if (VipInfoManager.getInstance().obtainVipStatus()) {
                            binding.openWebsiteSwitch.isChecked = !binding.openWebsiteSwitch.isChecked
                        } else {
                            startPurchase()
                        }
                    }
                }
            })
        }
    }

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
        setupRecycler()
        initSwitches()
        observeVip()
        binding.themeRow.setOnClickListener {
            EventReporter.logEvent(AppContext.getContext(), "click_setting_theme")
            val host = this@SettingFragment.context
            // Nothing happens if the fragment is no longer attached to a context.
            host?.let {
                ActionReporter.report(
                    host,
                    " setting",
                    10
                )
                ColorThemeSelectPopup(it, " setting").showPopupWindow()
            }
        }
        binding.languageRow.setOnClickListener {
            ActivityLauncher.start(context, Intent(requireActivity(), LanguageActivity::class.java))
        }

        binding.statusBarSpace.apply {
            layoutParams.height = ShearSignerFootnote_2.SoftSecondsInterlace()
            setBackgroundColor(SkinColors.getColor(R.color.color_theme))
        }
    }

    private fun startPurchase() {
        activity?.let {
            // The source tag identifies the open-website row as the entry point.
            PurchaseActivity.start(it, "page_auto_open_website")
        }
    }

    private fun setupRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : SettingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // position indexes the adapter's own list, not items.
                when (adapter.items[position].id) {
                    ITEM_ID_LANGUAGE -> ActivityLauncher.start(context, Intent(view.context, LanguageActivity::class.java))
                    ITEM_ID_RATE_US -> {
                        context?.let {
                            EventReporter.logEvent(it, "click_rate_us")
                        }
                        activity?.let {
                            if (ScoreManager.shouldShowScore()) {
                                ScorePopup(it, true).showPopupWindow()
                            } else {
                                Toast.makeText(context, getString(R.string.toast_thanks_feedback), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    ITEM_ID_FEEDBACK -> {
                        activity?.let {
                            EventReporter.logEvent(it, "click_feedback")
                            if (VipInfoManager.getInstance().obtainVipStatus()) {
                                ContactUsActivity.start(it, "setting")
                            } else {
                                FeedbackActivity.start(it)
                            }
                        }
                    }
                    ITEM_ID_ABOUT -> {
                        ActivityLauncher.startFromActivity(activity, Intent(view.context, AboutActivity::class.java))
                    }
                    // The unsubscribe row does something only while VIP. Otherwise a tap is
                    // ignored.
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

    private fun updateItems() {
        // With VIP the list holds the three base items plus vipItem, so a size of four means
        // nothing needs to change.
        if (VipInfoManager.getInstance().obtainVipStatus()) {
            // The purchase item is already in the list
            if (items.size == 4) {
                return
            }
            items.add(vipItem)
            binding.openWebsiteSwitch.isEnabled = true
        } else {
            // The same vipItem instance is added and removed, so remove finds it. If it is absent,
            // nothing is removed.
            items.remove(vipItem)
            binding.openWebsiteSwitch.isEnabled = false
        }
        // The adapter holds its own copy, so the changed list must be pushed and redrawn here.
        adapter.updateItems(items)
        adapter.notifyDataSetChanged()
    }

    private fun observeNetwork() {
        // The banner shows the current state at once instead of waiting for the first emission.
        if (!NetworkUtils.FlipsSoloistSubmitted()) {
            binding.networkBanner.showDisconnected()
        }

        val networkPresenter = NetworkStatus.presenter
        networkPresenter.viewModel.isConnected.observe(viewLifecycleOwner) {
            // While the fragment is hidden, connectivity changes are not drawn.
            if (!isHidden) {
                if (it) {
                    binding.networkBanner.showConnected()
                } else {
                    binding.networkBanner.showDisconnected()
                }
            }
        }

        networkPresenter.viewModel.status.observe(viewLifecycleOwner) {
            if (!isHidden) {
                // On status 4 the banner is reset and redrawn from a fresh connectivity check
                // rather than from the emitted value.
                if (it == 4) {
                    binding.networkBanner.reset()
                    if (!NetworkUtils.FlipsSoloistSubmitted()) {
                        binding.networkBanner.showDisconnected()
                    } else {
                        binding.networkBanner.showConnected()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SettingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        setupBanner()
        observeNetwork()
    }

    private fun loadBanner() {
        // A new AdView is created for every load.
        AdLoader.loadBanner(AdView(AppContext.getContext()), binding.adViewContainer, AdLoader.adSize(activity), AppConstants.AdUnits.settingBannerId(), "banner_scan", "ad_scenes_home_setting")
    }

    /**
     * These keys must match the ones read in initSwitches. Each change is logged as open or close
     * and then stored.
     */
    override fun onCheckedChanged(buttonView: SwitchButton?, isChecked: Boolean) {
        if (buttonView == binding.vibrateSwitch) {
            if (binding.vibrateSwitch.isChecked) {
                EventReporter.logEvent(requireContext(), "open_vibrate")
            } else {
                EventReporter.logEvent(requireContext(), "close_vibrate")
            }
            CacheStorage.putBoolean("sp_key_scan_vibrate", isChecked)
        } else if (buttonView == binding.warningToneSwitch) {
            if (binding.warningToneSwitch.isChecked) {
                EventReporter.logEvent(requireContext(), "open_warning_tone")
            } else {
                EventReporter.logEvent(requireContext(), "close_warning_tone")
            }
            CacheStorage.putBoolean("sp_key_scan_warning_tone", isChecked)
        } else if (buttonView == binding.autoCopySwitch) {
            if (binding.autoCopySwitch.isChecked) {
                EventReporter.logEvent(requireContext(), "open_auto_copy")
            } else {
                EventReporter.logEvent(requireContext(), "close_auto_copy")
            }
            CacheStorage.putBoolean("sp_key_scan_auto_copy", isChecked)
        } else if (buttonView == binding.openWebsiteSwitch) {
            if (binding.openWebsiteSwitch.isChecked) {
                EventReporter.logEvent(requireContext(), "open_auto_jump_website")
            } else {
                EventReporter.logEvent(requireContext(), "close_auto_jump_website")
            }
            CacheStorage.putBoolean("sp_key_scan_open_website", isChecked)
        }
    }

    private fun observeVip() {
        // Called once directly so the list and the open-website switch match the current status
        // before any emission arrives.
        updateItems()
        activity?.let {
            VipInfoManager.getInstance().getVipState().observe(it) {
                updateItems()
            }
        }
    }

}

/**
 * The click handler in setupRecycler dispatches on these ids.
 */
const val ITEM_ID_LANGUAGE = 1
const val ITEM_ID_RATE_US = 2
const val ITEM_ID_FEEDBACK = 3
const val ITEM_ID_ABOUT = 4
const val ITEM_ID_PURCHASE = 5
