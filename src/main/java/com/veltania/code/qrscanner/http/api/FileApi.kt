/*
 * Raw file transfer against absolute URLs supplied at call time: a Call that must be executed or
 * enqueued for uploads, and a streamed suspend download.
 */
package com.veltania.code.qrscanner.http.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Streaming
import retrofit2.http.Url

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call

import kotlin.jvm.JvmSuppressWildcards

public interface FileApi {
    @PUT
    @JvmSuppressWildcards
    @Headers("Content-Type:application/octet-stream", "X-Goog-Content-Length-Range:1,2097152")
    public fun upload(@Url  fileUrl:String, @Body body: RequestBody): Call<ResponseBody>

    @Streaming
    @GET
    @Headers("Accept-Encoding:identity")
    public suspend fun download(@Url fileUrl:String): ResponseBody
}
