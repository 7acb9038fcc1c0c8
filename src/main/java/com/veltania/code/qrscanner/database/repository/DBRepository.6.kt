package com.veltania.code.qrscanner.database.repository

import result.Result
import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.GoogleBookInfo
import com.veltania.code.qrscanner.database.entity.ScanResult
import java.util.Date

// Repository for scan results: the public calls run the database work through safeCall,
// the private ones query the DAO and wrap the outcome with handleResult.
class DBRepository : BaseRepository() {
    private suspend fun deleteAllScan(): Result<Unit> {
        YLDataBase.database.scanResultDao()
            .deleteAll()
        // Reached only after deleteAll returns, so an exception from the DAO skips handleResult.
        return handleResult(Unit)
    }


    suspend fun queryResultByKey(key: String, from:Date?, to:Date?) = safeCall {
        queryResultByKeyFromDb(key, from, to)
    }

    /**
     * The DAO takes isScan before the dates, and the trailing true is fixed; only isScan and the
     * date range vary per call.
     */
    private suspend fun queryScanResultIsCollection(fromDate:Date?,
                                            toDate:Date?,
                                            isScan: Boolean) = YLDataBase.database.scanResultDao()
        .queryByCollection(isScan, fromDate, toDate,true)
        .let { handleResult(it) }

    suspend fun loadScanResultByFormatAndCollection(
        isScan: Boolean,
        from:Date?,
        to: Date?,
        format: String) = safeCall {
        // The public signature takes isScan first, but the FromDb helper expects from, to, isScan,
        // format; keep this order when either side changes.
        loadScanResultByFormatAndCollectionFromDb(
            from,
            to,
            isScan,
            format)
    }

    private suspend fun loadResult(isScan: Boolean) = YLDataBase.database.scanResultDao()
        .loadAll(isScan)
        .let { handleResult(it) }

    suspend fun deleteResult(result: ScanResult) = safeCall {
        deleteResultFromDb(result)
    }

    suspend fun updateResultThumbnail(id: Int, link: String) = safeCall {
        updateResultThumbnailInDb(id, link)
    }
    
    suspend fun insert(googleBookInfo: GoogleBookInfo) = safeCall {
        insertToDb(googleBookInfo)
    }
}
