package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse

/**
 * Identical call to insertBookWalmart, so both write through one path.
 */
suspend fun DBViewModel.insertProductWalmart(info: ProductInfoResponse, type: String): Boolean {
    return this.insertWalmartProduct(info, type)
}
