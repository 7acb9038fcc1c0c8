package com.veltania.code.qrscanner.data

import com.bribeza.cache.storage.CacheManager

/** What the contact-us screen keeps between visits. */
object ContactCache {
    private const val KEY_LAST_FETCH_TIME = "sp_key_contact_last_fetch_time"

    // seconds of the last history fetch
    fun saveLastFetchTime(seconds: Long) {
        CacheManager.put(KEY_LAST_FETCH_TIME, seconds)
    }
}
