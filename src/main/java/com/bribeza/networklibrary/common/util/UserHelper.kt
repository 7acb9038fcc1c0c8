package com.bribeza.networklibrary.common.util

import com.bribeza.cache.storage.CacheManager
import com.bribeza.cache.storage.StorageKeys
import com.bribeza.networklibrary.common.model.HttpUserInfo

object UserHelper {
    /**
     * The logged-in user that the auth manager stored, or null before a login.
     */
    fun getUser(): HttpUserInfo? = CacheManager.get(StorageKeys.AUTH_USER, HttpUserInfo::class.java)
}
