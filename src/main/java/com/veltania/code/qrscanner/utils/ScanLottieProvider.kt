/*
 * Picks the scan Lottie animation file for the skin index stored in CacheManager, defaulting to
 * index 0; any index outside 0 to 4 gets the blue file.
 */
package com.veltania.code.qrscanner.utils

import com.bribeza.cache.storage.CacheManager

object ScanLottieProvider {
    fun lottieFileName(): String {
        val skinIndex = CacheManager.getInt(
            "sp_key_skin_skin_index",
            0
        )
        return when (skinIndex) {
            0 -> "xscan_scan_lottie_blue.json"
            1 -> "xscan_scan_lottie_yellow.json"
            2 -> "xscan_scan_lottie_purple.json"
            3 -> "xscan_scan_lottie_green.json"
            4 -> "xscan_scan_lottie_red.json"
            else -> "xscan_scan_lottie_blue.json"
        }
    }
}
