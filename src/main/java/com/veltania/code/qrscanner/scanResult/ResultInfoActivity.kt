/*
 * Adds document scanning, ad timing and note editing to the result screen from ResultInfoView. A
 * lazily built scanner client yields one page as JPEG and PDF, which reach DocumentResultActivity
 * as nullable URIs. Note edits return through noteListener, which updates scanRecord, the type
 * label and updateNote.
 */
package com.veltania.code.qrscanner.scanResult

import android.net.Uri

import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.scanDoc.DocumentResultActivity
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.utils.BarcodeFormatMapper
import com.veltania.code.qrscanner.utils.typeStringRes

import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions.RESULT_FORMAT_JPEG
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions.RESULT_FORMAT_PDF
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning

import com.telsavio.telsavio.AdsInitializer

import kotlinx.coroutines.delay

class ResultInfoActivity : ResultInfoView() {

    /**
     * Built on first use; gallery import is off, and the single page comes back in both JPEG and
     * PDF form.
     */
    private val documentScanner: GmsDocumentScanner by lazy {
        val options = GmsDocumentScannerOptions.Builder()
            .setGalleryImportAllowed(false)
            .setPageLimit(1)
            .setResultFormats(RESULT_FORMAT_JPEG, RESULT_FORMAT_PDF)
            .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
            .build()
        GmsDocumentScanning.getClient(options)
    }

    private fun openDocumentResult(imageUri: Result<Uri>, pdfUri: Result<Uri>) {
        // A failed Result becomes null, so the next screen still gets whichever output succeeded.
        DocumentResultActivity.launch(this, imageUri.getOrNull(), pdfUri.getOrNull())
    }

    // Without ads the next step runs at once; otherwise the loading popup is shown for two seconds first
    private suspend fun showLoadingThenOpen() {
        // The popup is skipped only when ads are off and the user is VIP; either condition alone
        // still shows it.
        if (!AdsInitializer.isAdsEnabled() &&
            VipInfoManager.getInstance().obtainVipStatus()
        ) {
            proceedAfterLoading()
        } else {
            val dialog = loadingPopup
            dialog.showPopupWindow()
            delay(2000)
            dialog.dismiss()
            proceedAfterLoading()
        }
    }


    private suspend fun openScanPdfAd() {
        // The cancellable one-second wait stops with the caller's coroutine, so the ad is never
        // shown in that case.
        delay(1000)
        AdShowManager.showAd(this, "ad_scenes_open_scan_pdf", null)
    }

    class IgnoreFailureListener : OnFailureListener {
        override fun onFailure(e: Exception) {
            // 忽略所有错误
        }
    }

    override fun noteListener(): (String) -> Unit = GetMorePopupListener()

    private inner class GetMorePopupListener() : (String) -> Unit {
        override fun invoke(str: String) {
            // A blank note falls back to the default name of the code
            val content = if (str.isBlank()) {
                // Example: a blank note on an unscanned non-QR record shows the mapper's format
                // name; a scanned record or QR code shows its type string.
                if (!scanRecord.isScan && scanRecord.barcodeType != Barcode.FORMAT_QR_CODE) {
                    BarcodeFormatMapper.toDisplayName(scanRecord.barcodeType)
                } else {
                    getString(scanRecord.typeStringRes())
                }
            } else {
                str
            }
            // The raw text is saved, not content, so a blank note stays blank while only the label
            // shows the fallback.
            scanRecord.note = str
            binding.tvTypeText.text = content
            updateNote(str)
        }

    }
}
