/*
 * Dismisses the guide popup, then asks the document scanner for a start intent on the host
 * activity. Once the intent arrives, it is launched through the fragment.
 */
package com.veltania.code.qrscanner.scan.fragment

import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.widget.GuidePopup
import com.veltania.qr.code.scanner.reader.R

class ScanDocConfirmAction(
    private val popup: GuidePopup,
    private val fragment: ScanFragment
) : () -> Unit {

    override fun invoke() {
        // The popup closes before the asynchronous request starts, so it is gone whether the
        // request succeeds or fails.
        popup.dismiss()
        // On failure the stack trace is printed and the user is told that no scanner opens.
        fragment.documentScanner
            .getStartScanIntent(fragment.requireActivity())
            .addOnSuccessListener { intentSender ->
                fragment.launchDocumentScanner(intentSender)
            }
            .addOnFailureListener { exception ->
                exception.printStackTrace()
                fragment.context?.let { context ->
                    ToastHelper.showToast(false, context.getString(R.string.unknown_error))
                }
            }
    }
}
