package com.bribeza.chat.data.cache

import com.bribeza.cache.storage.CacheManager
import com.bribeza.chat.base.constants.StorageKeys

/** The chat screen's picture tip shows once: the first ask answers true, later ones false. */
object AiArtTipCache {
    fun shouldShow(): Boolean {
        val show = CacheManager.getBoolean(StorageKeys.IAP_AI_ART_GUIDE_DISPLAY, true)
        if (show) CacheManager.put(StorageKeys.IAP_AI_ART_GUIDE_DISPLAY, false)
        return show
    }
}
