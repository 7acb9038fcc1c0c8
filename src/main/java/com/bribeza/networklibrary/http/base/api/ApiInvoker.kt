package com.bribeza.networklibrary.http.base.api

import java.lang.reflect.Method

/**
 * Handles a service method in place of Retrofit for one key; null hands the call back to Retrofit.
 */
fun interface ApiInvoker {
    fun invoke(target: Any?, method: Method, args: Array<Any?>?, apiModel: ApiModel<*>): Any?
}
