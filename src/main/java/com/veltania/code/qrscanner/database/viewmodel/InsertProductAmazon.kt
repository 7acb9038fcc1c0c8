package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse

/**
 * Pure delegation; the Boolean result comes straight from insertAmazonProduct.
 */
suspend fun DBViewModel.insertProductAmazon(info: ProductInfoResponse, type: String): Boolean {
    return this.insertAmazonProduct(info, type)
}
