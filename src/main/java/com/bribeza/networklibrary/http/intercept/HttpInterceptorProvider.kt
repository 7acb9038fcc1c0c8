/*
 * Lets a caller supply an application or network interceptor, where null means none is added.
 */
package com.bribeza.networklibrary.http.intercept

import okhttp3.Interceptor

interface HttpInterceptorProvider {
    /**
     * 应用拦截器
     * @return okHttpBuilder.interceptors
     */
    fun interceptor(): Interceptor?

    /**
     * 网络拦截器
     * @return okHttpBuilder.networkInterceptors
     */
    fun networkInterceptor(): Interceptor?
}
