/*
 * Exposes one FileApi service through the read-only fileService property, created once from the
 * OkHttpConfig client in ApiCache.
 */
package com.veltania.code.qrscanner.http

import com.bribeza.networklibrary.http.base.ApiCache
import com.bribeza.networklibrary.http.core.OkHttpConfig

object FileApi{
    /**
     * The service interface is fully qualified because it shares this object's name.
     */
    private val userService: com.veltania.code.qrscanner.http.api.FileApi =
        ApiCache.get(
            OkHttpConfig::class.java).create(
            com.veltania.code.qrscanner.http.api.FileApi::class.java)

    val fileService:com.veltania.code.qrscanner.http.api.FileApi
        get() = userService
}
