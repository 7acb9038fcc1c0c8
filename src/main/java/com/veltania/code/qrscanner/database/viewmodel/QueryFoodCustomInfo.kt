package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.database.entity.CustomInfo

/**
 * Shares queryCustomInfo with the book variant, so both read the same data.
 */
suspend fun DBViewModel.queryFoodCustomInfo(code: String): CustomInfo {
    return queryCustomInfo(code)
}
