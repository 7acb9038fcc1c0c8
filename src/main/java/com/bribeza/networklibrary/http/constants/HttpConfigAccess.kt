package com.bribeza.networklibrary.http.constants

/**
 * Each call reads AppConfig again, so later calls see a changed host.
 */
object HttpConfigAccess {
    fun businessHost(): String = com.bribeza.networklibrary.initializer.config.AppConfig.businessHost()
    fun commonHost(): String = com.bribeza.networklibrary.initializer.config.AppConfig.commonHost()
}
