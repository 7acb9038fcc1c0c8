package com.bribeza.networklibrary.http.base.api

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES

/**
 * Single source of truth for [OkHttpClient] and [Retrofit.Builder] per API `key`.
 */
object ApiConfig {

    private const val READ_TIMEOUT_MS = 20_000L
    private const val CONNECT_TIMEOUT_MS = 20_000L
    /**
     * The pool keeps up to 10 idle connections, each for 5 minutes.
     */
    private const val MAX_IDLE_CONNECTIONS = 10
    private const val KEEP_ALIVE_MINUTES = 5L

    /**
     * Fallback key for any call that names none.
     */
    const val DEFAULT_KEY = "default_http_default_key"

    private val okHttpClients = ConcurrentHashMap<String, OkHttpClient>()
    private val retrofitBuilders = ConcurrentHashMap<String, Retrofit.Builder>()

    // -------------------------------------------------------------------------
    // OkHttpClient — unified configuration for all key modes
    // -------------------------------------------------------------------------

    fun newOkHttpBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_MS, MILLISECONDS)
            .readTimeout(READ_TIMEOUT_MS, MILLISECONDS)
            .connectionPool(ConnectionPool(MAX_IDLE_CONNECTIONS, KEEP_ALIVE_MINUTES, MINUTES))
    }

    /**
     * A missing key gets a client with the newOkHttpBuilder defaults, and that client is stored.
     * Later calls return the stored client.
     */
    fun okHttpClient(key: String = DEFAULT_KEY): OkHttpClient {
        var client = okHttpClients[key]
        if (client == null) {
            client = newOkHttpBuilder().build()
        }
        if (!okHttpClients.containsKey(key)) {
            storeOkHttpClient(key, client)
        }
        return client
    }

    /**
     * Replaces any client already stored for key. A null client stores a fresh default one.
     */
    fun storeOkHttpClient(key: String = DEFAULT_KEY, client: OkHttpClient?) {
        okHttpClients[key] = client ?: newOkHttpBuilder().build()
    }

    // -------------------------------------------------------------------------
    // Retrofit.Builder
    // -------------------------------------------------------------------------

    fun newRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
    }

    /**
     * The same builder instance is returned for a key on each call. Settings applied to it stay on
     * it, including the baseUrl and client set by retrofit.
     */
    fun retrofitBuilder(key: String = DEFAULT_KEY): Retrofit.Builder {
        var builder = retrofitBuilders[key]
        if (builder == null) {
            builder = newRetrofitBuilder()
        }
        if (!retrofitBuilders.containsKey(key)) {
            retrofitBuilders[key] = builder
        }
        return builder
    }

    fun setRetrofitBuilder(
        key: String = DEFAULT_KEY,
        builder: Retrofit.Builder?,
    ) {
        val retrofitBuilder = builder ?: newRetrofitBuilder()
        retrofitBuilders[key] = retrofitBuilder
    }

    // -------------------------------------------------------------------------
    // Retrofit instances
    // -------------------------------------------------------------------------

    /**
     * Same cached builder and client as [retrofit] for [DEFAULT_KEY].
     */
    @Synchronized
    fun defaultRetrofit(baseUrl: String?): Retrofit {
        // A null or empty baseUrl throws NullPointerException.
        if (baseUrl == null || baseUrl.isEmpty()) {
            throw NullPointerException("baseUrl is null or \"\".")
        }
        return retrofitBuilder()
            .baseUrl(baseUrl)
            .client(okHttpClient())
            .build()
    }

    @Synchronized
    fun retrofit(
        baseUrl: String,
        client: OkHttpClient?,
        key: String = DEFAULT_KEY,
    ): Retrofit {
        // A null client resolves to the one stored for key, storing a default first if needed. A
        // non-null client is used for this build and stored only if key has no client yet, so the
        // first explicit client becomes the one stored for key.
        // Builds run locked: the builder for key is shared, so another call's baseUrl or client
        // must not land between set and build.
        val resolvedClient = client ?: okHttpClient(key)
        if (!okHttpClients.containsKey(key)) {
            storeOkHttpClient(key, client)
        }
        return retrofitBuilder(key)
            .baseUrl(baseUrl)
            .client(resolvedClient)
            .build()
    }
}
