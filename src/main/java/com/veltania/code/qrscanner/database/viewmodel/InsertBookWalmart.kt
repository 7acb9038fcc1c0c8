package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse

/**
 * Books use the same Walmart insert as insertProductWalmart, passing type unchanged.
 */
suspend fun DBViewModel.insertBookWalmart(info: ProductInfoResponse, type: String): Boolean{
    return this.insertWalmartProduct(info,type)
}
