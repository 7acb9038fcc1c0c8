/*
 * Wraps a service interface in a dynamic proxy; each proxied call builds a Retrofit instance
 * through ApiConfig for this model's base URL, client and key, offers the call to ApiInvokers, and
 * otherwise invokes the Retrofit implementation reflectively.
 */
package com.bribeza.networklibrary.http.base.api

import okhttp3.OkHttpClient
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class ApiModel<T>(
    private val key: String = ApiConfig.DEFAULT_KEY,
    private var client: OkHttpClient?,
    val baseUrl: String,
    private val cls: Class<T>,
) {


    private var proxy: T? = null

    private val decidedClient: OkHttpClient
        get() {
            // A null client is resolved once from ApiConfig's default-key client and kept,
            // regardless of this model's key.
            return client ?: ApiConfig.okHttpClient().also { client = it }
        }

    private fun invocationHandler(): InvocationHandler {
        return InvocationHandler { proxy, method, args ->
            val api = ApiConfig.retrofit(baseUrl, decidedClient, key).create(cls)
            val dispatched =
                ApiInvokers.dispatch(key, api, method, args as Array<Any?>?, this@ApiModel)
            dispatched ?: method.invoke(api, *args.orEmpty())
        }
    }


    fun service(): T {
        if (proxy == null) {
            // The proxy is built on first call and reused afterwards.
            proxy = Proxy.newProxyInstance(
                cls.classLoader, arrayOf<Class<*>>(cls), invocationHandler()
            ) as T
        }
        return proxy!!
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ApiModel<*>

        // Key is left out, so models differing only by key compare equal.
        if (client != other.client) return false
        if (baseUrl != other.baseUrl) return false
        if (cls != other.cls) return false

        return true
    }

    override fun hashCode(): Int {
        var result = client?.hashCode() ?: 0
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + cls.hashCode()
        return result
    }


}
