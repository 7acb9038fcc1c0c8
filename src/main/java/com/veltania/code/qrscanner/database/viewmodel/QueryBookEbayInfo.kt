package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.database.entity.ProductEBayInfo

/**
 * Runs the same lookup as queryFoodEbayInfo; the code alone selects the record.
 */
suspend fun DBViewModel.queryBookEbayInfo(code: String): ProductEBayInfo {
    return queryEbayInfo(code)
}
