/*
 * Forwards integer progress values to a single registered callback held by an app-wide singleton;
 * registering replaces any earlier callback.
 */
package com.veltania.code.qrscanner.database.viewmodel

import android.content.Context
import com.bribeza.base.app.AppBootstrap
import kotlin.jvm.JvmStatic

class ProgressNotifier private constructor(context: Context) {
    companion object {
        @Volatile
        private var instance: ProgressNotifier? = null

        @JvmStatic
        fun getInstance(): ProgressNotifier {
            // Double-checked locking: the volatile field is re-read inside the lock so concurrent
            // first callers create only one instance.
            return instance ?: synchronized(this) {
                instance ?: ProgressNotifier(AppBootstrap.appContext).also { instance = it }
            }
        }
    }

    var listener: ((Int) -> Unit)? = null

    /**
     * 通知进度更新
     */
    fun notifyProgress(progress: Int) {
        // Progress is dropped silently when no listener is registered.
        listener?.invoke(progress)
    }

    fun registerListener(listener: (Int) -> Unit) {
        this.listener = listener;
    }

    /**
     * Drops the listener only if it is the one registered, so a newer registration stays.
     */
    fun unregisterListener(listener: (Int) -> Unit) {
        // Callers must pass the same function object they registered.
        if (this.listener == listener) this.listener = null
    }
}
