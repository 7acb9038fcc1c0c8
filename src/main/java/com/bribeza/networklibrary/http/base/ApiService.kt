/*
 * Builds a proxied service for an interface from a base URL plus path segments, the implementer's
 * OkHttp builder and key, through ApiModelRegistry.
 */
package com.bribeza.networklibrary.http.base

import android.text.TextUtils
import com.bribeza.networklibrary.http.base.api.ApiConfig
import com.bribeza.networklibrary.http.base.api.ApiModelRegistry
import okhttp3.OkHttpClient

interface ApiService {

    fun <T> create(cls: Class<T>, vararg pathKeys: String): T {

        val sb = StringBuffer()
        sb.append(baseUrlFor(cls))
        pathKeys.forEach {
            if (!TextUtils.isEmpty(it)) {
                sb.append(it).append("/")
            }
        }

        val client = clientBuilder().build()
        val instance = ApiModelRegistry.create(client, cls, sb.toString(), getKey()).service()
        return instance
    }

    fun clientBuilder(): OkHttpClient.Builder

    fun baseUrlFor(cls: Class<*>): String

    fun getKey(): String = ApiConfig.DEFAULT_KEY
}
