package com.veltania.code.qrscanner.scan.fragment

import android.Manifest
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.camera.core.AcresBoxingResulting_2
import androidx.camera.core.Camera
import androidx.camera.core.TorchState
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.base.report.EventTracker
import com.veltania.code.qrscanner.base.report.ScanReporter
import com.veltania.code.qrscanner.constants.CacheKeys
import com.veltania.code.qrscanner.drawer.BrowserToolbarActivity
import com.veltania.code.qrscanner.home.model.HomeScanState
import com.veltania.code.qrscanner.home.model.HomeUiState
import com.veltania.code.qrscanner.home.model.ScanCountType
import com.veltania.code.qrscanner.purchase.PurchaseActivity
import com.veltania.code.qrscanner.scan.viewmodel.ScanPageViewModel
import com.veltania.code.qrscanner.utils.ScanAnimProvider
import com.veltania.code.qrscanner.utils.Status
import com.veltania.code.qrscanner.utils.openAppSettings
import com.veltania.code.qrscanner.utils.setScanAnimation
import com.syderix.skin.SkinManager
import com.syderix.skin.utils.setImageTint
import com.bribeza.base.util.ToastUtil
import com.bribeza.cache.storage.CacheStorage

/**
 * The scan screen. Taps, zoom, skin, guide, scan-mode, identify and count-type changes are wired
 * up in initEvent.
 */
class ScanFragment : Fragment() {
    private var isScanPaused = false
    private var isCodeScanMode = false
    private var currentPage = 1
    private var isFirstShow = true

    private var cameraUseCase: AcresBoxingResulting_2? = null

    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that activity
     * and outlives this fragment's view.
     */
    private val viewModel: ScanPageViewModel by lazy {
        ViewModelProvider(requireActivity())[ScanPageViewModel::class.java]
    }

    private var camera: Camera? = null

    private lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>


    /**
     * Observers here are tied to viewLifecycleOwner, so this must run only while the fragment's
     * view exists. Outside that window, reading viewLifecycleOwner throws IllegalStateException.
     */
    private fun initEvent() {
        binding.ivScanHelp.setOnClickListener {
            onScanHelpClick(
                this, it
            )
        }
        binding.guideline.setOnClickListener {
            onGuidelineClick(
                this, it
            )
        }
        // One listener serves all of these views and branches on which view was clicked. A view
        // added here without a matching branch does nothing when tapped.
        arrayOf(
            binding.ivScanLight,
            binding.ivScanOption,
            binding.layoutScanTab.root,
            binding.ivZoomOut,
            binding.ivZoomIn,
            binding.layoutPermission.btnAllow,
            binding.ivInputBarcode,
            binding.tvInputBarcode,
            binding.ivPremium
        ).forEach { view ->
            view?.setOnClickListener {
                when (it) {
                    binding.ivScanLight -> {
                        // Without a flash unit the torch is left untouched and only a toast is
                        // shown.
                        if (camera?.cameraInfo?.hasFlashUnit() == true) {
                            // A torch state that is still null is not OFF, so that tap takes the
                            // else branch and disables the torch.
                            if (camera?.cameraInfo?.torchState?.value == TorchState.OFF) {
                                camera?.cameraControl?.enableTorch(true)
                                binding.ivScanLight.setImageResource(
                                    com.veltania.qr.code.scanner.reader.R.mipmap.bar_ic_scan_light_selected
                                )
                                setImageTint(
                                    binding.ivScanLight,
                                    com.veltania.qr.code.scanner.reader.R.color.color_theme
                                )
                                EventTracker.track(
                                    it.context, "open_flashlight"
                                )
                            } else {
                                camera?.cameraControl?.enableTorch(false)
                                binding.ivScanLight.setImageResource(
                                    com.veltania.qr.code.scanner.reader.R.mipmap.bar_ic_scan_light_normal
                                )
                                binding.ivScanLight.clearColorFilter()
                                EventTracker.track(
                                    it.context, "close_flashlight"
                                )
                            }
                        } else {
                            ToastUtil.show(getString(com.veltania.qr.code.scanner.reader.R.string.flash_is_not_available))
                        }
                    }

                    binding.ivScanOption -> {
                        onScanOptionClick()
                    }

                    binding.layoutScanTab.root -> {
                        ScanReporter.report(12)
                        resetScanTab()
                        homeViewModel.setUiState(HomeUiState.SCAN)
                        binding.scanContainer.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(), com.veltania.qr.code.scanner.reader.R.color.transparent
                            )
                        )
                        it.context?.let { it1 ->
                            binding.tvScanHint.setTextColor(
                                ContextCompat.getColor(
                                    it1, com.veltania.qr.code.scanner.reader.R.color.white
                                )
                            )
                        }

                        setImageTint(
                            binding.ivScanHelp,
                            com.veltania.qr.code.scanner.reader.R.color.white
                        )

                        // The scan restarts after the scan state and colours above have been
                        // reset.
                        restartScan()

                    }

                    binding.layoutPermission.btnAllow -> {
                        // Once the rationale is no longer shown after an earlier request, the
                        // permission can only be granted from the app settings.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) || permissionRequestCount == 0
                        ) {
                            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                            EventReporter.report(
                                "show_camera_permission_dialog", null
                            )
                        } else {
                            openAppSettings()
                        }
                    }

                    binding.ivZoomOut -> {
                        stepZoom(false)
                    }

                    binding.ivZoomIn -> {
                        stepZoom(true)
                    }

                    // The icon and the label act as one button.
                    binding.ivInputBarcode, binding.tvInputBarcode -> {
                        scanHelper.reset()

                        EventReporter.report(
                            "click_input_barcode", null
                        )
                        ScanReporter.reportInputBarcode()
                        prepareInputBarcode()
                        // The flag is written as true on every click, not only on the first.
                        CacheStorage.put(
                            CacheKeys.KEY_INPUT_BARCODE_CLICKED, true
                        )
                        scanHelper.reset()
                        openInputBarcode()
                    }

                    binding.ivPremium -> {
                        PurchaseActivity.start(requireActivity(), "main")
                    }
                }
            }
        }

        binding.seekBarZoom.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (isCameraBound) {
                    // Progress is divided by 100 before it reaches the camera control, so a
                    // progress of 50 is passed as 0.5F. Changes made while isCameraBound is false
                    // are dropped and not replayed once the camera binds.
                    camera?.cameraControl?.HaloDialogDropping(progress / 100F)

                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The drag is reported once per gesture, when the touch ends, not on every progress
            // change.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                context?.let {
                    EventTracker.track(
                        it, "drag_scan_zoom"
                    )
                }
            }
        })

        SkinManager.getInstance().skinChanged.observe(
            viewLifecycleOwner, Observer {
                context?.let {
                    // The hint is white while the camera permission is held and color_111111
                    // otherwise, so a skin change keeps the colour that matches the current
                    // permission state.
                    if (hasCameraPermission) {
                        binding.tvScanHint.setTextColor(
                            ContextCompat.getColor(
                                it, com.veltania.qr.code.scanner.reader.R.color.white
                            )
                        )
                    } else {
                        binding.tvScanHint.setTextColor(
                            ContextCompat.getColor(
                                it, com.veltania.qr.code.scanner.reader.R.color.color_111111
                            )
                        )
                    }
                }

                // The animation is read again from ScanAnimProvider on every skin change and
                // restarted so the new one plays at once.
                binding.ivScanBar.setScanAnimation(
                    ScanAnimProvider.currentAnimation()
                )
                binding.ivScanBar.playAnimation()
            })

        viewModel.guidelineVisible
            .observe(viewLifecycleOwner, Observer {
                // The group shows only when guides are enabled and the scan state is not ScanCode.
                binding.guidelineGroup.visibility =
                    if (it && homeViewModel.scanState.value != HomeScanState.ScanCode) View.VISIBLE else View.GONE
                binding.guideline.setImageResource(
                    if (it) com.veltania.qr.code.scanner.reader.R.drawable.xs_ic_assist_wire_off
                    else com.veltania.qr.code.scanner.reader.R.drawable.xs_ic_assist_wire_on
                )
            })

        viewModel.scanState
            .observe(viewLifecycleOwner, Observer {
                binding.bgScanCode.visibility =
                    if (it == HomeScanState.ScanCode) View.VISIBLE else View.GONE
                binding.bgScanObj.visibility =
                    if (it == HomeScanState.ScanObject) View.VISIBLE else View.GONE
                binding.bgScanCount.visibility =
                    if (it == HomeScanState.ScanCount) View.VISIBLE else View.GONE
                binding.bgScanText.visibility =
                    if (it == HomeScanState.ScanText) View.VISIBLE else View.GONE

                binding.guideline.visibility =
                    if (it != HomeScanState.ScanCode) View.VISIBLE else View.GONE
                // INVISIBLE, unlike the GONE used for the other views, keeps the area's size in
                // the layout.
                binding.scanCodeArea.visibility =
                    if (it == HomeScanState.ScanCode) View.VISIBLE else View.INVISIBLE
                binding.captureArea.visibility =
                    if (it == HomeScanState.ScanCode) View.GONE else View.VISIBLE
                binding.lightContainer.visibility =
                    if (it != HomeScanState.ScanCount) View.VISIBLE else View.GONE
                binding.devCount.visibility =
                    if (it == HomeScanState.ScanCount) View.VISIBLE else View.GONE

                // The light button is shown only in code and count modes, and only with the camera
                // permission.
                binding.ivScanLight.visibility =
                    if ((it == HomeScanState.ScanCode || it == HomeScanState.ScanCount) && hasCameraPermission
                    ) View.VISIBLE else View.GONE
                // This only hides the zoom bar. Switching back to ScanCode leaves its visibility
                // as it was.
                if (it != HomeScanState.ScanCode) {
                    binding.layoutZoom.visibility = View.GONE
                }

                binding.tabLineScanCode.visibility =
                    if (it == HomeScanState.ScanCode) View.VISIBLE else View.GONE
                binding.tabLineScanObject.visibility =
                    if (it == HomeScanState.ScanObject) View.VISIBLE else View.GONE

                binding.tabLineScanText.visibility =
                    if (it == HomeScanState.ScanText) View.VISIBLE else View.GONE
                binding.tabLineScanCount.visibility =
                    if (it == HomeScanState.ScanCount) View.VISIBLE else View.GONE

                // guidelineVisible has no value until something sets it. The null check keeps the
                // Boolean cast from failing on the first scan state.
                if (viewModel.guidelineVisible.value != null) {
                    binding.guidelineGroup.visibility =
                        if (viewModel.guidelineVisible.value as Boolean && it != HomeScanState.ScanCode) View.VISIBLE else View.GONE
                }

                // Code and text modes pass true; object and count modes pass false.
                onScanModeChanged(
                    it == HomeScanState.ScanCode || it == HomeScanState.ScanText
                )
            })

        viewModel.identifyResult
            .observe(viewLifecycleOwner, Observer {
                when {
                    // Statuses other than these three change nothing.
                    it.status == Status.LOADING -> {
                        showLoading()
                    }

                    it.status == Status.ERROR -> {
                        hideLoading()
                    }

                    it.status == Status.SUCCESS -> {
                        hideLoading()

                        val url = it.data

                        // Only a non-blank URL opens the browser and shows the ad. A null or blank
                        // result just clears the loading state.
                        if (url != null && url.trim().length > 0) {
                            BrowserToolbarActivity.start(
                                requireActivity(),
                                "Identify",
                                url,
                                false,
                                true,
                                "ad_scenes_identify_result",
                                "ad_scenes_identify_result"
                            )
                            AdShowManager.showAd(
                                requireActivity(), "ad_scenes_result_search_by_photo"
                            )
                        }
                    }
                }
            })

        viewModel.scanCountType
            .observe(viewLifecycleOwner, Observer {
                // Any other ScanCountType leaves both tabs and guides as they were.
                if (it == ScanCountType.Wood) {
                    binding.tabWood.setBackgroundColor(resources.getColor((com.veltania.qr.code.scanner.reader.R.color.color_theme)))
                    binding.tabCoins.setBackgroundColor(resources.getColor((android.R.color.transparent)))

                    binding.woodGuide.visibility = View.VISIBLE
                    binding.coinsGuide.visibility = View.GONE
                } else if (it == ScanCountType.Coins) {
                    binding.tabWood.setBackgroundColor(resources.getColor((android.R.color.transparent)))
                    binding.tabCoins.setBackgroundColor(resources.getColor((com.veltania.qr.code.scanner.reader.R.color.color_theme)))

                    binding.woodGuide.visibility = View.GONE
                    binding.coinsGuide.visibility = View.VISIBLE
                }
            })

        binding.tabScanCode.setOnClickListener {
            onTabScanCodeClick(this, it)
        }
        binding.tabScanObject.setOnClickListener {
            onTabScanObjectClick(this, it)
        }
        binding.tabScanText.setOnClickListener {
            onTabScanTextClick(this, it)
        }
        binding.tabScanCount.setOnClickListener {
            onTabScanCountClick(this, it)
        }
        binding.ivGallery.setOnClickListener {
            onGalleryClick(this, it)
        }
        binding.lightContainer.setOnClickListener {
            onLightContainerClick(this, binding, it)
        }
        binding.tabWood.setOnClickListener {
            onWoodTabClick(this, it)
        }
        binding.tabCoins.setOnClickListener {
            onCoinsTabClick(this, it)
        }
        binding.ivCapture.setOnClickListener {
            onCaptureClick(this, it)
        }
        binding.layoutHistory.root.setOnClickListener {
            onHistoryClick(this, it)
        }
        binding.ivCountConfirm.setOnClickListener {
            onCountConfirmClick(this, it)
        }
        binding.ivCountReset.setOnClickListener {
            onCountResetClick(this, it)
        }
        binding.previewView.setOnTouchListener { v, event ->
            onPreviewTouch(this, v, event)
        }

        initScanListeners()
    }

    companion object {
        /**
         * 16.0 / 9.0 ≈ 1.778.
         */
        private const val ASPECT_RATIO_16_9 = 16.0 / 9.0
    }

}
