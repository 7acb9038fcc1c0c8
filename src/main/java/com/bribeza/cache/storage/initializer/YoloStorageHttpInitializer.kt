/*
 * Jetpack App Startup entry that creates the CacheManager instance from the startup context; it
 * depends on no other initializer.
 */
package com.bribeza.cache.storage.initializer

import android.content.Context
import androidx.startup.Initializer
import com.bribeza.cache.storage.CacheManager

class YoloStorageHttpInitializer : Initializer<Boolean> {
    override fun create(context: Context): Boolean {
        CacheManager.getInstance(context)
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
