package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.database.entity.ProductEBayInfo

/**
 * Shares queryEbayInfo with the book variant, so both read the same data.
 */
suspend fun DBViewModel.queryFoodEbayInfo(code: String): ProductEBayInfo {
    return queryEbayInfo(code)
}
