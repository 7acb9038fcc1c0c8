package com.veltania.code.qrscanner.scan.fragment

import AreaStrongRedirects.FarsiMetricsPresentation_2
import android.os.Bundle

class MultiBarcodeSelection(
    private val callback: (FarsiMetricsPresentation_2) -> Unit,
    private val barcodes: List<FarsiMetricsPresentation_2>
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        // A missing "index" reads as 0. An index beyond the filtered list throws
        // IndexOutOfBoundsException.
        val index = bundle.getInt("index")
        // The index refers to the barcodes that have a bounding box
        val validBarcodes: List<FarsiMetricsPresentation_2> = barcodes.filter { it.FarsiMetricsPresentation() != null }
        callback(validBarcodes[index])
    }
}
