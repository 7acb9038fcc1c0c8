/*
 * Wraps each call to ScanResultRemoteDataSource in runCatching, so any exception the request or
 * unwrap throws becomes a null result instead of reaching the caller.
 */
package com.veltania.code.qrscanner.scanResult.repository

import params.ProductParamsBody

import com.veltania.code.qrscanner.scanResult.bean.FoodCaloriesDetailBean
import com.veltania.code.qrscanner.scanResult.bean.FoodCaloriesInfoBean
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse

class ScanResultRepository {

    private val remoteDataSource = ScanResultRemoteDataSource()

    suspend fun findItem(request: ProductParamsBody): ProductInfoResponse? {
        // A null result means either the call threw or unwrap itself returned null, and callers
        // cannot tell the two apart.
        return runCatching {
            remoteDataSource.findItem(request)
        }.getOrNull()
    }

    suspend fun getFoodCaloriesInfo(name: String): FoodCaloriesInfoBean? {
        return runCatching {
            remoteDataSource.getFoodCaloriesInfo(name)
        }.getOrNull()
    }

    suspend fun getFoodDetail(id: Int): FoodCaloriesDetailBean? {
        return runCatching {
            remoteDataSource.getFoodDetail(id)
        }.getOrNull()
    }
}
