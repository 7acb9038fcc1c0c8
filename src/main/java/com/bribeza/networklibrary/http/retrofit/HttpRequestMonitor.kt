package com.bribeza.networklibrary.http.retrofit

import android.util.Log
import com.bribeza.networklibrary.initializer.config.HttpConfigManager
import okhttp3.Request
import retrofit2.Response

/**
 * Sees the outcome of every Flow call; failures are logged while HTTP logging is on.
 */
object HttpRequestMonitor {
    private const val TAG = "HttpRequestMonitor"

    fun onResult(request: Request, result: Result<Response<*>>) {
        if (!HttpConfigManager.enabled) return
        result.exceptionOrNull()?.let { Log.w(TAG, "${request.method} ${request.url} failed", it) }
    }
}
