package com.bribeza.networklibrary.common.util

import com.bribeza.cache.storage.CacheKeys
import com.bribeza.cache.storage.CacheManager
import com.bribeza.networklibrary.common.model.HttpInstallInfoBean
import com.bribeza.networklibrary.http.constants.ChannelHolder

object ChannelHelper {
    /**
     * The utm_source of an install with no stored attribution: the app's channel.
     */
    fun getDefaultUtmSource(): String = ChannelHolder.channel

    /**
     * The install attribution the app stored, or null before it has one.
     */
    fun getInstallInfo(): HttpInstallInfoBean? =
        CacheManager.get(CacheKeys.FILE_INSTALL_INFO, HttpInstallInfoBean::class.java)
}
