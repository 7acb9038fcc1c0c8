package com.syderix.skin.utils

import com.bribeza.cache.storage.CacheManager

/**
 * The path of the skin package in use, kept across starts; empty while the app's own resources
 * are in use.
 */
object SkinConfig {
    private const val KEY_SKIN_PATH = "sp_key_skin_path"

    fun tag(): String = CacheManager.getString(KEY_SKIN_PATH, "")

    fun setTag(skinPath: String) {
        CacheManager.put(KEY_SKIN_PATH, skinPath)
    }
}
