package com.veltania.code.qrscanner.database.repository

import result.DataResult
import com.veltania.code.qrscanner.database.entity.ProductAmazonInfo
import com.veltania.code.qrscanner.database.entity.ProductEBayInfo
import com.veltania.code.qrscanner.database.entity.ProductWalmartInfo
import com.veltania.code.qrscanner.database.entity.ScanResult
import java.util.Date

// Suspend queries, inserts and updates for scan results and product information.
// Each one wraps a private helper of this class in safeCall.
class DBRepository : BaseRepository() {
    /**
     * The helper takes the date bounds first and isScan last. loadResultByDate passes isScan first
     * to its helper, so keep each call's order when editing.
     */
    suspend fun loadScanResultByDateAndCollection(
        isScan: Boolean, from: Date?, to: Date?
    ): DataResult<List<ScanResult>> = safeCall { queryScanResultsByDate(from, to, isScan) }

    suspend fun loadProductAmazonInfoByCode(
        code: String
    ): DataResult<ProductAmazonInfo> = safeCall { queryAmazonInfoByCode(code) }

    suspend fun loadWalmartInfoByCode(
        code: String
    ): DataResult<ProductWalmartInfo> = safeCall { queryWalmartInfoByCode(code) }

    suspend fun insert(info: ProductEBayInfo): DataResult<Long> = safeCall {
        insertEBayInfoRow(info)
    }

    suspend fun updateFoodStatus(
        rawString: String, timestamp: Long, status: Int
    ): DataResult<Int> = safeCall {
        updateFoodStatusRow(rawString, timestamp, status)
    }

    suspend fun updateResultFormat(
        id: Int, format: String
    ): DataResult<Int> = safeCall {
        updateResultFormatRow(id, format)
    }

    /**
     * Unlike the two collection queries, this helper takes isScan before the date bounds.
     */
    suspend fun loadResultByDate(
        isScan: Boolean, from: Date?, to: Date?
    ): DataResult<List<ScanResult>> = safeCall {
        queryResultsByDate(isScan, from, to)
    }

    /**
     * Same argument order as loadScanResultByDateAndCollection: from and to come before isScan.
     */
    suspend fun queryResultNoteNotNullAndCollection(
        isScan: Boolean, from: Date?, to: Date?
    ): DataResult<List<ScanResult>> = safeCall {
        queryResultNoteNotNullRows(from, to, isScan)
    }
}
