package com.veltania.code.qrscanner.scan.fragment

import com.veltania.code.qrscanner.widget.GuidePopup

/**
 * Confirm action for the document-scan guide popup. The popup closes before the scanner is
 * requested.
 */
class ScanDocConfirmAction(
    private val popup: GuidePopup,
    private val fragment: ScanFragment
) : () -> Unit {

    override fun invoke() {
        popup.dismiss()
        // On failure the stack trace is only printed, and no scanner opens.
        fragment.documentScanner
            .getStartScanIntent(fragment.requireActivity())
            .addOnSuccessListener { intentSender ->
                fragment.launchDocumentScanner(intentSender)
            }
            .addOnFailureListener { exception -> exception.printStackTrace() }
    }
}
