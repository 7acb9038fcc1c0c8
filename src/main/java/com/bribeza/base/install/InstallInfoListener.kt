package com.bribeza.base.install

import referrer.TrackingParams

/**
 * Told by InstallInfo as the referrer library learns about this install.
 */
interface InstallInfoListener {
    /** The user labels may have changed, so isRestricted() may answer differently. */
    fun onLabelChanged()

    /** The install referrer was read (success) or given up on; info is what was stored. */
    fun onInstallInfo(success: Boolean, info: TrackingParams?)

    /** The install info has reached the server. */
    fun onReported()
}
