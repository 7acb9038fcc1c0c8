package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse

/**
 * Only info.openfood is stored; every other field of info is ignored.
 */
suspend fun DBViewModel.insertProductOpenFood(info: ProductInfoResponse): Boolean {
    return this.insertOpenFoodProduct(info.openfood)
}
