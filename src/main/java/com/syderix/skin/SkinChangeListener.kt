/*
 * Callback contract notified once the active skin has changed.
 */
package com.syderix.skin

interface SkinChangeListener {
    fun onSkinChanged()
}
