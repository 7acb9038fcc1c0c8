package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.database.entity.CustomInfo

/**
 * Runs the same lookup as queryFoodCustomInfo; the code alone selects the record.
 */
suspend fun DBViewModel.queryBookCustomInfo(code: String): CustomInfo {
    return queryCustomInfo(code)
}
