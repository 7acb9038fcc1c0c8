/*
 * Keeps one ApiService instance per implementing class, created by reflection on first request and
 * cached in a lazily built synchronized map; clear also empties the model registry and custom
 * invokers, so later create calls rebuild their proxies.
 */
package com.bribeza.networklibrary.http.base

import android.annotation.SuppressLint
import com.bribeza.networklibrary.http.base.api.ApiInvokers
import com.bribeza.networklibrary.http.base.api.ApiModelRegistry
import java.util.Collections

@SuppressLint("StaticFieldLeak")
internal object ApiCache {
    private var services: MutableMap<Class<*>, ApiService>? = null


    fun clear() {
        ApiModelRegistry.clear()
        ApiInvokers.clear()
        services?.clear()
        services = null
    }

    fun <T : ApiService> get(cls: Class<T>): T {
        var service = servicesMap()[cls]
        if (service == null) {
            try {
                // Needs a public no-arg constructor; if construction throws, the trace is printed
                // and the !! below throws NullPointerException.
                service = cls.newInstance()
                servicesMap()[cls] = service
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        @Suppress("UNCHECKED_CAST") return service!! as T
    }

    private fun servicesMap(): MutableMap<Class<*>, ApiService> {
        if (services == null) {
            services = Collections.synchronizedMap(HashMap<Class<*>, ApiService>(16))
        }
        return services!!
    }

}
