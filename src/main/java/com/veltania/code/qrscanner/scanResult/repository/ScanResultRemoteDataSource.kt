package com.veltania.code.qrscanner.scanResult.repository

import params.ProductParamsBody

import com.veltania.code.qrscanner.http.api.ApiService
import com.veltania.code.qrscanner.scanResult.bean.FoodCaloriesDetailBean
import com.veltania.code.qrscanner.scanResult.bean.FoodCaloriesInfoBean
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.utils.unwrap
import com.bribeza.networklibrary.common.model.RequestParams
import com.bribeza.networklibrary.http.base.ApiCache
import com.bribeza.networklibrary.http.core.FirstCipherClientFactory

/**
 * Adds no error handling: any exception from the API call or from unwrap reaches the
 * caller. ScanResultRepository turns those exceptions into null.
 */
class ScanResultRemoteDataSource {

    // the business host's signed, encrypted Retrofit client
    private fun api(): ApiService = ApiCache.get(FirstCipherClientFactory::class.java).create(ApiService::class.java)

    suspend fun findItem(request: ProductParamsBody): ProductInfoResponse? {
        return api().findItem(RequestParams.of(request) as Map<String, Any>).unwrap()
    }

    suspend fun getFoodCaloriesInfo(name: String): FoodCaloriesInfoBean? {
        return api().foodInfo(name).unwrap()
    }

    suspend fun getFoodDetail(id: Int): FoodCaloriesDetailBean? {
        return api().foodDetail(id).unwrap()
    }
}
