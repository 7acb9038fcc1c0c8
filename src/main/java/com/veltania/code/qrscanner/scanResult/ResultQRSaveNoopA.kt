/*
 * Empty no-argument callback; invoking it has no effect.
 */
package com.veltania.code.qrscanner.scanResult

internal object ResultQRSaveNoopA : () -> Unit {
    override fun invoke() {}
}
