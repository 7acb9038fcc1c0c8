package com.bribeza.networklibrary.common.model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer envelope as Retrofit's Gson converter reads it: {"code", "msg", "data"}.
 */
class ApiResponse<T> {
    @SerializedName("code")
    var code: Int = -1

    @SerializedName("msg")
    var message: String? = null

    @SerializedName("data")
    var data: T? = null
}
