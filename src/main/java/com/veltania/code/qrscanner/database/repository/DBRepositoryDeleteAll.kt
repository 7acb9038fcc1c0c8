package com.veltania.code.qrscanner.database.repository

import com.veltania.code.qrscanner.database.entity.Result

/**
 * Returns the chosen delete's Result unchanged, so failures reach the caller.
 */
internal suspend fun DBRepository.deleteAllOrScanned(isScan: Boolean): Result<Unit> {
    if (isScan) {
        return deleteScanResults()
    }
    return deleteAllResults()
}
