package com.veltania.code.qrscanner.database.repository

import com.veltania.code.qrscanner.database.entity.ScanResult
import java.util.Date

/**
 * Each method is a suspend wrapper that hands one fetch, write or insert to doOperation from the
 * base class, so every call goes through that one path.
 */
class DBRepository : BaseRepository() {

    suspend fun loadFoodInfoByCode(code: String) = doOperation({
        fetchFoodInfoByCode(code)
    })

    suspend fun updateQRCodeForegroundColorAndBackgroundColor(
        id: Int,
        foreground: String,
        background: String
    ) = doOperation({
        writeQRCodeColors(id, foreground, background)
    })

    suspend fun loadGoogleBookInfoByCode(code: String) = doOperation({
        fetchGoogleBookInfoByCode(code)
    })

    suspend fun loadProductEBayInfoByCode(code: String) = doOperation({
        fetchProductEBayInfoByCode(code)
    })

    suspend fun updateResultProductName(id: Int, productName: String) = doOperation({
        writeResultProductName(id, productName)
    })

    suspend fun loadResultByIsScan(isScan: Boolean) = doOperation({
        fetchResultByIsScan(isScan)
    })

    suspend fun queryResultNoteNotNull(isScan: Boolean, from: Date?, to: Date?) = doOperation({
        // The callee takes the date bounds before the scan flag, so the arguments are reordered
        // here; nullable from and to are passed through unchanged.
        fetchResultNoteNotNull(from, to, isScan)
    })

    suspend fun insert(result: ScanResult) = doOperation({
        insertResult(result)
    })
}
