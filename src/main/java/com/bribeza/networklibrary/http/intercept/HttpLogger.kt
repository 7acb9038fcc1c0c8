/*
 * Buffers each line of an exchange and prints the whole block in one log call, and skips
 * everything while HttpConfigManager.enabled is false.
 */
package com.bribeza.networklibrary.http.intercept

import android.text.TextUtils

import com.bribeza.networklibrary.http.constants.HttpConstants

import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger : HttpLoggingInterceptor.Logger {
    private val logBuffer = StringBuffer()
    override fun log(message: String) {
        if (!com.bribeza.networklibrary.initializer.config.HttpConfigManager.enabled)
            return
        if (TextUtils.isEmpty(message)) return
        // A start line discards any earlier partial block, so an exchange cut off before its end
        // line is never printed.
        if (HttpConstants.isStartLine(message)) {
            logBuffer.setLength(0)
            logBuffer.append('↓').append('\n')
        }
        logBuffer.append(message).append('\n')
        if (HttpConstants.isEndLine(message)) {
            try {
                // Drops the trailing newline before printing.
                logBuffer.deleteCharAt(logBuffer.lastIndexOf("\n"))
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            HttpLoggingInterceptor.Logger.DEFAULT.log(logBuffer.toString())
        }

    }
}
