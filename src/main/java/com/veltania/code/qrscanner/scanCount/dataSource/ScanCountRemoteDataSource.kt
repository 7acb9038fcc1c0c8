/*
 * Turns scan count parameters into a request map, sends it through the API service and returns the
 * unwrapped response; nothing here catches errors, so failures reach the caller.
 */
package com.veltania.code.qrscanner.scanCount.dataSource

import com.veltania.code.qrscanner.http.ApiClient
import com.veltania.code.qrscanner.scanCount.data.ScanCountParams
import com.veltania.code.qrscanner.scanCount.data.ScanCountResponse
import com.veltania.code.qrscanner.utils.unwrap
import com.bribeza.networklibrary.common.model.RequestParams

/**
 * Remote data source for ScanCount API
 */
class ScanCountRemoteDataSource {
    
    /**
     * Make scan count API call
     */
    suspend fun scanCount(params: ScanCountParams): ScanCountResponse {
        val api = ApiClient.apiService()
        // The cast to Map<String, Any> can't be checked at runtime, so the compiler warning is
        // suppressed here.
        @Suppress("UNCHECKED_CAST")
        val response = api.scanCount(RequestParams.of(params) as Map<String, Any>)
        return response.unwrap()
    }
}
