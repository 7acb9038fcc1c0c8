/*
 * Holds a deprecated snapshot of signing and host settings, filled by configure from
 * HttpConfigManager at the moment of the call. Later changes in HttpConfigManager are not
 * reflected until configure runs again. Reading any lateinit property before configure throws
 * UninitializedPropertyAccessException.
 */
package com.bribeza.networklibrary.http.core

import androidx.annotation.RawRes

/**
 * Every setter is private, so configure is the only way these values change, and each call
 * overwrites all of them.
 */
@Deprecated(message = "不再维护，不要调用")
object SignerSettings {
    /**
     * Raw resource id; stays 0 until configure sets it.
     */
    @RawRes
    var commonMode: Int = 0; private set

    /**
     * Set from the business config's HMAC key, not from the argument of the same name.
     */
    lateinit var authorizationHmacMd5Key: String; private set
    @RawRes
    var businessMode: Int = 0; private set
    lateinit var xToken: String; private set
    lateinit var commonXToken: String; private set
    lateinit var commonHost: String; private set
    lateinit var businessHost: String; private set

    fun configure(
        authorizationHmacMd5Key: String,
        businessHost: String,
        xToken: String,
        @RawRes businessMode: Int,
        commonHost: String,
        commonXToken: String,
        @RawRes commonMode: Int,
    ) {
        // The key, both hosts and both tokens come from HttpConfigManager, not from the arguments; only
        // the two mode values are taken as passed.
        this.authorizationHmacMd5Key = com.bribeza.networklibrary.initializer.config.HttpConfigManager.businessConfig().hmacMd5Key()
        this.businessHost = com.bribeza.networklibrary.initializer.config.HttpConfigManager.businessHostUrl()
        this.xToken = com.bribeza.networklibrary.initializer.config.HttpConfigManager.businessConfig().headerXToken()
        this.businessMode = businessMode
        this.commonHost = com.bribeza.networklibrary.initializer.config.HttpConfigManager.commonHostUrl()
        this.commonXToken = com.bribeza.networklibrary.initializer.config.HttpConfigManager.businessConfig().headerXToken()
        this.commonMode = commonMode
    }
}
