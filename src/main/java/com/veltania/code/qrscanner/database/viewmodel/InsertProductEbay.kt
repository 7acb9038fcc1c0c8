package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse

/**
 * Pure delegation; type is forwarded to insertEbayProduct without any checks.
 */
suspend fun DBViewModel.insertProductEbay(info: ProductInfoResponse, type: String): Boolean {
    return this.insertEbayProduct(info, type)
}
