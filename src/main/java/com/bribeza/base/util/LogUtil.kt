package com.bribeza.base.util

import android.util.Log

/**
 * Debug logging for the app's own tags; log and d write the same debug line.
 */
object LogUtil {

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun log(tag: String, msg: String) {
        d(tag, msg)
    }
}
