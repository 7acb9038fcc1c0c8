/*
 * Whatever Boolean it receives, simulates a tap on the activity's save button.
 */
package com.veltania.code.qrscanner.scanResult

internal class ResultQRPhotoSavedHandler(private val activity: ResultQRActivity) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        activity.binding.btnSave.performClick()
    }
}
