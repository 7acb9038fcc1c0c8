package com.veltania.code.qrscanner.scanResult.repository

import params.ProductParamsBody

import com.veltania.code.qrscanner.http.ApiClient
import com.veltania.code.qrscanner.scanResult.bean.FoodCaloriesDetailBean
import com.veltania.code.qrscanner.scanResult.bean.FoodCaloriesInfoBean
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.utils.unwrap
import com.bribeza.networklibrary.common.model.RequestParams

/**
 * Adds no error handling: any exception from the API call or from unwrap reaches the
 * caller. ScanResultRepository turns those exceptions into null.
 */
class ScanResultRemoteDataSource {

    suspend fun findItem(request: ProductParamsBody): ProductInfoResponse? {
        return ApiClient.apiService().findItem(RequestParams.of(request) as Map<String, Any>).unwrap()
    }

    suspend fun getFoodCaloriesInfo(name: String): FoodCaloriesInfoBean? {
        return ApiClient.apiService().foodInfo(name).unwrap()
    }

    suspend fun getFoodDetail(id: Int): FoodCaloriesDetailBean? {
        return ApiClient.apiService().foodDetail(id).unwrap()
    }
}
