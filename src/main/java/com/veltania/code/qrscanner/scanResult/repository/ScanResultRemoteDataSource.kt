package com.veltania.code.qrscanner.scanResult.repository

import requests.ItemRequest

import com.veltania.code.qrscanner.http.ApiProvider
import com.veltania.code.qrscanner.scanResult.bean.FoodCaloriesDetailBean
import com.veltania.code.qrscanner.scanResult.bean.FoodCaloriesInfoBean
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.utils.parseResponse
import com.bribeza.networklibrary.common.model.ModelMapper

/**
 * Adds no error handling: any exception from the API call or from parseResponse reaches the
 * caller. ScanResultRepository turns those exceptions into null.
 */
class ScanResultRemoteDataSource {

    suspend fun findItem(request: ItemRequest): ProductInfoResponse? {
        return ApiProvider.api().findItem(ModelMapper.toMap(request)).parseResponse()
    }

    suspend fun getFoodCaloriesInfo(name: String): FoodCaloriesInfoBean? {
        return ApiProvider.api().getFoodCaloriesInfo(name).parseResponse()
    }

    suspend fun getFoodDetail(id: Int): FoodCaloriesDetailBean? {
        return ApiProvider.api().getFoodDetail(id).parseResponse()
    }
}
