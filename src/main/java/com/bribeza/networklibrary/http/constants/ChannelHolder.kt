/*
 * Holds one process-wide, mutable channel string, starting as "gp", shared through the companion.
 */
package com.bribeza.networklibrary.http.constants

class ChannelHolder {
    companion object {
        var channel: String = "gp"
    }
}
