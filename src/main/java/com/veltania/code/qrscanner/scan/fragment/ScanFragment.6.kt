package com.veltania.code.qrscanner.scan.fragment

import android.graphics.Bitmap
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.camera.core.ImageProxy
import androidx.camera.core.TokenChargeResource_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import barcode.ScannedBarcode
import com.veltania.code.qrscanner.base.report.EventReport
import com.veltania.code.qrscanner.base.report.HelpReport
import com.veltania.code.qrscanner.base.report.ResultReport
import com.veltania.code.qrscanner.base.report.ScanSuccessReport
import com.veltania.code.qrscanner.home.model.HomeScanState
import com.veltania.code.qrscanner.home.model.HomeUiState
import com.veltania.code.qrscanner.home.model.ScanCountType
import com.veltania.code.qrscanner.scan.mlkit.MLKitDetector
import com.veltania.code.qrscanner.scan.viewmodel.ScanViewModel
import com.veltania.code.qrscanner.utils.BarcodeGenerator
import com.veltania.code.qrscanner.utils.BarcodeTypeUtils
import com.veltania.code.qrscanner.utils.BitmapUtils
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.utils.ImageTintUtils
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.telsavio.handler.handler.AdPreloader
import com.bribeza.base.app.AppContextHolder
import com.bribeza.base.util.show

// Excerpt: this file shows one part of the ScanFragment class. The part handles
// barcode detection, showing scan results, and UI setup helpers.
// Members used here, declared in other parts:
//   private val viewModel: ScanPageViewModel
//   private val binding: ScanBinding
//   private val loadingMask: LoadingMaskView
//   private fun resetOverlays()
//   private fun clearPreview()
//   private fun drawResult(barcode: ScannedBarcode, source: Int, bitmap: Bitmap)
//   fun refreshCodes()
//   private fun resetPermissionUi()
//   private fun styleTipView(view: View)
//   private fun pickBarcode(width: Int, height: Int, list: List<ScannedBarcode>, onSelect: (ScannedBarcode) -> Unit)
//   companion: fun onViewPosted(fragment: ScanFragment)
//   the init block that assigns scanTipMsg, closeLabel, lastInput and the launchers
class ScanFragment : Fragment() {

    private var isFlashEnabled = false
    private var isCameraStarted = false
    private var isResultsLocked = false
    private var camera: TokenChargeResource_2? = null
    private var cameraFacing = -1

    private var isScanEnabled = true

    private var resultState = RESULT_STATE_CLOSE

    // Assigned while the fragment is constructed.
    private var scanTipMsg: String
    private var closeLabel: String
    private var lastInput: String
    private val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>

    private fun handleBarcodes(
        bitmap: Bitmap,
        imageProxy: ImageProxy,
        barcodeList: List<ScannedBarcode>,
    ) {
        // Frames that arrive while results are locked are dropped here, before any UI change, so
        // the current tip text and overlays stay as they are.
        if (isResultsLocked) return

        binding.tvScanTip.text = scanTipMsg

        // Rotated by the frame's rotationDegrees. Both result paths crop and store this rotated
        // copy, never the raw frame bitmap.
        val rotatedBitmap =
            BitmapUtils.rotate(bitmap, imageProxy.imageInfo.rotationDegrees)

        clearPreview()

        resetOverlays()

        // An empty list only resets the tip and overlays. One barcode is taken directly. Two or
        // more go to a picker.
        when (barcodeList.size) {
            // The frame is closed inside the result path, after the result has been drawn.
            1 -> processSingleBarcode(barcodeList.first(), rotatedBitmap, imageProxy)
            0 -> Unit
            else -> processMultipleBarcodes(barcodeList, rotatedBitmap, imageProxy)
        }
    }

    private fun processSingleBarcode(
        barcode: ScannedBarcode,
        bitmap: Bitmap,
        imageProxy: ImageProxy,
    ) {
        // The same state change, ad preload, scan stop and loading mask also run in the picker
        // callback, so both paths leave the fragment in the same state.
        resultState = RESULT_STATE_CONFIRMED

        AdPreloader.preload(
            AppContextHolder.getContext(),
            "ad_req_scenes_scan_result",
        )

        isScanEnabled = false

        showLoadingMask()

        val boundingBox = barcode.boundingBox

        ScanViewModel.getInstance().setOriginBitmap(bitmap)

        val cropped = BitmapUtils.crop(bitmap, boundingBox)
        // The source value 10 marks a camera result. Generated input uses 15.
        drawResult(barcode, 10, cropped)

        ScanSuccessReport.report()

        // Closed only after the crop and draw have finished with this frame's result.
        imageProxy.close()
    }

    private fun processMultipleBarcodes(
        barcodeList: List<ScannedBarcode>,
        bitmap: Bitmap,
        imageProxy: ImageProxy,
    ) {
        binding.scanAnimation.pauseAnimation()

        refreshCodes()

        // The frame stays open until the user selects a barcode, because the callback closes it.
        // If no selection is made, it is not closed here.
        pickBarcode(
            bitmap.width,
            bitmap.height,
            barcodeList,
        ) { selectedBarcode ->
            resultState = RESULT_STATE_CONFIRMED
            AdPreloader.preload(
                AppContextHolder.getContext(),
                "ad_req_scenes_scan_result",
            )
            isScanEnabled = false

            showLoadingMask()

            val boundingBox = selectedBarcode.boundingBox

            ScanViewModel.getInstance().setOriginBitmap(bitmap)

            drawResult(
                selectedBarcode,
                10,
                BitmapUtils.crop(bitmap, boundingBox),
            )

            ScanSuccessReport.report()

            imageProxy.close()
        }
    }

    private fun onHelpClick(view: View) {
        HelpReport.reportClick()
        viewModel.updateScanCount(ScanCountType.Wood)
    }

    private fun onFlashToggle(view: View) {
        val currentFlashState = viewModel.flashState.value
        // No change is made while flashState has no value yet.
        currentFlashState?.let {
            viewModel.setFlashOn(!it)
        }
    }

    private fun showCodeSwitchTip() {
        viewModel.setScanState(HomeScanState.ScanCode)
        binding.tvSwitchScanTypeTip.setText(getString(R.string.home_scan_code_switch))

        binding.textScanTips.setVisibility(View.GONE)

        styleTipView(binding.tvSwitchScanTypeTip)

        binding.tvTabScanCode.setMiddleWeight()
        binding.tvTabOther.setNormalWeight()
        binding.tvTabExtra.setNormalWeight()
    }

    private fun showScanUi() {
        resetPermissionUi()

        binding.clPermissionGranted.show()

        binding.layoutTopBar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))

        context?.let {
            binding.tvTitle.setTextColor(ContextCompat.getColor(it, R.color.white))
        }

        ImageTintUtils.setTint(binding.ivScanHelp, R.color.white)

        viewModel.setUiState(HomeUiState.SCAN)

        // Posted so that onViewPosted runs after the current layout pass, once viewScanArea has a
        // size.
        binding.viewScanArea.post {
            onViewPosted(this)
        }
    }

    private fun showLoadingMask() {
        // Returns without work when the fragment has no activity.
        activity ?: return

        refreshCodes()

        // The mask is attached before it takes focus. After that it takes no clicks, so it only
        // blocks input while it is shown.
        loadingMask.attachTo(binding.root)

        binding.scanAnimation.pauseAnimation()
        loadingMask.requestFocus()
        loadingMask.isClickable = false
        loadingMask.isEnabled = false
        loadingMask.setOnClickListener(null)
    }

    private fun barcodeDetect(format: BarcodeFormat?, text: String) {
        val bitmap: Bitmap?
        val isQrCode: Boolean

        // A non-null format builds a barcode of that format. Null builds a QR code instead.
        if (format != null) {
            val barcodeGenerator = BarcodeGenerator()
            barcodeGenerator.setContent(text)
            bitmap = barcodeGenerator.createBarcode(format)
            isQrCode = false
        } else {
            val qrCodeGenerator = BarcodeGenerator()
            qrCodeGenerator.setContent(text)
            bitmap = qrCodeGenerator.createQrCode()
            isQrCode = true // QR 码
        }

        if (bitmap == null) {
            // A null format is reported under the name "qr_code", to match the QR branch.
            val formatName = format?.name ?: "qr_code"
            ResultReport.reportFailure(
                1,
                11,
                format = formatName
            )
            return
        }

        EventReport.log("on_bitmap_generate_success", null)

        // The bitmap is generated upright, so it is passed with a rotation of 0.
        val image = InputImage.fromBitmap(bitmap, 0)
        val options = MLKitDetector.getInstance()
        val scanner = options.getScanner().process(image)

        // The first detected barcode is used. If nothing is found for a given format, the same
        // text is tried once more as a QR code. That retry passes null, so it cannot recurse
        // again.
        val screenshotBarcode = { barcodes: List<ScannedBarcode> ->
            if (barcodes.isNotEmpty()) {
                EventReport.log("on_identify_success", "en_input_barcode")

                val barcode = barcodes.first() // 取第一个

                showLoadingMask()

                AdPreloader.preload(AppContextHolder.getContext(), "ad_req_scenes_scan_result")

                ScanViewModel.getInstance().setOriginBitmap(bitmap)

                val processedBitmap = BitmapUtils.crop(bitmap, barcode.boundingBox)

                drawResult(barcode, 15, processedBitmap)

                if (!isQrCode) {
                    // Non-QR input with valueType 7 is reported under category 11 with its type
                    // name. Any other value is reported as a plain "barcode" under 10.
                    if (barcode.valueType == 7) {
                        ResultReport.reportSuccess(
                            1,
                            11,
                            reason = BarcodeTypeUtils.getTypeName(barcode.valueType),
                            format = format?.name,
                        )
                    } else {
                        ResultReport.reportSuccess(
                            1,
                            10,
                            reason = "barcode",
                            format = format?.name,
                        )
                    }
                } else {
                    ResultReport.reportSuccess(
                        1,
                        11,
                        reason = BarcodeTypeUtils.getTypeName(barcode.valueType),
                        format = "qr_code",
                    )
                }
            } else if (format != null) {
                // Nothing found with the given format: retry as a QR code.
                barcodeDetect(null, text)
            } else {
                // Failure is reported only after the QR attempt, so a format that falls back to QR
                // reports no failure of its own.
                ResultReport.reportFailure(
                    1,
                    11,
                    reason = "qr_code",
                )
            }
        }

        scanner.addOnSuccessListener(OnSuccessListener(screenshotBarcode))
            .addOnFailureListener(BarcodeFailureListener())
    }


    // 使用独立类处理barcode检测失败
    private class BarcodeFailureListener : OnFailureListener {
        /**
         * Detector failures are ignored: no report is logged and no UI changes.
         */
        override fun onFailure(e: Exception) = Unit
    }

    companion object {
        private const val ASPECT_RATIO: Double = 4.0 / 3.0

        private const val RESULT_STATE_CLOSE = "close"
        private const val RESULT_STATE_CONFIRMED = "confirmed"
    }

}
