/*
 * One argument-less callback, onChanged; implementers must read any new state themselves.
 */
package com.bribeza.base.auth

interface ProfileStateListener {
    fun onChanged()
}
