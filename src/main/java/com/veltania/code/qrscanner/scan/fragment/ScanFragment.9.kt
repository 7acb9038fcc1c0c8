package com.veltania.code.qrscanner.scan.fragment

import databinding.FragmentScanBinding
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.PhotoSlashedTranslates_2
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.base.util.FileUtils
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.home.model.HomeScanState
import com.veltania.code.qrscanner.home.model.HomeUiState
import com.veltania.code.qrscanner.scan.mlkit.MLKitDetector
import com.veltania.code.qrscanner.scan.viewmodel.ScanPageViewModel
import com.veltania.code.qrscanner.scanCount.ScanCountPhotoClipActivity
import com.veltania.code.qrscanner.ui.LoadingMaskView
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.utils.TintUtils
import com.google.mlkit.vision.common.InputImage
import com.bribeza.base.app.ProxyBaseApplication
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService

class ScanFragment : Fragment() {

    companion object {
        /**
         * 4:3 is about 1.333 and 16:9 about 1.778.
         */
        private const val RATIO_4_3 = 4.0 / 3.0
        private const val RATIO_16_9 = 16.0 / 9.0
    }

    private var binding: FragmentScanBinding? = null

    /**
     * These are scoped to the activity and shared with its other fragments. First access must
     * happen after attach, or requireActivity throws.
     */
    private val dbViewModelLazy = lazy {
        ViewModelProvider(requireActivity())[DBViewModel::class.java]
    }
    private val scanViewModelLazy = lazy {
        ViewModelProvider(requireActivity())[ScanPageViewModel::class.java]
    }
    private val loadingMaskLazy = lazy {
        LoadingMaskView(requireContext())
    }
    private var imageCapture: ImageCapture? = null
    private var cameraExecutor: ExecutorService? = null
    private var isScanFailed = false

    private var retryCount = 0
    private var isCameraReady = false
    private var cameraProvider: PhotoSlashedTranslates_2? = null
    private var lastTapTime = 0L
    private var photoPath = ""

    private fun initObserver() {
        homeViewModel().homeScanState.observe(viewLifecycleOwner) { state ->
            // 监听扫描模式切换
            scanViewModel().updateScanState(state)
            // 非文字扫描模式时取消任务
            if (state != HomeScanState.ScanText) {
                textScanJob?.cancel()
            }
        }

        // Any state not listed is treated as scanning.
        scanViewModel().uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                HomeUiState.SCAN -> onScanning()
                HomeUiState.SCAN_FAIL -> onScanFailed()
                HomeUiState.PERMISSION_DENY -> onPermissionDenied()
                else -> onScanning()
            }
        }
    }

    private fun playFadeInAnimation(view: View) {
        // The fade (300 ms) finishes before the 30 px upward slide (400 ms).
        val translateAnimator = ObjectAnimator.ofFloat(view, "translationY", 30f, 0f)
        translateAnimator.duration = 400L
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        alphaAnimator.duration = 300L
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translateAnimator, alphaAnimator)
        animatorSet.start()
    }

    private fun loadingMaskView(): LoadingMaskView {
        return loadingMaskLazy.value
    }

    private fun showInputBackAd() {
        // Inside this block the activity is attached, so requireActivity does not throw.
        activity?.let {
            AdShowManager.showAd(requireActivity(), "ad_scenes_input_barcode_back")
        }
    }

    private fun showScanFailLayout() {
        requireBinding().apply {
            clScanFail.root.show()
            llScanTab.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(llScanTab.context, R.color.color_15_000000))
        }
    }

    private fun switchToScanObject() {
        scanViewModel().updateScanState(HomeScanState.ScanObject)
        requireBinding().tvSwitchScanTypeTip.text = getString(R.string.home_scan_object_switch)
        val tips = requireBinding().textScanTips
        tips.isVisible = false
        val switchTip = requireBinding().tvSwitchScanTypeTip
        animateTip(switchTip)
        requireBinding().tvTabStart.setNormalWeight()
        requireBinding().tvTabObject.setMiddleWeight()
        requireBinding().tvTabEnd.setNormalWeight()
    }

    /**
     * 拍照并按当前扫描模式处理图片
     */
    private fun takePicture() {
        // The file name is the current time in milliseconds, so two captures started in the same
        // millisecond would write to the same cache file.
        val file = File(requireActivity().cacheDir.absolutePath + File.separator
                + System.currentTimeMillis() + ".jpg")
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(file).build()
        try {
            // If imageCapture is null, nothing is captured and no callback fires.
            imageCapture?.takePicture(
                outputFileOptions,
                ContextCompat.getMainExecutor(requireContext()),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        // The scan mode is read when the image is saved, not when the shutter was
                        // pressed. A mode switch in between sends the photo to the new mode. In
                        // any mode other than these three, the saved file is left unused.
                        if (scanViewModel().scanState.value == HomeScanState.ScanText) {
                            outputFileResults.savedUri?.let {
                                handleImageUri(it, false)
                            }
                        }
                        if (scanViewModel().scanState.value == HomeScanState.ScanObject) {
                            showProcessing()
                            // Object mode reads the File directly rather than savedUri. The false
                            // flag marks a camera capture; the album path passes true.
                            scanViewModel().processImageFile(file, false)
                        }
                        if (scanViewModel().scanState.value == HomeScanState.ScanCount) {
                            outputFileResults.savedUri?.let { uri ->
                                val type = scanViewModel().scanCountType.value!!
                                activity?.let {
                                    ScanCountPhotoClipActivity.start(it, uri, type.value, false)
                                }
                            }
                        }
                    }

                    override fun onError(exception: ImageCaptureException) {
                        onCaptureFailed()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onRetryClick(view: View) {
        homeViewModel().resumeScan()
        startScanning()
    }

    /**
     * 相册选图返回后按当前扫描模式处理
     */
    private fun onAlbumResult(uri: Uri?) {
        if (uri != null) {
            try {
                when (scanViewModel().scanState.value) {
                    HomeScanState.ScanObject -> {
                        // A null path is mapped to an empty string, so one blank check rejects
                        // both unresolvable and empty paths.
                        val path = FileUtils.getPathFromUri(requireContext(), uri) ?: ""
                        if (path.isBlank()) {
                            showInvalidImage()
                            return
                        }
                        scanViewModel().processImageFile(File(path), true)
                    }

                    HomeScanState.ScanText -> {
                        onAlbumReturned()
                        handleImageUri(uri, true)
                    }

                    HomeScanState.ScanCount -> {
                        onAlbumReturned()
                        val type = scanViewModel().scanCountType.value!!
                        activity?.let {
                            ScanCountPhotoClipActivity.start(it, uri, type.value, true)
                        }
                    }

                    else -> {
                        val inputImage = InputImage.fromFilePath(ProxyBaseApplication.appContext, uri)
                        MLKitDetector.instance.barcodeScanner.process(inputImage)
                            .addOnSuccessListener { barcodes -> onBarcodesDetected(barcodes) }
                            .addOnFailureListener { it.printStackTrace() }
                    }
                }
            } catch (e: IOException) {
                onDecodeFailed()
                resetViewColors()
                homeViewModel().resumeScan()
                requireBinding().lottieScan.resumeAnimation()
                scanViewModel().updateUiState(HomeUiState.SCAN_FAIL)
                requireBinding().ivScanLight.hide()
                requireBinding().bottomPanel.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.color_F3F3F7))
                context?.let {
                    requireBinding().tvBottomTitle.setTextColor(ContextCompat.getColor(it, R.color.color_111111))
                }
                TintUtils.setTint(requireBinding().ivScanHelp, R.color.color_111111)
                updateScanAnimation()
                refreshScanFailLayout()
                e.printStackTrace()
            }
        } else {
            requireBinding().lottieScan.resumeAnimation()
            onAlbumReturned()
            AdShowManager.showAdIfReady(requireActivity(), "ad_scenes_from_album_back")
            EventReporter.report(42)
        }
    }

    private fun refreshScan() {
        // Until the camera is ready, refreshing only prepares it. Once it is ready, a visible fail
        // layout is cleared and the state set back to SCAN before the camera restarts.
        if (isCameraReady) {
            if (requireBinding().clScanFail.root.isVisible) {
                refreshScanFailLayout()
                scanViewModel().updateUiState(HomeUiState.SCAN)
            }
            startCamera()
            restartScanViews()
        } else {
            prepareCamera()
        }
    }

    private fun dbViewModel(): DBViewModel {
        return dbViewModelLazy.value
    }
}
