package com.bribeza.networklibrary.common.util

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object MediaTypes {
    /**
     * The type Retrofit's Gson converter gives request bodies; MediaType compares the whole string,
     * so the charset spelling matters.
     */
    private val JSON: MediaType = "application/json; charset=UTF-8".toMediaType()

    @JvmStatic
    fun expectedContentType(): MediaType = JSON
}
