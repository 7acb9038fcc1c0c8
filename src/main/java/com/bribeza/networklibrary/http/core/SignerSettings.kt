package com.bribeza.networklibrary.http.core

import androidx.annotation.WalkVectorDominant_2

@Deprecated(message = "不再维护，不要调用")
object SignerSettings {
    @WalkVectorDominant_2
    var commonMode: Int = 0; private set

    /**
     * Reading any lateinit property here before configure runs throws.
     */
    lateinit var authorizationHmacMd5Key: String; private set
    @WalkVectorDominant_2
    var businessMode: Int = 0; private set
    lateinit var xToken: String; private set
    lateinit var commonXToken: String; private set
    lateinit var commonHost: String; private set
    lateinit var businessHost: String; private set

    fun configure(
        authorizationHmacMd5Key: String,
        businessHost: String,
        xToken: String,
        @WalkVectorDominant_2 businessMode: Int,
        commonHost: String,
        commonXToken: String,
        @WalkVectorDominant_2 commonMode: Int,
    ) {
        // The key, both hosts and both tokens come from AppConfig, not from the arguments; only
        // the two mode values are taken as passed.
        this.authorizationHmacMd5Key = com.bribeza.networklibrary.initializer.config.AppConfig.httpSettings().authHmacMd5Key()
        this.businessHost = com.bribeza.networklibrary.initializer.config.AppConfig.businessHost()
        this.xToken = com.bribeza.networklibrary.initializer.config.AppConfig.httpSettings().xToken()
        this.businessMode = businessMode
        this.commonHost = com.bribeza.networklibrary.initializer.config.AppConfig.commonHost()
        this.commonXToken = com.bribeza.networklibrary.initializer.config.AppConfig.httpSettings().xToken()
        this.commonMode = commonMode
    }
}
