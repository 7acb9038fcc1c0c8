/*
 * Runs at app start through androidx.startup, after the storage and network initializers it lists,
 * and sets up purchases.
 */
package com.bribeza.iap.initializer

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import com.bribeza.cache.storage.CacheManager
import com.bribeza.cache.storage.initializer.YoloStorageHttpInitializer
import com.bribeza.networklibrary.initializer.YoloRepositoryHttpInitializer
import com.bribeza.iap.IapManager

class YoloIapInitializer : Initializer<Boolean> {
    override fun create(context: Context): Boolean {
        CacheManager.getInstance(context)
        // CacheManager is created first; IapManager.init runs only when the given context is an
        // Application, and startup reports true either way.
        if (context is Application) {
            IapManager.init(context, false)
        }
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // Purchases read the stored user and the hosts, so storage and the network config come first.
        return arrayListOf(YoloStorageHttpInitializer::class.java, YoloRepositoryHttpInitializer::class.java)
    }
}
