/*
 * Concrete factory for the common host. The x-token is read from the common config on each
 * request, and bodies are encrypted with CipherHelper's Alt methods. Response bytes are
 * Base64-decoded before decryptTextAlt runs, and every service class gets the same base URL.
 */
package com.bribeza.networklibrary.http.core

import android.util.Base64

/**
 * Sends the common host's token, uses the Alt cipher and targets commonHost.
 */
class SecondCipherClientFactory : com.bribeza.networklibrary.http.core.BaseHttpClientFactory() {

    override fun tokenValue(): String =
        com.bribeza.networklibrary.initializer.config.HttpConfigManager.commonConfig().headerXToken()

    override fun encryptBody(initVector: String, body: String): ByteArray? =
        com.bribeza.networklibrary.common.util.cipher.CipherHelper.encryptBytesAlt(
            com.blankj.utilcode.util.Utils.getApp(),
            initVector,
            body
        )

    override fun decryptResponse(initVector: String, encrypted: ByteArray): String? {
        // The response body holds Base64 text, so it is decoded first; Base64.decode throws
        // IllegalArgumentException on malformed input.
        val realBytes = Base64.decode(encrypted, Base64.DEFAULT)
        return com.bribeza.networklibrary.common.util.cipher.CipherHelper.decryptTextAlt(
            com.blankj.utilcode.util.Utils.getApp(),
            initVector,
            realBytes
        )
    }

    /**
     * cls is ignored; the host is read from HttpConfigManager again on each call.
     */
    override fun baseUrlFor(cls: Class<*>): String = com.bribeza.networklibrary.http.constants.HttpConfigAccess.commonHost()
}
