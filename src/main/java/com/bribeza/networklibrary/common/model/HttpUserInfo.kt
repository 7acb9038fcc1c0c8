package com.bribeza.networklibrary.common.model

/**
 * The fields of the stored user (StorageKeys.AUTH_USER) that requests carry.
 */
class HttpUserInfo {
    var uid: String? = null
    var token: String? = null
}
