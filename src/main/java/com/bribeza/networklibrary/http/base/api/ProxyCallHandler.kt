/*
 * Declares one suspending hook that handles a proxied interface method call and returns its
 * result.
 */
package com.bribeza.networklibrary.http.base.api

import java.lang.reflect.Method

/**
 * 代理方法调用的处理接口。
 */
interface ProxyCallHandler {
    suspend fun invoke(
        serviceInterface: Any?,
        method: Method,
        argsArray: Array<out Any?>?
    ): Any?
}
