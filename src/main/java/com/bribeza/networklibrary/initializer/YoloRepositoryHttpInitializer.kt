/*
 * An AndroidX Startup initializer that runs after YoloStorageHttpInitializer and prepares the
 * shared HTTP stack. It loads HTTP configs, builds one Gson, and hands that Gson to GsonUtils. It
 * then registers two Retrofit builders under string keys with ApiInvokers, both using that Gson
 * and FlowCallAdapterFactory. Finally, the Application may add interceptors by implementing the
 * nested InterceptorProvider.
 */
package com.bribeza.networklibrary.initializer

import android.content.Context

import androidx.startup.Initializer

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.GsonBuilder
import com.bribeza.cache.storage.initializer.YoloStorageHttpInitializer
import com.bribeza.networklibrary.http.base.api.ApiInvokers
import com.bribeza.networklibrary.http.intercept.HttpInterceptors
import com.bribeza.networklibrary.http.intercept.HttpInterceptorProvider
import com.bribeza.networklibrary.http.retrofit.adapter.flow.FlowCallAdapterFactory
import com.bribeza.networklibrary.initializer.config.HttpConfigManager

import com.bribeza.networklibrary.common.util.LenientNumberStrategy

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class YoloRepositoryHttpInitializer : Initializer<Boolean> {

    private val name: String = "YoloRepositoryHttp"

    /**
     * Startup guarantees the listed initializer's create finishes before this one's create runs.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf(
        YoloStorageHttpInitializer::class.java
    )

    override fun create(context: Context): Boolean {
        // 初始化 Http 配置
        HttpConfigManager.loadConfigs(context)
        // 配置 Gson
        val gson = GsonBuilder()
            .setObjectToNumberStrategy(LenientNumberStrategy())
            .create()
        // The lenient number strategy affects how numbers are read when the target type is Object,
        // such as Map values. Here it applies both to GsonUtils and to both Retrofit converters.
        GsonUtils.setGsonDelegate(gson)
        // 配置 YoloAPIFactory
        ApiInvokers.apply {
            // 公用配置
            bindRetrofitBuilder(
                "yolo_http_key",
                Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(FlowCallAdapterFactory.create())
            )
            // 业务配置
            bindRetrofitBuilder(
                "yolo_business_http_key",
                Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(FlowCallAdapterFactory.create())
            )
        }
        // 业务方的拦截器配置
        (context.applicationContext as? InterceptorProvider)?.apply {
            // Runs only when the Application class implements InterceptorProvider. Otherwise the
            // safe cast yields null and no app interceptors are added.
            HttpInterceptors.addAppInterceptors(this.interceptors().toMutableList())
        }
        // Startup keeps this as the initializer's result, and this method returns true on every
        // path.
        return true
    }

    /**
     * Implemented by the Application to supply interceptors. It is read once, during create.
     */
    interface InterceptorProvider {
        fun interceptors(): List<HttpInterceptorProvider>
    }
}
