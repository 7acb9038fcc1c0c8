/*
 * Tracks a launch counter and a rated flag in CacheManager; callers bump the count through
 * countLaunch and then ask shouldShowPrompt, while markRated stops both.
 */
package com.veltania.code.qrscanner.drawer

import com.bribeza.cache.storage.CacheManager

/**
 * 应用内评价弹窗的展示条件。
 * 累计次数为第 2、4 次时展示弹窗，用户完成评分后不再展示。
 */
object RatePrompt {

    fun countLaunch() {
        if (isRated()) return
        CacheManager.put(
            "sp_key_rate_open_result_count",
            CacheManager.getInt("sp_key_rate_open_result_count", 0) + 1
        )
    }

    fun shouldShowPrompt(): Boolean {
        if (isRated()) return false
        val count = CacheManager.getInt("sp_key_rate_open_result_count", 0)
        // Only exact matches prompt, so counts 3 and 5 onward return false.
        return count == 2 || count == 4
    }

    fun isRated(): Boolean = CacheManager.getBoolean("sp_key_rate_is_rate_finish", false)

    fun markRated() {
        CacheManager.put("sp_key_rate_is_rate_finish", true)
    }
}
