/*
 * Caches ApiModel instances per service interface so repeated requests for the same interface and
 * base URL reuse one model and its proxy; lists live in a lazily created synchronized map that
 * clear discards.
 */
package com.bribeza.networklibrary.http.base.api

import android.text.TextUtils
import okhttp3.OkHttpClient
import java.util.Collections

internal object ApiModelRegistry {
    @Volatile
    private var models: MutableMap<Class<*>, MutableList<ApiModel<*>>>? = null

    private fun register(apiModel: ApiModel<*>) {
        val session = apiModel.service()!!
        // The proxy's class implements only the service interface, so its first interface is the
        // same class create looked up by.
        val cls = session.javaClass.interfaces.firstOrNull() ?: session.javaClass

        val models = modelsFor(cls)
        // 判断模型是否已存在
        if (!models.contains(apiModel)) {
            models.add(apiModel)
        }
        // Writing back is needed because modelsFor returns a fresh unattached list when cls has no
        // entry.
        modelMap()[cls] = models
    }

    private fun modelMap(): MutableMap<Class<*>, MutableList<ApiModel<*>>> {
        if (models == null) {
            models = Collections.synchronizedMap(HashMap<Class<*>, MutableList<ApiModel<*>>>(16))
        }
        return models!!
    }


    private fun modelsFor(cls: Class<*>): MutableList<ApiModel<*>> {
        @Suppress("IMPLICIT_CAST_TO_ANY") val models = modelMap()[cls] ?: let {
            Collections.synchronizedList(mutableListOf<ApiModel<*>>())
        }
        return models
    }


    fun clear() {
        models?.clear()
        models = null
    }

    fun <T> create(
        client: OkHttpClient? = null,
        cls: Class<T>,
        baseUrl: String,
        key: String = ApiConfig.DEFAULT_KEY,
    ): ApiModel<T> {
        val models = modelsFor(cls)
        var model: ApiModel<T>? = null
        for (item in models) {
            @Suppress("UNCHECKED_CAST") val temp = item as ApiModel<T>
            val baseUrlTemp =
                if (TextUtils.isEmpty(temp.baseUrl)) "" else temp.baseUrl
            // Matching uses only the base URL; a stored model is returned even if client or key
            // differ from this call's.
            if (baseUrlTemp == baseUrl) {
                model = temp
                break
            }
        }
        if (model == null) {
            model = ApiModel(key, client, baseUrl, cls)
        }
        register(model)
        return model
    }

}
