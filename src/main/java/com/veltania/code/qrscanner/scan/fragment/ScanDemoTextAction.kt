/*
 * Cancels the running scan job, opens the text editor with the fixed demo text as a non-gallery
 * source, and dismisses the guide popup.
 */
package com.veltania.code.qrscanner.scan.fragment

import androidx.fragment.app.FragmentActivity
import com.veltania.code.qrscanner.scanText.ToTextEditorActivity
import com.veltania.code.qrscanner.widget.GuidePopup
import com.veltania.qr.code.scanner.reader.R

class ScanDemoTextAction(
    private val fragment: ScanFragment,
    private val activity: FragmentActivity,
    private val popup: GuidePopup
) : () -> Unit {

    override fun invoke() {
        // The scan job is cancelled first so it does not keep running behind the editor.
        fragment.scanJob?.cancel()
        val textResult = fragment.getString(R.string.scan_text_demo)
        ToTextEditorActivity.start(context = activity, text = textResult, isGallery = false)
        popup.dismiss()
    }
}
