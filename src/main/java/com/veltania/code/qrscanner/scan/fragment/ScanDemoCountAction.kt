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
        ScanFragment.scanJob(fragment)?.cancel()
        // The nullable cast lets a null count type through, and orEmpty() then gives an empty
        // countText.
        val scanCountType = ScanFragment.scanViewModel(fragment).scanCountType.value as ScanCountType?
        val countText = scanCountType?.value.orEmpty()
        // No image is passed (empty path, null bitmap), yet isScan is true, unlike the text demo.
        CountResultActivity.start(activity = activity, countText = countText, imagePath = "", bitmap = null, isScan = true)
        popup.dismiss()
    }
}
