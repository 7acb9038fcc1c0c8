package com.bribeza.networklibrary.http.constants

/**
 * Each call reads HttpConfigManager again, so later calls see a changed host.
 */
object HttpConfigAccess {
    fun businessHost(): String = com.bribeza.networklibrary.initializer.config.HttpConfigManager.businessHostUrl()
    fun commonHost(): String = com.bribeza.networklibrary.initializer.config.HttpConfigManager.commonHostUrl()
}
