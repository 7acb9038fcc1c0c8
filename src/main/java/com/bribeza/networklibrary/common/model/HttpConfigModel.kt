package com.bribeza.networklibrary.common.model

/**
 * One host's settings from the config asset (http_yolo_config.json); the x-token bytes are read
 * from the asset it names.
 */
class HttpConfigModel {
    private var hostUrl: String = ""
    private var assetsResXTokenName: String = ""
    private var headerXToken: String = ""
    private var hmacMd5Key: String = ""

    @Transient
    private var rawXTokenByteArray: ByteArray? = null

    fun hostUrl(): String = hostUrl
    fun assetsResXTokenName(): String = assetsResXTokenName
    fun headerXToken(): String = headerXToken
    fun hmacMd5Key(): String = hmacMd5Key
    fun rawXTokenByteArray(): ByteArray? = rawXTokenByteArray

    fun setHeaderXToken(headerXToken: String) {
        this.headerXToken = headerXToken
    }

    fun setRawXTokenByteArray(rawXTokenByteArray: ByteArray?) {
        this.rawXTokenByteArray = rawXTokenByteArray
    }
}
