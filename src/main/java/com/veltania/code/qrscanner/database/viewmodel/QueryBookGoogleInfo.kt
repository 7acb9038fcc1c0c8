package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.database.entity.GoogleBookInfo

/**
 * Suspends, so call it from a coroutine; the code alone keys the lookup.
 */
suspend fun DBViewModel.queryBookGoogleInfo(code: String): GoogleBookInfo {
    return queryGoogleBookInfo(code)
}
