/*
 * Supplies the ApiService its OkHttp client builder and base URL. The builder is created on the
 * first clientBuilder call with fixed timeouts (8 s connect, 30 s read and write) and body-level
 * logging, and later calls return that same instance. baseUrlFor returns the business host
 * whatever class is passed.
 */
package com.bribeza.networklibrary.http.core

import com.bribeza.networklibrary.http.intercept.HttpLogger
import com.bribeza.networklibrary.http.base.ApiService

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Cache
import okhttp3.logging.HttpLoggingInterceptor

internal class OkHttpConfig : ApiService {

    override fun getKey(): String = "yolo_http_key"
    /**
     * 设置建立连接的超时时间，单位毫秒
     */
    private var connectTimeout = 8 * 1000L

    /**
     * 设置读取的超时时间，单位毫秒
     */
    private var readTimeout = 30 * 1000L

    /**
     * 设置写的超时时间，单位毫秒
     */
    private var writeTimeout = 30 * 1000L

    private var cache: Cache? = null
    private var builder: OkHttpClient.Builder? = null

    override fun clientBuilder(): OkHttpClient.Builder {
        // Because the cached builder is returned as is, changes a caller makes to it show up in
        // every later call.
        if (builder == null) {
            builder = OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .addInterceptor(
                    HttpLoggingInterceptor(HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY)
                )
        }
        return builder!!
    }

    override fun baseUrlFor(cls: Class<*>): String {
        return com.bribeza.networklibrary.http.constants.HttpConfigAccess.businessHost()
    }
}
