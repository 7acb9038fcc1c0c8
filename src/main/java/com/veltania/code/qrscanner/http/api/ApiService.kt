/*
 * Declares the Retrofit endpoints for scan counting, item lookup, upload-URL requests, user Q&A
 * chat and food calorie lookups. The POST methods send an untyped Map as the JSON request body,
 * and the GET methods pass a single query parameter. Every method is a suspend function whose
 * result is wrapped in ApiResponse, and every path comes from ApiPaths, resolved against the
 * Retrofit instance's base URL.
 */
package com.veltania.code.qrscanner.http.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import com.veltania.code.qrscanner.base.server.response.UploadUrlResponse

import com.veltania.code.qrscanner.scanCount.data.ScanCountResponse
import com.veltania.code.qrscanner.scanResult.bean.FoodCaloriesDetailBean
import com.veltania.code.qrscanner.scanResult.bean.FoodCaloriesInfoBean
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.setting.contact.bean.ContactHistoryListResponse
import com.veltania.code.qrscanner.setting.contact.bean.ContactUnreadResponse
import com.bribeza.networklibrary.common.model.ApiResponse

import kotlin.jvm.JvmSuppressWildcards

interface ApiService {
    @JvmSuppressWildcards
    @POST(ApiPaths.SCAN_COUNT)
    suspend fun scanCount(@Body requestMap: Map<String, Any>): ApiResponse<ScanCountResponse>

    @JvmSuppressWildcards
    @POST(ApiPaths.FIND_ITEM)
    suspend fun findItem(@Body requestMap: Map<String, Any>): ApiResponse<ProductInfoResponse>

    @JvmSuppressWildcards
    @POST(ApiPaths.QRCODE_UPLOAD_URL)
    suspend fun qrcodeUploadUrl(@Body requestMap: Map<String, Any>): ApiResponse<UploadUrlResponse>

    @JvmSuppressWildcards
    @POST(ApiPaths.QA)
    suspend fun chatQa(@Body body: Map<String, Any>): ApiResponse<Any>

    @JvmSuppressWildcards
    @POST(ApiPaths.QA_UNREAD)
    suspend fun qaUnread(@Body body: Map<String, Any>): ApiResponse<ContactUnreadResponse>

    @JvmSuppressWildcards
    @POST(ApiPaths.QA_LIST)
    suspend fun qaList(@Body body: Map<String, Any>): ApiResponse<ContactHistoryListResponse>

    @JvmSuppressWildcards
    @GET(ApiPaths.FOOD_INFO)
    suspend fun foodInfo(@Query("name") name: String): ApiResponse<FoodCaloriesInfoBean>

    /**
     * food_id is sent as the decimal string of the Int.
     */
    @JvmSuppressWildcards
    @GET(ApiPaths.FOOD_DETAIL)
    suspend fun foodDetail(@Query("food_id") foodId: Int): ApiResponse<FoodCaloriesDetailBean>
}
