/*
 * Supplies the app's Retrofit services. The FileApi service is built once when the object
 * initializes: it targets the business host, converts with Gson, and uses an OkHttp client that
 * retries on connection failure with a 10-second connect timeout and 30-second write and read
 * timeouts. apiService instead asks ApiCache for the FirstCipherClientFactory client on each call.
 */
package com.veltania.code.qrscanner.http

import com.veltania.code.qrscanner.http.api.ApiService
import com.veltania.code.qrscanner.http.api.FileApi
import com.bribeza.networklibrary.http.base.ApiCache
import com.bribeza.networklibrary.http.core.FirstCipherClientFactory
import com.bribeza.networklibrary.initializer.config.HttpConfigManager

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * These values are in seconds and are read only when the service is first built.
     */
    private var connectTimeout = 10L
    private var writeTimeout = 30L
    private var readTimeout = 30L

    /**
     * Declared after the timeouts because properties initialize in order, so buildClient sees 10
     * and 30 rather than zero.
     */
    private val service: FileApi = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(HttpConfigManager.businessHostUrl())
        .client(buildClient()).build()
        .create(FileApi::class.java)

    private fun buildClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .build()
    }

    fun getFileServices(): FileApi {
        return service
    }

    // the business host's signed, encrypted Retrofit client of the app's endpoints
    fun apiService(): ApiService = ApiCache.get(FirstCipherClientFactory::class.java).create(ApiService::class.java)

}
