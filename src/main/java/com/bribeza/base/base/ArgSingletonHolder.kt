/*
 * Lazily creates one shared instance from the first argument given, using double-checked locking;
 * later arguments are ignored.
 */
package com.bribeza.base.base

open class ArgSingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        return instance ?: synchronized(this) {
            return instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }

}
