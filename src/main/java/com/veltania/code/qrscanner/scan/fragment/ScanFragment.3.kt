package com.veltania.code.qrscanner.scan.fragment

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import binding.FragmentScanBinding
import com.veltania.code.qrscanner.QrScannerApplication
import com.veltania.code.qrscanner.base.report.ActionReporter
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.base.report.PageSourceReporter
import com.veltania.code.qrscanner.data.AppSettings
import com.veltania.code.qrscanner.home.model.HomeScanState
import com.veltania.code.qrscanner.home.model.HomeUiState
import com.veltania.code.qrscanner.widget.GuidePopup
import com.veltania.qr.code.scanner.reader.R
import com.bribeza.cache.storage.CacheStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanFragment : Fragment() {

    private var scanType: String = ""
    private lateinit var intentLauncher: ActivityResultLauncher<IntentSenderRequest>

    private lateinit var galleryLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private val displayMgr by lazy {
        requireActivity().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }
    private lateinit var displayListener: DisplayChangeListener
    private var cameraPermissionState: Int = 0
    private var photoClicked = false
    private var scanDemoJob: Job? = null

    private var scanItems: ArrayList<CodeDetector.DetectedCode> =
        arrayListOf()

    private fun showScanDemo() {
        // Cancel any pending demo so that at most one delayed popup is ever queued.
        scanDemoJob?.cancel()
        guideHelper.hide()
        val activity = activity ?: return
        if (viewModel.scanState.value == HomeScanState.ScanText && viewModel.shouldShowTextDemo()
        ) {
            // lifecycleScope cancels this job, and the delays inside it, when the fragment's
            // lifecycle is destroyed.
            scanDemoJob = lifecycleScope.launch {
                delay(6000)
                // Re-check after the 6 s wait, because the scan mode may have changed in the
                // meantime.
                if (viewModel.scanState.value != HomeScanState.ScanText
                ) {
                    return@launch
                }
                val open = GuidePopup(
                    activity,
                    getString(R.string.guide_scan_text_content),
                    getString(R.string.guide_scan_demo),
                    getString(R.string.guide_scan_demo),
                    "anim/qr_scanning_text.json"
                )
                open.setOnLeft { open.dismiss() }
                // The flag is cleared before showing, so this demo is offered once even if the
                // popup is closed early.
                AppSettings.showTextDemo = false
                open.showPopupWindow()
                // Auto-close after 11 s; any exception from dismiss is swallowed, since the left
                // button may have closed it already.
                delay(11000)
                runCatching { open.dismiss() }
            }
        }
        if (viewModel.scanState.value == HomeScanState.ScanCount && viewModel.shouldShowCountDemo()
        ) {
            scanDemoJob = lifecycleScope.launch {
                // Re-check after the 6 s wait, because the scan mode may have changed in the
                // meantime.
                delay(6000)
                if (viewModel.scanState.value != HomeScanState.ScanCount
                ) {
                    return@launch
                }
                val open = GuidePopup(
                    activity,
                    getString(R.string.guide_scan_count_content),
                    getString(R.string.guide_count_demo),
                    getString(R.string.guide_count_demo),
                    "xs_img_quantity.json"
                )
                open.setOnLeft { open.dismiss() }
                // The flag is cleared before showing, so this demo is offered once even if the
                // popup is closed early.
                AppSettings.showCountDemo = false
                open.showPopupWindow()
                delay(11000)
                runCatching { open.dismiss() }
            }
        }
    }

    private fun onScanObjectLightClick(
        binding: FragmentScanBinding,
        view: View
    ) {
        playClickAnimation(binding.ivScanObjectLight)
        toggleLight()
    }

    private fun clickPhoto() {
        guideHelper.hide()
        // Stop the animation and scanning before handing off to the system image picker.
        binding.scanAnimationView.pauseAnimation()
        pauseScan()
        photoClicked = true
        val reporter = EventReporter
        reporter.logEvent("click_photo_scan", null)
        // The report source depends on the home page that is currently shown
        val statePage = when (viewModel.uiState.value) {
            HomeUiState.PAGE_SCAN -> 10
            HomeUiState.PAGE_CREATE -> 11
            HomeUiState.PAGE_HISTORY -> 13
            else -> 10
        }
        val sourceReporter = PageSourceReporter
        sourceReporter.setSource(statePage)
        // App-open handling is turned off before leaving for the system gallery.
        QrScannerApplication.setAppOpenEnabled(false)
        reporter.logEvent("show_photo_secondary_page", null)
        sourceReporter.setSource(40)
        sourceReporter.report()
        ActionReporter.report("jump_system_gallery")
        galleryLauncher.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    private fun saveCameraPermissionState(state: Int) {
        // Keep the in-memory field and the cached value in step.
        this.cameraPermissionState = state
        CacheStorage.putInt(KEY_CAMERA_PERMISSION_STATE, state)
    }

    companion object {
        /**
         * 4 / 3 = 1.3333…
         */
        private const val ASPECT_RATIO_4_3: Double = 1.3333333333333333
        private const val KEY_CAMERA_PERMISSION_STATE = "sp_key_scan_camera_permission_state"
    }
}
