/*
 * Receives a dialog's fragment result and passes the chosen barcode to the callback.
 */
package com.veltania.code.qrscanner.scan.fragment

import android.os.Bundle
import com.google.mlkit.vision.barcode.common.Barcode
import com.veltania.code.qrscanner.widget.MultiBarcodeChooseDialog

class MultiBarcodeSelection(
    private val callback: (Barcode) -> Unit,
    private val barcodes: List<Barcode>
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        val index = bundle.getInt(MultiBarcodeChooseDialog.INDEX)
        // The index refers to the barcodes that have a bounding box
        val validBarcodes: List<Barcode> = barcodes.filter { it.boundingBox != null }
        // The index counts only barcodes that have a bounding box: with [A, B (no box), C], index
        // 1 picks C. An index outside that filtered list throws.
        callback(validBarcodes[index])
    }
}
