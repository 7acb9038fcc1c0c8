/*
 * Wraps values and calls in Result objects, so callers branch on Success or Error instead of on
 * null or exceptions.
 */
package com.veltania.code.qrscanner.database.repository

import com.veltania.code.qrscanner.base.report.ErrorReporter
import com.veltania.code.qrscanner.database.entity.Result
import com.veltania.qr.code.scanner.reader.R
import com.bribeza.base.app.AppBootstrap
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class BaseRepository {


    suspend fun <T> execute(
        result: T,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null
    ): Result<T> = coroutineScope {
        // A null value becomes an Error and a non-null one a Success, each after its optional
        // callback has run in this scope.
        if (result != null) {
            successBlock?.invoke(this)
            Result.Success(result)
        } else {
            errorBlock?.invoke(this)
            Result.Error(IOException("Result is empty"))
        }
    }

    suspend fun <T> safeApiCall(
        block: suspend () -> Result<T>,
        errorMessage: String =  AppBootstrap.appContext.getString(R.string.unknown_error)
    ): Result<T> {
        try {
            return block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.reportError(
                AppBootstrap.appContext.applicationContext,
                e.message,
                e.stackTraceToString()
            )
            return Result.Error(IOException(errorMessage, e))
        }
    }
}
