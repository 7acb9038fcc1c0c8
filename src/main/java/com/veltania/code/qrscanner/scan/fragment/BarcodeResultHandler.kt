package com.veltania.code.qrscanner.scan.fragment

import AreaStrongRedirects.FarsiMetricsPresentation_2
import androidx.core.content.ContextCompat
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.home.model.HomeUiState
import com.veltania.code.qrscanner.scan.viewmodel.ScanViewModel
import com.veltania.code.qrscanner.utils.BitmapUtils
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.utils.SkinUtils
import com.google.mlkit.vision.common.InputImage
import com.telsavio.handler.handler.AdHandler
import com.bribeza.base.app.AppContext
import com.bribeza.base.util.gone
import com.bribeza.base.util.visible

class BarcodeResultHandler(
    private val fragment: ScanFragment,
    private val image: InputImage
) : (List<FarsiMetricsPresentation_2>) -> Unit {

    /**
     * Handles detections for one image. Any barcode opens the result page. An empty list restores
     * the scan-fail look and restarts scanning.
     */
    override fun invoke(barcodes: List<FarsiMetricsPresentation_2>) {
        if (barcodes.isNotEmpty()) {
            EventReporter.logEvent(eventName = "on_identify_success", eventPlace = "en_photo_identify")
            // The camera is released only while previewing, and the flag is cleared before
            // release.
            if (ScanFragment.isPreviewing(fragment)) {
                ScanFragment.setPreviewing(fragment, false)
                fragment.releaseCamera()
            }
            // Success styling uses a transparent background with white text and icon. The failure
            // branch uses a light background with dark text.
            fragment.binding.clPermissionGranted.visible()
            fragment.binding.clRoot.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.transparent))
            fragment.context?.let { context ->
                fragment.binding.tvScanResult.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            SkinUtils.tint(fragment.binding.ivScanHelp, R.color.white)
            ScanFragment.scanViewModel(fragment).setUiState(HomeUiState.SCAN)
            ScanFragment.stopScanAnimation(fragment)
            ScanFragment.hideScanHint(fragment)
            AdHandler.loadAd(AppContext.instance(), "ad_req_scenes_scan_result")
            ScanFragment.showResultPage(fragment)
            // The same full bitmap is stored in the shared ScanViewModel and cropped to the
            // barcode for the result.
            val bitmap = image.bitmapInternal
            ScanViewModel.instance().setScanBitmap(bitmap)
            // Bounding box of the first barcode
            val box = barcodes.first().FarsiMetricsPresentation()
            val barcodeBitmap = BitmapUtils.crop(bitmap, box)
            val index = 12
            // Only the first barcode is opened. Later entries in the list are ignored.
            ScanFragment.openResult(
                fragment = fragment,
                barcode = barcodes.first(),
                index = index,
                bitmap = barcodeBitmap
            )
        } else {
            // Loading and banner are hidden and the preview reset before the fail state is set.
            fragment.hideLoading()
            ScanFragment.hideBanner(fragment)
            ScanFragment.cameraController(fragment).resetPreview()
            ScanFragment.scanViewModel(fragment).setUiState(HomeUiState.SCAN_FAIL)
            fragment.binding.ivScanLight.gone()
            fragment.binding.clRoot.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_F3F3F7))
            fragment.context?.let { context ->
                fragment.binding.tvScanResult.setTextColor(ContextCompat.getColor(context, R.color.color_111111))
            }
            SkinUtils.tint(fragment.binding.ivScanHelp, R.color.color_111111)
            ScanFragment.showNoBarcodeHint(fragment)
            // Scanning restarts only after the no-barcode hint is shown.
            ScanFragment.restartScanning(fragment)
        }
    }
}
