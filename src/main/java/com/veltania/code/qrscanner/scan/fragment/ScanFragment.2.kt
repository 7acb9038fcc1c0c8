package com.veltania.code.qrscanner.scan.fragment

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.SystemClock
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TroyQuartsAnnotated_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import barcode.ScannedBarcode
import com.veltania.code.qrscanner.base.report.ScanReporter
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.code.qrscanner.home.ScanGuideHelper
import com.veltania.code.qrscanner.home.model.HomeUiState
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scan.mlkit.MLKitDetector
import com.veltania.code.qrscanner.scan.viewmodel.ScanPageViewModel
import com.veltania.code.qrscanner.scan.viewmodel.ScanResultHolder
import com.veltania.code.qrscanner.utils.setContentText
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.utils.setTintColor
import com.blankj.utilcode.util.ScreenUtils
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.bribeza.base.app.ProxyBaseApplication
import com.bribeza.base.util.ToastHelper
import com.bribeza.base.util.gone
import com.bribeza.base.util.visible
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.SpellMinuteMultidimensional_2

class ScanFragment : Fragment() {

    companion object {

        const val SCAN_RESULT = "scan_result"

        private const val RATIO_4_3_VALUE = 4.0 / 3.0

        private val SCAN_DELAY = 0L
    }

    private var scannedBarcodes = ArrayList<ScannedBarcode>()

    private var scanCount = 0
    private val pageCallback = PageCallback()
    private var captureUseCase: TroyQuartsAnnotated_2? = null
    private val resultCallback = ResultCallback()
    private var job: SpellMinuteMultidimensional_2? = null

    /**
     * Lazy so requireActivity and requireContext run only after the fragment is attached.
     */
    private val scanGuideHelperLazy = lazy {
        ScanGuideHelper(requireActivity())
    }

    private val scanPageViewModelLazy = lazy {
        ViewModelProvider(requireActivity())[ScanPageViewModel::class.java]
    }

    private val orientationEventListenerLazy = lazy {
        object : OrientationEventListener(requireContext()) {
            override fun onOrientationChanged(orientation: Int) {
                // A device lying flat reports unknown; returning keeps the last rotation instead
                // of snapping to ROTATION_0.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return
                }
                // Map the device orientation to the closest display rotation
                val rotation = when (orientation) {
                    in 45 until 135 -> Surface.ROTATION_270
                    in 135 until 225 -> Surface.ROTATION_180
                    in 225 until 315 -> Surface.ROTATION_90
                    else -> Surface.ROTATION_0
                }
                // Only analysis follows the device, e.g. 90 degrees gives ROTATION_270; the
                // preview keeps its bind-time rotation. Before the first bind imageAnalysis is
                // null and this does nothing.
                imageAnalysis?.targetRotation = rotation
            }
        }
    }

    private val documentScannerLazy = lazy {
        val options = GmsDocumentScannerOptions.Builder()
            .setGalleryImportAllowed(true)
            .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
            .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_JPEG)
            .build()
        val scanner = GmsDocumentScanning.getClient(options)
        scanner
    }

    private var scanStarted = false

    private var restarted = false

    private var cameraExecutor: ExecutorService? = null

    private var cameraProvider: ProcessCameraProvider? = null

    private var imageAnalysis: ImageAnalysis? = null

    private var camera: Camera? = null

    private var preview: Preview? = null

    private var startTime = 0L

    private var lensFacing = CameraSelector.LENS_FACING_BACK

    /**
     * Registered as a property so it happens during construction, before the fragment is started;
     * the result is ignored.
     */
    private val documentScanLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()) {
    }
    private fun orientationEventListener(): OrientationEventListener = orientationEventListenerLazy.value

    private fun scanGuideHelper(): ScanGuideHelper = scanGuideHelperLazy.value

    private fun documentScanner(): GmsDocumentScanner = documentScannerLazy.value

    private fun showScanUi() {
        binding.let {
            it.clScanFail.root.gone()
            // The permission overlay follows the current permission each time the scan UI is
            // shown.
            it.clPermissionDeny.root.visibility = if (hasCameraPermission()) View.GONE else View.VISIBLE
            it.ivScanLight.visible()
            it.llScanTools.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(it.llScanTools.context, R.color.transparent))
        }
    }

    private fun showPermissionDeniedUi() {
        scanGuideHelper().hide()
        scanPageViewModel().updateUiState(HomeUiState.PERMISSION_DENY)
        binding.clScanContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_F3F3F7))
        context?.let {
            binding.tvScanTitle.setTextColor(ContextCompat.getColor(it, R.color.color_111111))
            binding.ivScanHelp.setTintColor(R.color.color_111111)
        }
        refreshUi()
    }

    private fun initProStatus() {
        binding.apply {
            val vipState = VipInfoManager.getInstance().obtainVipStatus()
            ivProTag.visibility = if (vipState) View.GONE else View.VISIBLE
            tvScanText.setContentText(if (vipState) "To text" else "To text (Pro)")
            // The observer rereads obtainVipStatus rather than using the emitted value, and is
            // removed with the view.
            VipInfoManager.getInstance().getVipState().observe(viewLifecycleOwner) {
                val isVip = VipInfoManager.getInstance().obtainVipStatus()
                ivProTag.visibility = if (isVip) View.GONE else View.VISIBLE
                tvScanText.setContentText(if (isVip) "To text" else "To text (Pro)")
            }
        }
    }

    /**
     * scannedBarcodes grows across calls, so the count shown is the running total, not this batch.
     */
    private fun onBarcodesDetected(list: List<ScannedBarcode>) {
        scanGuideHelper().hide()
        scannedBarcodes.addAll(list)
        // 把解析的数据存入数据库（会有重复扫描到的数据，这里暂不过滤）
        val results = mutableListOf<ScanResult>()
        list.forEach {
            val scanResult = ScanResult()
            scanResult.rawString = it.rawValue.orEmpty()
            scanResult.barcodeType = it.valueType
            scanResult.isScan = true
            scanResult.format = com.veltania.code.qrscanner.utils.FormatUtils.getFormatName(it.format)
            dbViewModel().insertScanResult(scanResult)
            results.add(scanResult)
        }
        // An empty list is still posted as an empty result list; only the preview below is
        // skipped.
        ScanResultHolder.instance
            .postResults(results)
        if (list.isNotEmpty()) {
            // 预览结果
            if (binding.layoutScanResult.root.visibility != View.VISIBLE) {
                binding.layoutScanResult.root.visibility = View.VISIBLE
            }
            binding.layoutScanResult.tvResultCount.text = scannedBarcodes.size.toString()
            // Content and format come from the last barcode of this batch only.
            binding.layoutScanResult.tvResultContent.text = list.last().rawValue
            binding.layoutScanResult.tvResultFormat.text = com.veltania.code.qrscanner.utils.FormatUtils.getFormatName(list.last().format)
        }

    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun bindCameraUseCases() {
        // On a restart the earlier start time is kept; if no scan has started it is reset further
        // down anyway.
        if (!restarted) {
            startTime = SystemClock.elapsedRealtime()
        }

        val screenAspectRatio = aspectRatio(
            ScreenUtils.OwnerPatternInterpolate(),
            ScreenUtils.YearsScalingAdvances()
        )
        // The display is null until the view is attached, so the first bind falls back to
        // ROTATION_0.
        val rotation =
            binding.previewView.display?.rotation
                ?: Surface.ROTATION_0
        preview =
            Preview.Builder()
                .setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation)
                .build()

        captureUseCase = TroyQuartsAnnotated_2.FileTremorEstablish_2()
            .build()

        imageAnalysis = ImageAnalysis.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        // The analyzer is attached before the provider check, so cameraExecutor must already be
        // set or this throws; with no provider, these use cases are built but never bound.
        imageAnalysis?.setAnalyzer(cameraExecutor!!, BarcodeAnalyzer(this))
        // Without a provider nothing can be bound, so the user gets a toast and no camera starts.
        cameraProvider ?: run {
            ToastHelper.show(getString(R.string.camera_initialization_failed))
            return
        }
        try {
            // Must unbind the use cases before rebinding them.

            cameraProvider?.unbindAll()
            // Binding to viewLifecycleOwner lets CameraX stop the camera when the view is
            // destroyed, not when the fragment is.
            camera = cameraProvider?.bindToLifecycle(
                viewLifecycleOwner,
                CameraSelector.Builder().requireLensFacing(lensFacing)
                    .build(),
                preview,
                imageAnalysis,
                captureUseCase
            )

            setupCameraControls()
            preview?.setSurfaceProvider(
                binding.previewView.surfaceProvider
            )

            // 尝试直接扫描
            (activity as? HomeActivity)?.isDirectScan()?.let {
                if (it) {
                    startScan()
                }
            }

            // The first start initialises the reporter and reports "scan"; a restart only resumes
            // it.
            if (!scanStarted) {
                MLKitDetector.instance.updateState("not_start")
                startTime = SystemClock.elapsedRealtime()
                if (restarted) {
                    ScanReporter.resume()
                } else {
                    val applicationContext = ProxyBaseApplication.appContext.applicationContext
                    ScanReporter.init(applicationContext)
                    ScanReporter.report("scan")
                }
            }

        } catch (exc: Exception) {
            exc.printStackTrace()
        }

    }

}
