package com.bribeza.networklibrary.common.model

import com.blankj.utilcode.util.GsonUtils

object RequestParams {
    /**
     * A request object as the JSON map its body is made of.
     */
    fun of(params: Any): Map<String, Any?> =
        GsonUtils.fromJson(GsonUtils.toJson(params), GsonUtils.getMapType(String::class.java, Any::class.java))
}
