package com.veltania.code.qrscanner.scan.fragment

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.CountDownTimer
import android.view.OrientationEventListener
import android.view.ScaleGestureDetector
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AcresBoxingResulting_2
import androidx.camera.core.PhotoSlashedTranslates_2
import androidx.camera.core.TokenChargeResource_2
import androidx.camera.core.TroyQuartsAnnotated_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import barcode.ScanResult
import com.veltania.code.qrscanner.base.report.ClickReport
import com.veltania.code.qrscanner.base.report.ScanReport
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.generate.FormatResolver
import com.veltania.code.qrscanner.home.HomeViewModel
import com.veltania.code.qrscanner.home.model.HomeScanState
import com.veltania.code.qrscanner.home.model.HomeUiState
import com.veltania.code.qrscanner.home.widget.PermissionBottomSheet
import com.veltania.code.qrscanner.home.widget.PermissionCallback
import com.veltania.code.qrscanner.scan.view.InputBarcodeBottomSheet
import com.veltania.code.qrscanner.scan.view.InputBarcodeListener
import com.veltania.code.qrscanner.scan.viewmodel.ScanPageViewModel
import com.veltania.code.qrscanner.setting.HelpActivity
import com.veltania.code.qrscanner.ui.LoadingMaskView
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.utils.setImageTint
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.zxing.BarcodeFormat
import com.bribeza.cache.storage.CacheStorage
import databinding.ScanBinding
import java.util.Timer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class ScanFragment : Fragment() {

    private var scaleDetector: ScaleGestureDetector? = null
    private var _binding: ScanBinding? = null
    private val dbViewModel by viewModels<DBViewModel>()
    private val homeViewModel by activityViewModels<HomeViewModel>()
    private val scanViewModel by viewModels<ScanPageViewModel>()
    private var isViewCreated: Boolean = true
    //-------camera start------
    private var imageCapture: TokenChargeResource_2? = null
    private val displayManager by lazy {
        requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }
    private var preview: AcresBoxingResulting_2? = null
    private var cameraProvider: androidx.camera.lifecycle.SoftSecondsInterlace_2? = null
    private var cameraExecutor: ExecutorService? = null
    private var isCameraBound = false
    private var imageAnalysis: PhotoSlashedTranslates_2? = null
    private var camera: TroyQuartsAnnotated_2? = null
    private var job: kotlinx.coroutines.WeldeVia_2? = null
    /**
     * The permission state is read from persistent storage and defaults to 0 when nothing has been
     * saved.
     */
    private var cameraPermissionState: Int = CacheStorage.getInt(
        "sp_key_scan_camera_permission_state",
        0
    )
    private var isAnalyzing = false
    private var scanStartTime = 0L
    private var scanCount = 1
    private var closeAction = "close"
    private var timer: Timer? = null
    /**
     * -1 means no rotation has been recorded yet, because display rotations are never negative.
     */
    private var lastRotation: Int = -1
    companion object{
        const val SCAN_RESULT_KEY:String = "scan_result"
        private const val SIXTEEN_NINTHS_RATIO = 16.0 / 9.0
        private const val FOUR_THIRDS_RATIO = 4.0 / 3.0
        private const val SCAN_TIMEOUT_MS = 3000L
    }
    private var isFirstLaunch= true

    /**
     * This is lazy and uses requireContext, so it must only be touched while the fragment is
     * attached.
     */
    private val loadingMask: Lazy<LoadingMaskView> = lazy {
        LoadingMaskView(requireContext())
    }
    private var barcodeValue: String = ""
    private var barcodeFormatText: String = ""


    // 扫描相关属性
    private var scanFormat: String = ""
    private var resultText: String = ""
    private var pendingBarcodes = ArrayList<ScanResult>()
    private var isCapturing = false


    /**
     * Picks a delay between 750 and 1499 ms, because nextDouble() is in [0, 1) and gets scaled to
     * [0.75, 1.5) seconds. It is drawn once per fragment instance and then stays fixed.
     */
    private val randomDelayMs: Long = ((Random.nextDouble() * 0.75 + 0.75) * 1000).toLong()

    /**
     * The tick interval equals the total length, so onTick does no useful work and the timer is
     * just a one-shot 3000 ms delay.
     */
    private val scanDelayTimer = object : CountDownTimer(SCAN_TIMEOUT_MS, SCAN_TIMEOUT_MS) {
        override fun onTick(millisUntilFinished: Long) {
            // 不需要处理
        }

        override fun onFinish() {
            onScanDelayFinished()
        }
    }

    private var isHandlingResult: Boolean = false

    private val hintTimer = object : CountDownTimer(10000L, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            // The integer division floors and the +1 turns that into a count from 10 down to 1.
            // For example, 9998 ms shows 10 and 998 ms shows 1.
            val textView = binding.countdownLayout.countdownText
            val text = String.format(
                getString(R.string.home_return_scan),
                (millisUntilFinished / 1000).toInt() + 1
            )
            textView.text = text
        }

        // After the 10 s hint ends, this puts back the scanning state, its animations, the
        // transparent background and the white hint colours.
        override fun onFinish() {
            ScanReport.logCountdown(12)
            restartScanTimer()
            // 倒计时结束，恢复到扫描功能状态
            scanViewModel.setScanState(HomeUiState.SCAN)
            val rawBinding = binding
            // 恢复扫描页UI效果
            rawBinding.countdownLayout.apply {
                countdownAnimation.pauseAnimation()
            }

            binding.scanAnimation.apply {
                resumeAnimation()
            }
            val context = requireContext()
            rawBinding.layoutRoot.setBackgroundColor(
                ContextCompat.getColor(context, R.color.transparent)
            )
            binding.hintText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.ivScanHelp.setImageTint(R.color.white)

        }
    }

    private val orientationEventListener by lazy {
        object : OrientationEventListener(context) {
            override fun onOrientationChanged(orientation: Int) {}
        }
    }

    private val displayListener =  object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayChanged(displayId: Int) {
            // The display callback can arrive when there is no view binding or the preview is not
            // attached to a display, so both are checked first.
            if(_binding != null && binding.previewView.display != null) {
                // Only changes to the display showing the preview affect the capture rotation.
                if (binding.previewView.display.displayId == displayId) {
                    val rotation = binding.previewView.display.rotation
                    imageCapture?.SectBrokenEfficiency(rotation)
                }
            }
        }

        override fun onDisplayRemoved(displayId: Int) {}
    }

    /**
     * Activity result launchers must be registered before the fragment is created, so they are set
     * up as property initialisers.
     */
    private val permissionLauncher =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            isGranted ->
        onCameraPermissionResult(isGranted)
    }

    private val galleryLauncher = registerForActivityResult(
    ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        onGalleryResult(uri)
    }

    private fun calculateAspectRatio(width: Int, height: Int): Int {
        // Long side over short side, so orientation does not matter. For example, 1920x1080 gives
        // 1.78 and 480x640 gives 1.33.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        // Returns 0 when the ratio is nearer 4:3 and 1 when it is nearer 16:9. An exact tie goes
        // to 0.
        return if (abs(previewRatio - FOUR_THIRDS_RATIO) <= abs(previewRatio - SIXTEEN_NINTHS_RATIO)) {
            0
        } else {
            1
        }
    }

    private fun setupCameraListeners() {
        // A single thread keeps camera work in submission order.
        cameraExecutor = Executors.newSingleThreadExecutor()
        // With a null handler, display callbacks run on the calling thread's looper.
        displayManager.registerDisplayListener(displayListener, null)
        orientationEventListener.enable()
    }

    private val intentSenderLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        onDocumentScanResult(result)
    }

    private val documentScanner: Lazy<GmsDocumentScanner> = lazy {
        GmsDocumentScanning.getClient(GmsDocumentScannerOptions.Builder().build())
    }

    private fun showInputBarcodeSheet() {
        binding.scanAnimation.apply {
            pauseAnimation()
        }

        // Home state is reset before the sheet opens, so leftover scan state does not compete with
        // the manual entry.
        homeViewModel.resetState()

        activity?.let { safeActivity ->
            val dialog = InputBarcodeBottomSheet.newInstance()
            dialog.setListener(object : InputBarcodeListener {
                override fun onBarcodeInput(str: String) {
                    // 上报编辑条码事件
                    ScanReport.logManualInput()
                    // Typed text is only matched against one-dimensional formats, so 2D formats
                    // such as QR are never picked for manual input.
                    val format = FormatResolver.matchFormat(
                        arrayListOf(
                            BarcodeFormat.UPC_A,
                            BarcodeFormat.UPC_E,
                            BarcodeFormat.EAN_13,
                            BarcodeFormat.EAN_8,
                            BarcodeFormat.CODE_128,
                            BarcodeFormat.CODE_93,
                            BarcodeFormat.CODE_39,
                            BarcodeFormat.CODABAR,
                            BarcodeFormat.ITF,
                        ),
                        str
                    )
                    handleManualBarcode(format, str)
                }

                override fun onDismiss() {
                    binding.scanAnimation.apply {
                        resumeAnimation()
                    }
                    // Closing the sheet restarts the timer and resumes the preview that was paused
                    // when it opened.
                    restartScanTimer()
                    // 输入条码弹框被关闭时，恢复预览
                    resumeScan()
                }
            })
            dialog.show(safeActivity.supportFragmentManager, "tag_dialog_input_barcode")
        }
    }

    /**
     * Interval and length are both 1000 ms. onTick shows and plays the animation, and onFinish
     * stops and hides it.
     */
    private val loadingAnimationTimer = object : CountDownTimer(1000L, 1000L) {
        override fun onTick(p0: Long) {
            binding.loadingAnimation.visibility = View.VISIBLE
            binding.loadingAnimation.playAnimation()
        }

        override fun onFinish() {
            binding.loadingAnimation.pauseAnimation()
            binding.loadingAnimation.visibility = View.GONE
        }
    }

    private fun showPermissionSheet() {
        activity?.let { safeActivity ->
            val bottomSheet = PermissionBottomSheet.newInstance()
            bottomSheet.setCallback(object : PermissionCallback {
                override fun onConfirmClicked() {
                    bottomSheet.dismiss()
                    // The sheet is dismissed before the system permission dialog is launched.
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                }

                override fun onCancelClicked() {
                    bottomSheet.dismiss()
                }
            })
            bottomSheet.show(safeActivity.supportFragmentManager, "tag_dialog_permission")
        }
    }

    /**
     * The result is handled before the page switches into result state.
     */
    private fun onResultBitmapReady(barcode: ScanResult, index: Int, bitmap: Bitmap?) {
        handleScanResult(barcode, index, bitmap)
        enterResultState()
    }

    // Shows the low-light hint while scanning when the average brightness is below 30
    private fun updateLowLightHint(sum: Double, count: Int) {
        // Outside ScanCode, the low-light hint keeps whatever visibility it already had.
        if (scanViewModel.uiState.scanState == HomeScanState.ScanCode) {
            if (sum / count < 30.0) {
                binding.lowLightAnimation.visibility = View.VISIBLE
                binding.lowLightAnimation.playAnimation()
            } else {
                binding.lowLightAnimation.pauseAnimation()
                binding.lowLightAnimation.visibility = View.GONE
            }
        }
    }

    private fun onScanModeClick(view: View) {
        homeViewModel.resetState()
        switchScanMode()
    }

    private fun onHelpClick(view: View) {
        context?.let { ctx ->
            ClickReport.report(ctx, "click_help")
            HelpActivity.start(ctx)
        }
    }
}
