/*
 * Adapts a Kotlin function to a LiveData-style Observer, passing each changed value straight to
 * it.
 */
package com.veltania.code.qrscanner.scanResult

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ResultQRObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
         function.invoke(value)
    }

    /**
     * Equality and hash depend only on the wrapped function, so two adapters around one function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {

        return other is Observer<*> && other is FunctionAdapter &&
                this.function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
