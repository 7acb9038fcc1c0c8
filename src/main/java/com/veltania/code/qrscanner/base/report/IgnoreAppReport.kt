package com.veltania.code.qrscanner.base.report

import android.os.Bundle
import com.bribeza.base.app.OwnerPatternInterpolate_2 as AppHolder
import com.bribeza.base.report.QuotaOptionDestination_2 as EventLogger

object IgnoreAppReport {

    /**
     * The action string is sent unchanged under the key "action" in a ud_ignore_app_open event.
     */
    fun logIgnoreApp(action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        EventLogger.StoreLegibleAccessory(AppHolder.HaloDialogDropping(), "ud_ignore_app_open", bundle)
    }
}
