package com.bribeza.networklibrary.http.base.api

/**
 * Api 默认常量。
 */
object ApiDefaults {
    /** 默认 key */
    const val DEFAULT_KEY: String = "default_http_default_key"
}
