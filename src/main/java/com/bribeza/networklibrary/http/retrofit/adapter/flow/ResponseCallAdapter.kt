/*
 * Turns a Retrofit Call into a cold Flow that sends the request when collected and emits the
 * Response. An unsuccessful status or a transport error makes collection throw instead. Each
 * outcome goes to HttpRequestMonitor before the waiting coroutine resumes. Cancelling the
 * collector also cancels the call.
 */
package com.bribeza.networklibrary.http.retrofit.adapter.flow

import java.lang.reflect.Type

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

import com.bribeza.networklibrary.http.retrofit.HttpRequestMonitor

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ResponseCallAdapter<T>(private val responseType: Type) :
    CallAdapter<T, Flow<Response<T>>> {
    /**
     * Retrofit picks the body converter from this type.
     */
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<T>): Flow<Response<T>> {
        return flow {
            // Bridges the callback API: the flow suspends here until onResponse or onFailure
            // resumes the continuation.
            val response = suspendCancellableCoroutine { continuation ->
                call.enqueue(object : Callback<T> {
                    override fun onResponse(call: Call<T>, response: Response<T>) {
                        val result = kotlin.runCatching {
                            // A response whose isSuccessful is false becomes a failed Result
                            // carrying HttpException.
                            if (!response.isSuccessful) {
                                throw HttpException(response)
                            }
                            response
                        }
                        // The monitor receives exactly the Result the collector will get, before
                        // it resumes.
                        HttpRequestMonitor.onResult(call.request(), result)
                        continuation.resumeWith(result)
                    }

                    override fun onFailure(call: Call<T>, t: Throwable) {
                        val result = Result.failure<Response<T>>(t)
                        HttpRequestMonitor.onResult(call.request(), result)
                        continuation.resumeWith(result)
                    }
                })
                // If the collector is cancelled, the HTTP call is cancelled too. The late
                // onFailure that follows then resumes an already-cancelled continuation, and that
                // resume is ignored.
                continuation.invokeOnCancellation { call.cancel() }
            }
            // Only reached on success, because a failed Result makes resumeWith throw inside the
            // flow.
            emit(response)
        }
    }
}
