package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.database.entity.ProductAmazonInfo

/**
 * Suspends, so call it from a coroutine; no food-specific filtering is applied.
 */
suspend fun DBViewModel.queryFoodAmazonInfo(code: String): ProductAmazonInfo {
    return queryAmazonInfo(code)
}
