/*
 * Lets Java callers use coroutines: a Flow becomes LiveData, with upstream work on a chosen
 * dispatcher and any upstream error passed on the main thread to an optional ErrorHandler. A
 * Runnable can also be run in the background on one shared scope.
 */
package com.bribeza.networklibrary.common.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * java/kotlin 相互转换
 */
object JavaKotlinUtils {

    /**
     * 作用域
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * 将kotlin的flow转换成LiveData
     */
    fun <T> asLiveData(
        flow: Flow<T>,
        catch: ErrorHandler? = null,
        flowOnDispatcher: CoroutineDispatcher = Dispatchers.IO
    ): LiveData<T> =
        flow.flowOn(flowOnDispatcher).catch { e ->
            withContext(Dispatchers.Main){
                catch?.onError(e)
            }
        }.asLiveData()

    /**
     * 执行方法， 不需要考虑错误
     */
    fun run(runnable: Runnable?, flowOnDispatcher: CoroutineDispatcher = Dispatchers.IO) {
        // The given dispatcher replaces the scope's IO default, and the call returns at once
        // without waiting.
        scope.launch(flowOnDispatcher) {
            // Any exception from the runnable is caught and dropped, so it never reaches the
            // caller or the scope.
            runCatching {
                // A null runnable launches a coroutine that does nothing.
                runnable?.run()
            }
        }
    }

    /**
     * 用于kotlin的exception异常外部回调
     */
    fun interface ErrorHandler {

        /**
         * 异常回调
         */
        fun onError(e: Throwable)
    }
}
