/*
 * Groups the prefixes for preference and file keys and builds a full key by plainly joining a
 * prefix and a sub-key.
 */
package com.veltania.code.qrscanner.constants

import android.text.TextUtils
import java.security.InvalidParameterException

object PrefKeys : com.veltania.code.qrscanner.base.constants.PrefKeys() {
    const val baseKeyPrefix = "sp_key_base_"
    const val cloudKeyPrefix = "file_key_cloud_"
    const val scanResultKeyPrefix = "sp_key_scan_result_"
    const val filePrefix = "file_key_"

    fun joinKey(primaryKey: String, subKey: String): String {
        // Either part being empty is rejected, so joinKey(baseKeyPrefix, "") throws rather than
        // returning the bare prefix.
        if (TextUtils.isEmpty(primaryKey) || TextUtils.isEmpty(subKey)) {
            throw InvalidParameterException()
        }
        return primaryKey + subKey
    }
}
