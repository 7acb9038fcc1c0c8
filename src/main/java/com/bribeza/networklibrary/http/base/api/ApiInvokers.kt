/*
 * Holds custom handlers per API key that intercept proxied service calls, plus forwarders that
 * install Retrofit builders in ApiConfig; the invoker map is created on first register and dropped
 * by clear.
 */
package com.bribeza.networklibrary.http.base.api

import retrofit2.Retrofit
import java.lang.reflect.Method
import java.util.Collections

class ApiInvokers {

    companion object {
        private var invokers: MutableMap<String, ApiInvoker>? = null

        /**
         * 注册某个service的自定义方法处理者
         */
        fun register(
            key: String,
            invoker: ApiInvoker,
        ) {
            invokerMap()[key] = invoker
        }


        fun clear() {
            invokers?.clear()
            invokers = null
        }


        /**
         * Stores the builder under DEFAULT_KEY; a null builder is replaced with a fresh
         * Retrofit.Builder by ApiConfig.
         */
        fun setDefaultRetrofitBuilder(builder: Retrofit.Builder?) {
            return ApiConfig.setRetrofitBuilder(builder = builder)
        }

        fun bindRetrofitBuilder(key: String, builder: Retrofit.Builder?) {
            return ApiConfig.setRetrofitBuilder(key = key, builder = builder)
        }

        private fun invokerMap(): MutableMap<String, ApiInvoker> {
            if (invokers == null) {
                invokers = Collections.synchronizedMap(LinkedHashMap<String, ApiInvoker>())
            }
            return invokers!!
        }

        fun dispatch(
            key: String,
            target: Any?,
            method: Method,
            args: Array<Any?>?,
            apiModel: ApiModel<*>,
        ): Any? {
            // Null means "not handled": no map yet, no invoker for key, an invoker returning null,
            // or one that throws (trace printed); ApiModel then calls the Retrofit service itself.
            try {
                if (invokers == null) {
                    return null
                }
                val invoker = invokers?.get(key)
                if (invoker != null) {
                    return invoker.invoke(target, method, args, apiModel)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            return null
        }
    }

}
