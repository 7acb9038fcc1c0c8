/*
 * Exception built from a numeric code and a message, the message becoming its text.
 */
package com.veltania.code.qrscanner.utils

class ResponseErrorException(code : Int, msg : String) : Exception(msg)
