/*
 * Holds three shared executors. Disk work runs on one background thread, network work on a pool of
 * three threads, and main-thread work is posted to the Android main looper.
 */
package com.veltania.code.qrscanner.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

// Global executor pools for the whole application.
object AppExecutors {
    /**
     * Single thread, so disk tasks run one at a time, in the order they were submitted.
     */
    private val diskExecutor: Executor = Executors.newSingleThreadExecutor()
    private val networkExecutor: Executor = Executors.newFixedThreadPool(3)
    private val mainExecutor: Executor = MainThreadExecutor()
    val disk: Executor
        get() = diskExecutor
    val network: Executor
        get() = networkExecutor
    val main: Executor
        get() = mainExecutor

    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
