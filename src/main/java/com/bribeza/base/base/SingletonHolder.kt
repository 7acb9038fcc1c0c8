/*
 * Holds one lazily built instance, created under a lock on the first getInstance call and returned
 * directly after that.
 */
package com.bribeza.base.base

open class SingletonHolder<out T : Any>(creator: () -> T) {
    private var initializer: (() -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(): T =
        instance ?: synchronized(this) {
            instance ?: initializer!!().also {
                instance = it
                initializer = null
            }
        }
}
