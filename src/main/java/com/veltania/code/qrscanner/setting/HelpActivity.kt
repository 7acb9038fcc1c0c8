/*
 * Shows the help screen as a ViewPager2 of three fragment pages (TipsIndexFragment,
 * SupportedCodeFragment and FAQFragment) tied to a TabLayout with custom tab labels. start() puts
 * an optional page index in the intent. initViews reads that index lazily and jumps to the page
 * once TabLayoutMediator has built the tabs. A page-change callback recolours the tab labels on
 * every selection and is unregistered in onDestroy. The contact button opens one of two activities
 * depending on VIP status.
 */
package com.veltania.code.qrscanner.setting

import databinding.HelpBinding
import databinding.TabHelpBinding
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.veltania.code.qrscanner.common.BaseViewBindingActivity
import com.veltania.code.qrscanner.common.BaseViewBindingFragment
import com.veltania.code.qrscanner.drawer.feedback.FeedbackActivity
import com.veltania.code.qrscanner.purchase.common.CommonFragmentPagerAdapter
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.setting.contact.ContactUsActivity
import com.veltania.code.qrscanner.base.util.RtlUtil
import com.veltania.code.qrscanner.utils.setTopInsetPadding
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.utils.SkinUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewbinding.ViewBinding

class HelpActivity : BaseViewBindingActivity<HelpBinding>() {

    /**
     * Lazy because the intent can only be read after the activity exists, not during construction;
     * a missing extra gives 0, the first page.
     */
    private val index by lazy { intent.getIntExtra(KEY_INDEX, 0) }

    /**
     * The order of this list sets page positions, so it must stay in step with TAB_TIPS,
     * TAB_SUPPORTED and TAB_FAQ.
     */
    private val fragments: MutableList<BaseViewBindingFragment<out ViewBinding>> =
        mutableListOf(TipsIndexFragment.newInstance(), SupportedCodeFragment.newInstance(), FAQFragment.newInstance())

    private val adapter by lazy {
        CommonFragmentPagerAdapter(this@HelpActivity, fragments)
    }

    // Highlights the name of the selected tab and greys out the others
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            for (i in 0 until binding.tabLayout.tabCount) {
                val tabView = binding.tabLayout.getTabAt(i)?.customView
                // Tabs that have no custom view yet are skipped, not recoloured.
                if (tabView != null) {
                    val name = tabView as TextView
                    if (i == position) {
                        SkinUtils.setTextColorRes(name, R.color.color_theme)
                    } else {
                        SkinUtils.setTextColorRes(name, R.color.color_647383)
                    }
                }
            }
        }
    }

    override fun createBinding(): HelpBinding {
        return HelpBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initViews() {
        binding.toolbarBackground.setTopInsetPadding(true)
        // the back arrow points the other way in right-to-left languages
        RtlUtil.rotateForRtl(binding.back)
        binding.viewPager.isUserInputEnabled = true

        binding.back.setOnClickListener {
            onBackClicked(it)
        }
        binding.contactUs.setOnClickListener {
            onContactClicked(it)
        }
        binding.viewPager.apply {
            registerOnPageChangeCallback(pageChangeCallback)
            this.adapter = this@HelpActivity.adapter
            this.offscreenPageLimit = fragments.size - 1 // 默认加载3个页面
        }
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            val customBinding = TabHelpBinding.inflate(layoutInflater, binding.tabLayout, false)
            // Each tab's title comes from its fragment's tagName(), so labels follow the list
            // order.
            customBinding.helpText.text = fragments[position].tagName()
            tab.customView = customBinding.root
            // Only the first tab starts highlighted; if the intent asks for another page, the
            // callback recolours the tabs when that page is selected.
            if (position == 0) {
                SkinUtils.setTextColorRes(customBinding.helpText, R.color.color_theme)
            } else {
                SkinUtils.setTextColorRes(customBinding.helpText, R.color.color_647383)
            }
        }.attach()
        // Runs after attach() so the tabs already exist when the selection callback recolours
        // them; false jumps to the page without the scroll animation.
        binding.viewPager.setCurrentItem(index, false)
    }

    override fun onDestroy() {
        // Unregistered before super so the pager stops holding a callback that reaches into this
        // activity's binding.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onContactClicked(view: View) {
        // VIP users get ContactUsActivity with "Help" as its source; everyone else gets
        // FeedbackActivity.
        if (VipInfoManager.getInstance().obtainVipStatus()) {
            ContactUsActivity.start(
                this@HelpActivity,
                "Help"
            )
        } else {
            FeedbackActivity.start(
                binding.contactUs.context
            )
        }
    }

    companion object {
        private const val KEY_INDEX = "index"

        /**
         * Page positions callers can pass to start(), matching the order of fragments.
         */
        const val TAB_TIPS = 0
        const val TAB_SUPPORTED = 1
        const val TAB_FAQ = 2

        /**
         * With no index given, the help screen opens on the tips page.
         */
        fun start(context: Context, index: Int = 0) {
            context.startActivity(Intent(context, HelpActivity::class.java).apply {
                putExtra(KEY_INDEX, index)
            })
        }
    }
}
