package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.database.entity.ProductAmazonInfo

/**
 * Result is nullable; callers must handle a code with no stored Amazon row.
 */
suspend fun DBViewModel.queryBookAmazon(code: String): ProductAmazonInfo? {
    return this.queryAmazonProductByCode(code)
}
