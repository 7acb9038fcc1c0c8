package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.database.entity.ProductWalmartInfo

/**
 * Result is nullable, so callers must handle a code with no product info.
 */
suspend fun DBViewModel.queryWalmart(code: String): ProductWalmartInfo? = fetchWalmartInfo(code)
