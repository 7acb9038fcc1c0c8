package com.veltania.code.qrscanner.guide

import ObdeNix.ActivityGuideBinding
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
import com.veltania.code.qrscanner.base.report.EventLogger
import com.veltania.code.qrscanner.base.report.EventTracker
import com.veltania.code.qrscanner.base.util.IntentUtils
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.StatusBarUtils

class GuideActivity : BaseActivity() {
    private lateinit var binding: ActivityGuideBinding

    private val imageList = lazy {
        arrayListOf("anim/xs_guide_1.json", "anim/xs_guide_2.json")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(this, 0)
        StatusBarUtils.setStatusBarPadding(binding.doneButton)
        setupViews()
        EventLogger.track("guide")
    }

    private fun setupViews() {
        binding.pager.adapter = GuidePagerAdapter(imageList.value)

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateForPage(position)

                // Shown once the last page is reached and never hidden again, so paging back keeps
                // it visible.
                if (binding.pager.currentItem == imageList.value.size - 1) {
                    binding.doneButton.isVisible = true
                }
            }
        })

        binding.nextButton.setOnClickListener {
            // With two entries the last index is 1; any other page advances instead.
            if (binding.pager.currentItem == imageList.value.size - 1) { // last page: request camera permission
                permissionLauncher.launch(Manifest.permission.CAMERA)
                EventTracker.track("show_camera_permission_dialog", null)
                return@setOnClickListener
            }

            binding.pager.setCurrentItem(binding.pager.currentItem+1, true)
        }

        binding.doneButton.setOnClickListener {
            goHome()
        }
    }

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as the result API requires.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            EventTracker.track("on_camera_permission_success", null)
        }
        // Goes home whether or not the permission was granted; only a grant is tracked.
        goHome()
    }

    private fun updateForPage(position: Int) {
        // Only positions 0 and 1 set texts and dots; further pages would keep the previous page's
        // texts.
        when (position) {
            0 -> {
                binding.nextButton.text = getString(R.string.guide_to_next)
                binding.title.text = getString(R.string.guide_title_2)
                binding.info.text = getString(R.string.guide_info_2)
                binding.dot1.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary))
                binding.dot2.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_E1E6EA))
            }

            1 -> {
                binding.nextButton.text = getString(R.string.guide_to_next)
                binding.title.text = getString(R.string.guide_title_1)
                binding.info.text = getString(R.string.guide_info_1)
                binding.dot1.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_E1E6EA))
                binding.dot2.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary))
            }
        }
    }

    /**
     * Finishing keeps back navigation from HomeActivity out of the guide.
     */
    private fun goHome() {
        IntentUtils.start(this, Intent(this, HomeActivity::class.java))
        finish()
    }
}
