package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse

/**
 * Takes no type argument, unlike the Amazon, eBay and Walmart inserts.
 */
suspend fun DBViewModel.insertProductCustom(info: ProductInfoResponse): Boolean {
    return this.insertCustomProduct(info)
}
