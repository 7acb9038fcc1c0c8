/*
 * Does nothing when invoked; serves as an empty no-argument callback.
 */
package com.veltania.code.qrscanner.scanResult

internal object ResultQRSaveNoopB : () -> Unit {
    override fun invoke() {}
}
