package com.veltania.code.qrscanner.scanCount.dataSource

import com.veltania.code.qrscanner.http.ApiClient
import com.veltania.code.qrscanner.scanCount.data.ScanCountParams
import com.veltania.code.qrscanner.scanCount.data.ScanCountResponse
import com.veltania.code.qrscanner.utils.extractData
import com.bribeza.networklibrary.common.model.ParamsConverter

/**
 * Remote data source for ScanCount API
 */
class ScanCountRemoteDataSource {
    
    /**
     * Make scan count API call
     */
    suspend fun scanCount(params: ScanCountParams): ScanCountResponse {
        val api = ApiClient.createApi()
        val response = api.scanCount(ParamsConverter.toMap(params))
        // Any exception thrown on this path reaches the caller unchanged; ScanCountRepository
        // catches it and turns it into a null result.
        return response.extractData()
    }
}
