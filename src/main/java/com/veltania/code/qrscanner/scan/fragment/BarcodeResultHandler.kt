/*
 * Handles the barcode list from a scan of one image. When a barcode is found, it stops the camera,
 * switches the scan screen to white text on a transparent background, and stores the full bitmap
 * in the shared ScanDataHolder. It then opens the result for the first barcode with a square crop
 * around it. When the list is empty, it restores the preview, switches to dark text on a light
 * background, shows a no-barcode hint and starts scanning again. All of this work goes through the
 * ScanFragment's binding, view model and methods.
 */
package com.veltania.code.qrscanner.scan.fragment

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.veltania.code.qrscanner.base.report.ScanReport
import com.veltania.code.qrscanner.home.model.HomeUiState
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.utils.BitmapUtils
import com.veltania.qr.code.scanner.reader.R
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.bribeza.base.util.hide
import com.bribeza.base.util.show

class BarcodeResultHandler(
    private val fragment: ScanFragment,
    private val image: InputImage
) : (List<Barcode>) -> Unit {

    override fun invoke(barcodes: List<Barcode>) {
        if (barcodes.isNotEmpty()) {
            ScanReport.logActionWithCategory("on_identify_success", "en_photo_identify")
            // The camera is released only while the preview is marked as started, and the flag is
            // cleared first.
            if (fragment.isPreviewStarted()) {
                fragment.setPreviewStarted(false)
                fragment.releaseCamera()
            }
            fragment.binding.clPermissionGranted.show()
            fragment.binding.scanRoot.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.transparent))
            fragment.context?.let { context ->
                fragment.binding.tvScan.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            fragment.binding.ivScanHelp.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(fragment.requireContext(), R.color.white))
            fragment.scanViewModel.updateUiState(HomeUiState.SCAN)
            fragment.stopScanAnimation()
            fragment.hideScanHint()
            fragment.showResultPage()
            // The full frame is stored in ScanDataHolder, and only the cropped copy is passed to
            // openResult below.
            val bitmap = image.bitmapInternal
            ScanDataHolder.getInstance().setBitmap(bitmap)
            // Bounding box of the first barcode
            val box = barcodes.first().boundingBox
            val barcodeBitmap = BitmapUtils.cropToSquare(bitmap, box)
            val index = 12
            fragment.openResult(
                barcode = barcodes.first(),
                index = index,
                bitmap = barcodeBitmap
            )
        } else {
            // No barcode was found, so the loading and banner overlays are hidden and the preview
            // is reset before the failure state and colors are applied; scanning restarts as the
            // last step.
            fragment.hideLoading()
            fragment.hideBanner()
            fragment.resetPreview()
            fragment.scanViewModel.updateUiState(HomeUiState.SCAN_FAIL)
            fragment.binding.ivScanLight.hide()
            fragment.binding.scanRoot.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_F3F3F7))
            fragment.context?.let { context ->
                fragment.binding.tvScan.setTextColor(ContextCompat.getColor(context, R.color.color_111111))
            }
            fragment.binding.ivScanHelp.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(fragment.requireContext(), R.color.color_111111))
            fragment.showNoBarcodeHint()
            fragment.restartScanning()
        }
    }
}
