/*
 * Declares one callback, onChanged, which carries no arguments at all.
 */
package com.bribeza.base.auth

interface AuthStateListener {
    fun onChanged()
}
