/*
 * Shows a two-page ViewPager2 with two tab buttons and builds its adapter from the platform type
 * and source number passed through the fragment arguments. newInstance stores both values, and
 * onViewCreated reads them back before it creates the adapter, sizes the pager and wires the tabs.
 * A swipe or a tab click changes the page, and two page callbacks then tell the adapter and
 * recolour the tabs.
 */
package com.veltania.code.qrscanner.generate.fragment

import databinding.SocialPlatformsGeneratePagerBinding
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.veltania.code.qrscanner.generate.adapter.SocialPlatformsPagerAdapter
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.SkinResources
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils

class SocialPlatformsGeneratePagerFragment: Fragment() {

    private var _binding: SocialPlatformsGeneratePagerBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout into _binding.
     */
    private val binding get() = _binding!!
    private var adapter: SocialPlatformsPagerAdapter? = null
    /**
     * Stays 1 only when there are no arguments; if the bundle lacks the key, getInt yields 0.
     */
    var generateSource: Int = 1
    /**
     * Only the exact, case-sensitive value "Facebook" switches the first tab to its Facebook
     * label.
     */
    private var socialPlatformType: String = ""
    /**
     * Taken from the monotonic elapsedRealtime clock once setup finishes, so later elapsedRealtime
     * readings minus this give the time since the view was ready.
     */
    var viewCreatedElapsed = 0L

    companion object {
        private const val BUNDLE_SOCIAL_PLATFORM_TYPE = "social_platform_type"
        /**
         * The source number goes under a literal key and the type under the constant, and
         * onViewCreated reads them back with the same strings.
         */
        fun newInstance(socialPlatformType: String, generateSource: Int): SocialPlatformsGeneratePagerFragment {
            val args = Bundle()
            val fragment = SocialPlatformsGeneratePagerFragment()
            args.putInt("generate_source", generateSource)
            args.putString(BUNDLE_SOCIAL_PLATFORM_TYPE, socialPlatformType)
            fragment.arguments = args
            return fragment
        }
    }

    private fun initViews() {

    }

    private fun setupTabs() {
        // Forwards every selected position, whether it comes from a swipe or a tab click, to the
        // adapter.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                adapter?.selectPage(position)
            }
        })
        // Tab clicks only move the pager, and the colours and adapter selection follow through the
        // page callbacks.
        binding.tabFirst.setOnClickListener {
            binding.viewPager.currentItem = 0
        }
        binding.tabSecond.setOnClickListener {
            binding.viewPager.currentItem = 1
        }
        // Highlights the tab that matches the selected page
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Any position other than 0 is treated as the second tab.
                if (position == 0) {
                    // Skipped when the fragment has no context, which leaves the colours
                    // unchanged.
                    context?.let { ctx ->
                        binding.tabFirst.setTextColor(ContextCompat.getColor(ctx, R.color.white))
                        binding.tabFirst.backgroundTintList = ColorStateList.valueOf(
                            SkinResources.instance.getColor(R.color.color_theme)
                        )
                        binding.tabSecond.setTextColor(ContextCompat.getColor(ctx, R.color.color_A5AABA))
                        binding.tabSecond.backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(ctx, R.color.color_F7F7FA)
                        )
                    }
                } else {
                    context?.let { ctx ->
                        binding.tabFirst.setTextColor(ContextCompat.getColor(ctx, R.color.color_A5AABA))
                        binding.tabFirst.backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(ctx, R.color.color_F7F7FA)
                        )
                        binding.tabSecond.setTextColor(ContextCompat.getColor(ctx, R.color.white))
                        binding.tabSecond.backgroundTintList = ColorStateList.valueOf(
                            SkinResources.instance.getColor(R.color.color_theme)
                        )
                    }
                }
            }
        })
    }

    private fun setupViewPager() {
        adapter = SocialPlatformsPagerAdapter(this, socialPlatformType, generateSource)
        // With a 2000 px screen, an 80 px status bar and density 3 (250 dp = 750 px), the height
        // is 1170 px. It is set before the adapter is attached.
        binding.viewPager.layoutParams.height = ScreenUtils.getScreenHeight() -
                BarUtils.getStatusBarHeight() - SizeUtils.dp2px(250f)
        binding.viewPager.adapter = adapter
        if (socialPlatformType == "Facebook") {
            binding.tabFirst.text = context?.getString(R.string.generate_pager_tab_facebook_id)
        } else {
            binding.tabFirst.text = context?.getString(R.string.generate_pager_tab_username)
        }
        binding.tabSecond.text = context?.getString(R.string.generate_pager_tab_url)
        // Tells the adapter that page 0 is selected after 500 ms on the main thread, whatever page
        // is current by then.
        ThreadUtils.getMainHandler().postDelayed({
            adapter?.selectPage(0)
        }, 500L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SocialPlatformsGeneratePagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read first because setupViewPager builds the adapter from both values.
        arguments?.let { bundle ->
            generateSource = bundle.getInt("generate_source")
            socialPlatformType = bundle.getString(BUNDLE_SOCIAL_PLATFORM_TYPE, "")
        }
        setupViewPager()
        initViews()
        setupTabs()
        viewCreatedElapsed = SystemClock.elapsedRealtime()
    }

}
