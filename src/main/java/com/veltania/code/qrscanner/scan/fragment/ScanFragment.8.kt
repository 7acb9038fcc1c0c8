package com.veltania.code.qrscanner.scan.fragment

import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.TokenChargeResource_2
import androidx.camera.core.TorchState
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.veltania.code.qrscanner.QrScannerApplication
import com.veltania.code.qrscanner.ad.BannerAdHelper
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.base.util.ActivityUtils
import com.veltania.code.qrscanner.base.util.ScreenUtils
import com.veltania.code.qrscanner.home.model.HomeScanState
import com.veltania.code.qrscanner.scan.ScanDemoActivity
import com.veltania.code.qrscanner.scan.ScanHelper
import com.veltania.code.qrscanner.scan.viewmodel.BatchResultHolder
import com.veltania.code.qrscanner.scanResult.BatchScanResultActivity
import com.veltania.code.qrscanner.utils.ThemeUtils
import com.veltania.code.qrscanner.utils.applyColor
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.utils.SkinUtils
import com.google.android.gms.ads.AdView
import com.bribeza.base.app.AppHolder
import com.bribeza.base.util.ToastUtils
import databinding.FragmentScanBinding
import java.util.ArrayList
import java.util.Timer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanFragment : Fragment() {

    companion object {

        /**
         * About 1.333.
         */
        private const val FourThirdsRatio = 4.0 / 3.0

        /**
         * About 1.778.
         */
        private const val SixteenNinthsRatio = 16.0 / 9.0


        private fun onResult(
            fragment: ScanFragment,
            presentation: ScanResults.Barcode,
            index: Int,
            bitmap: Bitmap?
        ) {
            fragment.hideLoadingAndResume()
            fragment.showResult(presentation, index, bitmap)
        }

        private fun onToggleClick(
            fragment: ScanFragment,
            view: View
        ) {
            // When not scanning, the tap is forwarded to the flash button, so that button's own
            // listener decides what happens.
            if (fragment.isScanActive()) {
                fragment.scanController().stopScan()
                fragment.showScanResultUi()
            } else {
                fragment.binding().scanControls.flashButton.performClick()
            }
        }

        private fun onStopClick(
            fragment: ScanFragment,
            view: View
        ) {
            fragment.scanController().stopScan()
            fragment.showSwitchTipText()
        }

        private fun onUpdateDisplayId(
            fragment: ScanFragment
        ) {
            // The display is null until the preview is attached. In that case the previous
            // displayId is kept, initially -1.
            if (fragment.binding().previewView.display != null) {
                fragment.displayId = fragment.binding().previewView.display.displayId
            }
            fragment.updateDisplayId()
        }

        private fun onTouch(
            fragment: ScanFragment,
            view: View,
            event: MotionEvent
        ): Boolean {
            // With no detector yet, the event is not consumed.
            return fragment.scaleDetector?.onTouchEvent(event) ?: false
        }

        private fun onHelpClick(
            fragment: ScanFragment,
            view: View
        ) {
            (fragment.binding().helpContainer).setBackgroundColor(
                ContextCompat.getColor(
                    fragment.requireContext(), R.color.transparent
                )
            )
            fragment.binding().helpText.setTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(), R.color.white
                )
            )
            SkinUtils.tint(fragment.binding().helpIcon, R.color.white)
            ScanDemoActivity.start(
                fragment.requireContext(),
                "ScanCode"
            )
        }

        private fun onHistoryClick(
            fragment: ScanFragment,
            view: View
        ) {
            fragment.openScanTips()
        }

        private fun onBatchClick(
            fragment: ScanFragment,
            view: View
        ) {
            fragment.context?.let { context ->
                ActivityUtils.startActivitySafely(
                    context,
                    Intent(
                        context,
                        BatchScanResultActivity::class.java
                    )
                )
            }
        }

        /**
         * Set once when the class is first initialized and shared by every instance, unlike
         * listingTimestamp, which is set per instance.
         */
        private val pageKey: Long =
            System.currentTimeMillis()


    }

    /**
     * Read as "close", "detecting" or "detected" by updateScanTipText.
     */
    private var scanState: String = "close"

    private var displayId: Int = -1

    private var binding: FragmentScanBinding? = null

    private var scaleDetector: ScaleGestureDetector? = null

    private var scanTimer: Timer? = null

    private var scanRound = 1

    private var isFirstScan = true

    private var cameraProvider: TokenChargeResource_2? = null

    private var camera: Camera? = null

    private var barcodes = ArrayList<ScanResults.Barcode>()

    private var hasScanHistory = false

    private var isPaused: Boolean = false

    private var scanTipText = ""
    private var scanTipTextAlt = ""
    private var detectedTipText = ""

    private val listingTimestamp = System.currentTimeMillis()


    // Each run switches the tip text and restarts the timer.
    private val textBlinkTimer = object : CountDownTimer(1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            updateScanTipText()
        }
    }

    private fun showSwitchTipText() {
        binding().let {
            scanViewModel().setScanState(HomeScanState.ScanCount)
            it.switchTipText.text = getString(R.string.scan_tips_5)
            binding().textScanTips.visibility = View.GONE
            fadeInView(it.switchTipText)
            it.scanTypeLeft.setNormalWeight()
            it.scanTypeMiddle.setMiddleWeight()
            it.scanTypeRight.setNormalWeight()
        }
    }

    private fun updateScanTipText() {
        // Cancelling before starting keeps a single countdown pending, so the text changes once
        // per 1000 ms however often this is called.
        textBlinkTimer.cancel()
        textBlinkTimer.start()
        when (scanState) {
            "detecting" -> {
                binding().let {
                    // Alternates between the two texts. Any other text, including an empty one, is
                    // replaced by scanTipText first.
                    if (it.tipText.text == scanTipText) {
                        it.tipText.text = scanTipTextAlt
                    } else {
                        it.tipText.text = scanTipText
                    }
                }

            }
        }

        // Other states keep whatever text is shown, but the timer is still restarted above.
        when (scanState) {
            "detected" -> {
                binding().tipText.text = detectedTipText
            }
        }
    }

    private fun loadBanner() {
        ("banner_scan" to "ad_scenes_home_scan").let { pair ->
            BannerAdHelper.load(
                AdView(AppHolder.getContext()),
                binding().adViewContainer,
                BannerAdHelper.adSize(activity),
                AdConstants.Banner.getScanBannerId(),
                pair.first,
                pair.second
            )
        }
    }


    private fun setupUi() {
        // Top padding equal to the status bar height keeps the help row below the status bar.
        binding().helpContainer.setPadding(
            0,
            ScreenUtils.getStatusBarHeight(AppHolder.getContext()),
            0,
            0
        )
        binding().scanBar.applyColor(
            ThemeUtils.getThemeColor()
        )
        binding().scanBar.playAnimation()

        hasScanHistory = ScanHelper.isBatchScan()
        if (hasScanHistory) {
            barcodes.clear()
            // Batch mode starts from an empty shared result list, so results from an earlier
            // session are not carried over.
            BatchResultHolder.getInstance().apply {
                reset()
                setResults(ArrayList())
            }
        } else {
            binding().rangeView.root.visibility = View.INVISIBLE
            barcodes.clear()
        }
        updateTipVisibility()

    }

    private fun toggleFlash(view: ImageView) {
        // A null camera also reaches the toast, because the comparison is then against null.
        if (camera?.cameraInfo?.hasFlashUnit() == true) {
            // Inverts the current torch state. If torchState has no value yet, this is false and
            // the torch is switched off.
            val flashOn = camera?.cameraInfo?.torchState?.value == TorchState.OFF
            camera?.cameraControl?.enableTorch(flashOn)
            if (flashOn) {
                view.setImageResource(R.mipmap.bar_ic_scan_light_selected)
                SkinUtils.tint(view, R.color.color_theme)
                EventReporter.report(
                    view.context,
                    "open_flashlight"
                )
            } else {
                view.setImageResource(R.mipmap.bar_ic_scan_light_normal)
                view.clearColorFilter()
                EventReporter.report(
                    view.context,
                    "close_flashlight"
                )
            }
        } else {
            ToastUtils.show(getString(R.string.flash_is_not_available))
        }
    }

    private fun binding(): FragmentScanBinding {
        // Throws if called while binding is null, so it is only usable while the view binding is
        // set.
        return binding!!
    }

    private fun hideLoadingAndResume() {
        // Nothing is touched once the fragment is detached from its activity.
        activity ?: return
        prepareLoading()
        loadingMask().hide()
        binding().root.removeView(loadingMask())
        binding().root.requestFocus()
        binding().scanBar.resumeAnimation()
    }

    private fun showAlbumAd() {
        activity?.let {
            AdShowManager.showAd(it, "ad_scenes_from_album_success")
        }
    }

    private fun launchDocumentScanner(sender: IntentSender) {
        // Resume ads stay off while the external scanner is in front and are turned back on only
        // in the documentScannerLauncher callback.
        QrScannerApplication.setResumeAdEnabled(false)
        documentScannerLauncher.launch(IntentSenderRequest.Builder(sender).build())
        // The ad is shown a second after the scanner has been launched.
        lifecycleScope.launch {
            // The delay is bound to lifecycleScope, so the ad request is dropped if the fragment's
            // lifecycle is destroyed within that second.
            delay(1000)
            AdShowManager.showAdThen(
                requireActivity(),
                "ad_scenes_open_scan_pdf",
                DocumentScanAdCallback()
            )
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires. The callback runs for every result, including a
     * cancel.
     */
    private val documentScannerLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            QrScannerApplication.setResumeAdEnabled(true)
        }


}
