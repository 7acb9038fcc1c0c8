/*
 * Runs a two-page onboarding pager that ends by asking for camera permission, then opens
 * HomeActivity. The page-change callback updates texts and indicator tints for the selected page
 * and reveals the skip link on the last page. The next button moves forward until the last page,
 * where it launches the permission request instead. Skipping and the permission result, whether
 * granted or not, both lead to goHome, which finishes this screen.
 */
package com.veltania.code.qrscanner.guide

import android.Manifest
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.veltania.code.qrscanner.base.base.BaseActivity
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import databinding.GuideBinding

class GuideActivity : BaseActivity() {
    private lateinit var binding: GuideBinding

    /**
     * Animation asset paths for the pages; the list size sets both the page count and the last
     * index, which is checked against to find the last page.
     */
    private val imageList = lazy {
        arrayListOf("anim/xs_guide_1.json", "anim/xs_guide_2.json")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A color of 0 is fully transparent, so the guide shows behind the status bar.
        BarUtils.setStatusBarColor(this, 0)
        // Pushes the skip link below the status bar so it isn't covered.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.skipText)
        setupViews()
        EventReporter.logEvent(this, "guide", Bundle())
    }

    private fun setupViews() {
        binding.imagePager.adapter = GuidePagerAdapter(imageList.value)

        binding.imagePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateForPage(position)

                // Once shown, the skip link is never hidden again, even if the user swipes back.
                if (binding.imagePager.currentItem == imageList.value.size - 1) {
                    binding.skipText.isVisible = true
                }
            }
        })

        binding.nextText.setOnClickListener {
            if (binding.imagePager.currentItem == imageList.value.size - 1) { // last page: request camera permission
                permissionLauncher.launch(Manifest.permission.CAMERA)
                EventReporter.logEvent(this, "show_camera_permission_dialog", Bundle())
                return@setOnClickListener
            }

            // Animated scroll; this fires onPageSelected, which updates the texts.
            binding.imagePager.setCurrentItem(binding.imagePager.currentItem+1, true)
        }

        binding.skipText.setOnClickListener {
            goHome()
        }
    }

    /**
     * Registered as a field so it exists before the activity starts, which the result API
     * requires.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            EventReporter.logEvent(this, "on_camera_permission_success", Bundle())
        }
        // Runs on denial too, so the user always reaches home and the guide never asks twice.
        goHome()
    }

    /**
     * Only positions 0 and 1 are handled; any other position leaves the current texts and tints
     * unchanged. Each page tints its own indicator with the primary color and the other one grey.
     */
    private fun updateForPage(position: Int) {
        when (position) {
            0 -> {
                binding.nextText.text = getString(R.string.guide_to_next)
                binding.titleText.text = getString(R.string.guide_title_2)
                binding.infoText.text = getString(R.string.guide_info_2)
                binding.guideView1.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary))
                binding.guideView2.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_E1E6EA))
            }

            1 -> {
                binding.nextText.text = getString(R.string.guide_to_next)
                binding.titleText.text = getString(R.string.guide_title_1)
                binding.infoText.text = getString(R.string.guide_info_1)
                binding.guideView1.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_E1E6EA))
                binding.guideView2.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary))
            }
        }
    }

    private fun goHome() {
        ActivityUtils.startActivity(this, Intent(this, HomeActivity::class.java))
        // Finishing removes the guide from the back stack, so pressing back from home does not
        // return here.
        finish()
    }
}
