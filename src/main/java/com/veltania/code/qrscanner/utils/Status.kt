package com.veltania.code.qrscanner.utils

/**
 * Marks a Resource as in progress, succeeded or failed.
 */
enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
