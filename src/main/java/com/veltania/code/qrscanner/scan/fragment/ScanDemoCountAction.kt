/*
 * Stops any running scan job, opens the count result screen in demo mode with the current count
 * type, and then dismisses the guide popup.
 */
package com.veltania.code.qrscanner.scan.fragment

import androidx.fragment.app.FragmentActivity
import com.veltania.code.qrscanner.home.model.ScanCountType
import com.veltania.code.qrscanner.scanCount.CountResultActivity
import com.veltania.code.qrscanner.widget.GuidePopup

class ScanDemoCountAction(
    private val fragment: ScanFragment,
    private val activity: FragmentActivity,
    private val popup: GuidePopup
) : () -> Unit {

    override fun invoke() {
        fragment.scanJob?.cancel()
        // A null or unset count type gives an empty type string instead of failing.
        val scanCountType = fragment.scanViewModel.getScanCountType().value as ScanCountType?
        val countText = scanCountType?.value.orEmpty()
        // No image is passed (empty path, no response): the result page shows its demo.
        CountResultActivity.start(context = activity, type = countText, path = "", response = null, isDemo = true)
        popup.dismiss()
    }
}
