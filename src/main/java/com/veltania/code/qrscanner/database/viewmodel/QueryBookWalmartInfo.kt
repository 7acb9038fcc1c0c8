package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.database.entity.ProductWalmartInfo

/**
 * No book-specific filtering is applied; the code alone keys the lookup.
 */
suspend fun DBViewModel.queryBookWalmartInfo(code: String): ProductWalmartInfo {
    return queryWalmartInfo(code)
}
