/*
 * Concrete factory for the business host. The x-token is read from the business config on each
 * request, and bodies are encrypted with CipherHelper's main methods. Response bytes are
 * Base64-decoded before decryptText runs, and every service class gets the same base URL.
 */
package com.bribeza.networklibrary.http.core

import android.util.Base64

/**
 * Sends the business host's token, uses the main cipher and targets businessHost.
 */
class FirstCipherClientFactory : com.bribeza.networklibrary.http.core.BaseHttpClientFactory() {

    override fun tokenValue(): String = com.bribeza.networklibrary.initializer.config.HttpConfigManager.businessConfig().headerXToken()

    override fun encryptBody(initVector: String, body: String): ByteArray? =
        com.bribeza.networklibrary.common.util.cipher.CipherHelper.encryptBytes(
            com.blankj.utilcode.util.Utils.getApp(),
            initVector,
            body
        )

    override fun decryptResponse(initVector: String, encrypted: ByteArray): String? {
        // The response body holds Base64 text, so it is decoded first; Base64.decode throws
        // IllegalArgumentException on malformed input.
        val realBytes = Base64.decode(encrypted, Base64.DEFAULT)
        return com.bribeza.networklibrary.common.util.cipher.CipherHelper.decryptText(
            com.blankj.utilcode.util.Utils.getApp(),
            initVector,
            realBytes
        )
    }

    /**
     * cls is ignored; the host is read from HttpConfigManager again on each call.
     */
    override fun baseUrlFor(cls: Class<*>): String = com.bribeza.networklibrary.http.constants.HttpConfigAccess.businessHost()
}
