package com.bribeza.iap.initializer

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import com.bribeza.cache.storage.CacheManager
import com.bribeza.iap.IapManager

class YoloIapInitializer : Initializer<Boolean> {
    override fun create(context: Context): Boolean {
        // Storage is initialised before the IapManager call, which runs only when given an
        // Application.
        CacheManager.getInstance(context)
        if (context is Application) {
            IapManager.init(context, false)
        }
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // No dependencies are declared.
        return ArrayList()
    }
}
