/*
 * Retrofit calls get for each service method's return type, and only Flow<Response<X>> gets a
 * ResponseCallAdapter for body type X. Any other type returns null, so Retrofit asks its other
 * factories.
 */
package com.bribeza.networklibrary.http.retrofit.adapter.flow

import kotlinx.coroutines.flow.Flow
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets a service method return Flow<Response<T>>, one emission per call.
 */
class FlowCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java || returnType !is ParameterizedType) return null
        val flowType = getParameterUpperBound(0, returnType)
        // For example, Flow<Response<User>> passes both checks and adapts User, while a raw Flow
        // or a Flow<User> returns null.
        if (getRawType(flowType) != Response::class.java || flowType !is ParameterizedType) return null
        return ResponseCallAdapter<Any>(getParameterUpperBound(0, flowType))
    }

    companion object {
        @JvmStatic
        fun create(): FlowCallAdapterFactory = FlowCallAdapterFactory()
    }
}
