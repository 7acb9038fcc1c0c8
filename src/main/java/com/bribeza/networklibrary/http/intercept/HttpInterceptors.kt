/*
 * Keeps two process-wide lists of interceptor providers and copies them onto an OkHttp builder.
 * applyTo reads interceptor() only from providers in the application list and networkInterceptor()
 * only from those in the network list. Both are added in registration order, and providers
 * returning null are skipped.
 */
package com.bribeza.networklibrary.http.intercept

import okhttp3.OkHttpClient

/**
 * Description:
 *          自定义拦截器
 **/
object HttpInterceptors {
    private val appInterceptors: MutableList<HttpInterceptorProvider> = mutableListOf()
    private val networkInterceptors: MutableList<HttpInterceptorProvider> = mutableListOf()
    /**
     * 清空应用拦截器和网络拦截器
     */
    @JvmStatic
    fun clearAll() {
        clearAppInterceptors()
        clearNetworkInterceptors()
    }

    /**
     * 将已注册的拦截器添加到 builder
     */
    @JvmStatic
    fun applyTo(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Each call adds the interceptors again, so applying twice to the same builder adds them
        // twice.
        appInterceptors.forEach { it ->
            it.interceptor()?.let {
               builder.addInterceptor(it)
            }
        }
        networkInterceptors.forEach { it ->
            it.networkInterceptor()?.let {
                builder.addNetworkInterceptor(it)
            }
        }
        return builder
    }

    /**
     * 添加应用拦截器
     * @param interceptor 拦截器
     */
    fun addAppInterceptor(interceptor: HttpInterceptorProvider) {
        // No duplicate check here, unlike addAppInterceptors.
        appInterceptors.add(interceptor)
    }

    /**
     * 批量添加应用拦截器，已存在的不重复添加
     */
    fun addAppInterceptors(interceptors: MutableList<HttpInterceptorProvider> ) {
        if (interceptors.isEmpty()) return
        // Duplicates are matched by equals and removed from the caller's own list, which is
        // changed in place. For example, with [A] registered, passing [A, B] leaves the caller's
        // list as [B] and adds only B.
        for (appInterceptor in appInterceptors) {
            for (bean in interceptors) {
                if (appInterceptor == bean) {
                    interceptors.remove(bean)
                    break
                }
            }
        }
        if (interceptors.isNotEmpty()) {
            appInterceptors.addAll(interceptors)
        }
    }

    /**
     * 清空应用拦截器
     */
    fun clearAppInterceptors() {
        appInterceptors.clear()
    }

    /**
     * 清空网络拦截器
     */
    fun clearNetworkInterceptors() {
        networkInterceptors.clear()
    }

    /**
     * 添加网络拦截器
     * @param interceptor 拦截器
     */
    fun addNetworkInterceptor(interceptor: HttpInterceptorProvider) {
        networkInterceptors.add(interceptor)
    }

}
