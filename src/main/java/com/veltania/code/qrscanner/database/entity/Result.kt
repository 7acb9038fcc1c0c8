package com.veltania.code.qrscanner.database.entity

/**
 * Outcome of one repository call: the DAO's value, or the exception that stopped it.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val exception: Exception) : Result<Nothing>()
}
