/*
 * Sends a ud_ignore_app_open event through EventReporter, with the caller's string stored
 * unchanged under the action key.
 */
package com.veltania.code.qrscanner.base.report

import android.os.Bundle
import com.bribeza.base.app.AppBootstrap

object IgnoreAppReport {

    fun logIgnoreApp(action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        EventReporter.logEvent(AppBootstrap.appContext, "ud_ignore_app_open", bundle)
    }
}
