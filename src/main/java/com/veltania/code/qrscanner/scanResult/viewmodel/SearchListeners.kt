package com.veltania.code.qrscanner.scanResult.viewmodel

import com.veltania.code.qrscanner.base.cloud.server.response.GoogleBookResponse
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse

/** What the product and book lookups of ScanResultViewModel hand their results to. */
object ProductSearch {
    fun interface OnProductSearchListener {
        fun onResult(response: ProductInfoResponse)
    }
}

object GoogleBookSearch {
    fun interface OnGoogleBookListener {
        fun onResult(response: GoogleBookResponse?)
    }
}

object ProductInfoSearch {
    /** A screen's handler for lookups, held by the view model for the fragments of the page. */
    interface OnProductInfoSearchListener
}
