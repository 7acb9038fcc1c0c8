/*
 * Bridges OkHttp's callback API to coroutines: the call is enqueued, and the suspended coroutine
 * resumes with the response or throws the IOException.
 */
package com.veltania.code.qrscanner.base.server.extension

import java.io.IOException

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

@ExperimentalCoroutinesApi
suspend fun Call.awaitResponse():Response {
    return suspendCancellableCoroutine { cancellableContinuation ->
        cancellableContinuation.invokeOnCancellation {
            // Cancelling the coroutine cancels the in-flight HTTP call too.
            cancel()
        }
        enqueue(object : Callback{

            override fun onFailure(call: Call, e: IOException) {
                cancellableContinuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // Any HTTP status, errors included, resumes normally; only transport failures
                // throw.
                cancellableContinuation.resume(response, null)
            }
        })
    }
}
