/*
 * Holds the header names and keys used by the HTTP clients, plus two checks that tell whether a
 * log line opens or closes a request or response block.
 */
package com.bribeza.networklibrary.http.constants

object HttpConstants {
    private const val HTTP_METHODS_PATTERN = "(GET|POST|HEAD|DELETE|PUT|PATCH|MOVE|REPORT|PROPPATCH)"
    private const val DIGITS_PATTERN = "[0-9]+"

    // header 常量
    const val AUTHORIZATION: String = "Authorization"
    const val X_TOKEN: String = "x-token"
    const val YOLO_AUTH: String = "X-Yolo-Auth"

    const val HTTP_KEY: String = "yolo_http_key"
    const val HTTP_TAG: String = "yolo_http_tag"
    const val BUSINESS_HTTP_KEY: String = "yolo_business_http_key"

    /**
     * True for lines such as "--> END POST" or any line containing "<-- END HTTP"; both checks are
     * case-sensitive.
     */
    fun isEndLine(message: String): Boolean {
        return Regex("--> END $HTTP_METHODS_PATTERN").containsMatchIn(message) ||
                message.contains("<-- END HTTP", false)
    }

    /**
     * Matches request lines such as "--> GET" and response lines such as "<-- 200"; "--> END POST"
     * is not a start line because END is not in the method list.
     */
    fun isStartLine(message: String): Boolean {
        return Regex("--> $HTTP_METHODS_PATTERN").containsMatchIn(message) ||
                Regex("<-- $DIGITS_PATTERN").containsMatchIn(message)
    }
}
