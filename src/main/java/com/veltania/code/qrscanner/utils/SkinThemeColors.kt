/*
 * Maps the cached skin index to a color resource: 1 to 4 pick fixed colors, and any other value,
 * including the default 0, uses the theme color.
 */
package com.veltania.code.qrscanner.utils

import com.veltania.qr.code.scanner.reader.R
import com.bribeza.cache.storage.CacheManager

object SkinThemeColors {

    fun themeColorRes(): Int {
        return when (CacheManager.getInt(
            "sp_key_skin_skin_index",
            0
        )) {
            1 -> R.color.color_FFAB17
            2 -> R.color.color_8874FF
            3 -> R.color.color_00BB84
            4 -> R.color.color_FF5683
            else -> R.color.color_theme
        }
    }
}
