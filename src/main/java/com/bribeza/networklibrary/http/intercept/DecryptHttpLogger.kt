/*
 * Merges the lines an HttpLoggingInterceptor emits for one exchange into one buffer and prints
 * them as a single block, trying to decrypt body lines along the way. The subclass supplies
 * decrypt, and log passes it the latest auth token and each line's bytes.
 */
package com.bribeza.networklibrary.http.intercept

import android.text.TextUtils

import com.bribeza.networklibrary.http.constants.HttpConstants

import okhttp3.logging.HttpLoggingInterceptor

abstract class DecryptHttpLogger : HttpLoggingInterceptor.Logger {
    private val logBuffer = StringBuffer()
    private var authToken = ""

    abstract fun decrypt(authToken: String, data: ByteArray): String

    override fun log(message: String) {
        if (!com.bribeza.networklibrary.initializer.config.HttpConfigManager.enabled)
            return
        if (TextUtils.isEmpty(message)) return
        val split = message.split(": ")
        // The match ignores case. The token is the text after the last ": ", so "X-Yolo-Auth: abc"
        // stores "abc", and it is kept for later calls until another such line arrives.
        if (message.lowercase().contains("X-Yolo-Auth".lowercase())) {
            authToken = split[split.size-1]
        }
        if (HttpConstants.isStartLine(message)) {
            logBuffer.setLength(0)
            logBuffer.append('↓').append('\n')
        }
        // Lines holding ": ", "-->" or "<--" pass through unchanged. Any other line counts as
        // body, and if decrypt throws, the line is logged as it is.
        val decryptContent = if (message.contains(": ") || message.contains("-->") || message.contains(
                "<--"
            )
        ) message else try {
            val content = decrypt(authToken, message.toByteArray())
            logBuffer.append(message)
            if (logBuffer.lastIndexOf("\n") != logBuffer.length - 1) {
                logBuffer.append('\n')
            }
            "decrypt->$content"
        } catch (throwable: Throwable) {
            message
        }
        logBuffer.append(decryptContent).append('\n')
        if (HttpConstants.isEndLine(message)) {
            try {
                logBuffer.deleteCharAt(logBuffer.lastIndexOf("\n"))
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            HttpLoggingInterceptor.Logger.DEFAULT.log(logBuffer.toString())
        }

    }
}
