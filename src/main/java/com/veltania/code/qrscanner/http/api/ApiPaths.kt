/*
 * Relative endpoint paths, held as compile-time constants so the Retrofit annotations in
 * ApiService can reference them directly.
 */
package com.veltania.code.qrscanner.http.api

object ApiPaths {
    const val SCAN_COUNT = "/scan_count"
    const val FIND_ITEM = "/find_item"
    const val QRCODE_UPLOAD_URL = "/gcs/qrcode/upload/url"
    const val QA = "/chat/user/qa"
    const val QA_UNREAD = "/chat/user/qa/unread"
    const val QA_LIST = "/chat/user/qa/list"
    const val FOOD_INFO = "/food/info"
    const val FOOD_DETAIL = "/food/detail"
}
