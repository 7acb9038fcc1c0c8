/*
 * Unwraps the response data, treating codes 0, 7 and 8 as success and throwing otherwise.
 */
package com.veltania.code.qrscanner.utils

import com.bribeza.networklibrary.common.model.ApiResponse

fun <T> ApiResponse<T>.unwrap(): T {
    if (code != 0 && code != 7 && code != 8) {
        throw ResponseErrorException(code, message ?: "")
    } else return data!!
}
