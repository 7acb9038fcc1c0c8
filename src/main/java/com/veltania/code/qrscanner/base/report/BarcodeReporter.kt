/*
 * Sends one ud_barcode_identify event per call through EventReporter, built from a required action
 * and an optional state, type and format.
 */
package com.veltania.code.qrscanner.base.report

import android.os.Bundle

import com.bribeza.base.app.AppBootstrap

object BarcodeReporter {
    object BarcodeActions {
        const val TEN = 10
        const val ELEVEN = 11
    }

    object BarcodeStates {
        const val ZERO = 0
        const val ONE = 1
        const val TWO = 2
    }

    fun logBarcode(
        barcodeAction: Int,
        barcodeState: Int = 0,
        barcodeType: String? = null,
        barcodeFormat: String? = null
    ) {
        val bundle = Bundle()
        bundle.putInt("barcode_action", barcodeAction)
        // A state of 0 is the default and BarcodeStates.ZERO, and it leaves the key out of the
        // event.
        if (barcodeState != 0) {
            bundle.putInt("barcode_state", barcodeState)
        }
        // Type and format are lower-cased, so values that differ only in case report as one, for
        // example "QR_CODE" becomes "qr_code".
        barcodeType?.let {
            bundle.putString("barcode_type", it.lowercase())
        }
        barcodeFormat?.let {
            bundle.putString("barcode_format", it.lowercase())
        }
        EventReporter.logEvent(
            AppBootstrap.appContext,
            EventReporter.UD_BARCODE_IDENTIFY,
            bundle
        )
    }
}
