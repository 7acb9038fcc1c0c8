package com.veltania.code.qrscanner.scanCount.repository

import com.veltania.code.qrscanner.scanCount.data.ScanCountParams
import com.veltania.code.qrscanner.scanCount.data.ScanCountResponse
import com.veltania.code.qrscanner.scanCount.dataSource.ScanCountRemoteDataSource

/**
 * Repository for scan count operations
 */
class ScanCountRepository {
    
    private val dataSource = ScanCountRemoteDataSource()
    
    /**
     * Requests the scan count for the given parameters
     * @param params Image and target of the scan
     * @return Scan count response, or null if the request failed
     */
    suspend fun scanCount(params: ScanCountParams): ScanCountResponse? {
        // Any Throwable, not only network failures, becomes null, so callers cannot tell failure
        // causes apart.
        return try {
            val response = dataSource.scanCount(params)
            response
        } catch (e: Throwable) {
            // The trace is printed for logging only; nothing is rethrown.
            e.printStackTrace()
            null
        }
    }
    

}
