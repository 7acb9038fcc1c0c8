/*
 * Holds mutable state for one scan: the source, the current source, mode, barcode type and limit,
 * plus the resulting ScanResult, ML Kit Barcode and label. Assigning source updates current
 * through an observer.
 */
package com.veltania.code.qrscanner.scanResult.bean

import com.veltania.code.qrscanner.database.entity.ScanResult
import kotlin.properties.Delegates

class ScanSourceHolder {
    companion object {
        const val SOURCE_0 = 0
        const val SOURCE_1 = 1
        const val SOURCE_2 = 2
        const val SOURCE_3 = 3
    }

    // Every new source except 50 and 51 also becomes the current one.
    var source by Delegates.observable(SOURCE_0) { _, old, new ->
        when (new) {
            51, 50 -> {
                return@observable
            }
            else -> {
                current = new
            }
        }
    }

    var mode = -1
    var barcodeType = 256
    var limit = 0
    /**
     * Starts at 0 to match the initial source; changed by the source observer.
     */
    var current = 0

    var result: ScanResult? = null
    var barcode: com.google.mlkit.vision.barcode.common.Barcode? = null
    var label: String? = null
}
