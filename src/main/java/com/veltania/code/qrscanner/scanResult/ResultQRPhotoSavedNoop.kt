/*
 * A no-argument callback that does nothing when invoked.
 */
package com.veltania.code.qrscanner.scanResult

internal object ResultQRPhotoSavedNoop : () -> Unit {
    override fun invoke() {}
}
