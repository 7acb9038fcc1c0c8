package com.syderix.skin

import android.util.Log

/**
 * Skin logging, on only when SkinManager was initialised with debug.
 */
object SkinDebug {
    val logger = Logger

    object Logger {
        fun isEnabled(): Boolean = SkinManager.isDebug
    }

    // The message is only built when logging is on.
    fun log(message: () -> String) {
        if (logger.isEnabled()) Log.d(SkinManager.DEBUG_NAME, message())
    }
}
