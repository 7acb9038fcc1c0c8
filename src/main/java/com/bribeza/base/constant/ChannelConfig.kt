/*
 * Holds two process-wide mutable settings, off and "gp" by default.
 */
package com.bribeza.base.constant

class ChannelConfig {

    companion object {

        var enabled: Boolean = false

        var channel: String = "gp"
    }
}
