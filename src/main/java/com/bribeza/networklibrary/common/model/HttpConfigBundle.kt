package com.bribeza.networklibrary.common.model

/**
 * The config asset as a whole: the business host and the common host.
 */
class HttpConfigBundle {
    private var httpBusiness: HttpConfigModel = HttpConfigModel()
    private var httpCommon: HttpConfigModel = HttpConfigModel()

    fun httpBusiness(): HttpConfigModel = httpBusiness
    fun httpCommon(): HttpConfigModel = httpCommon
}
