/*
 * Sends a ud_authz_info event through EventReporter that carries the caller's authorization type
 * and an AuthzAction code.
 */
package com.veltania.code.qrscanner.base.report

import android.os.Bundle
import com.bribeza.base.app.AppBootstrap

object AuthzReport {

    object AuthzAction {
        /**
         * These values go under authz_action, and logAuthz does not check that its argument is one
         * of them.
         */
        const val AUTHZ_START  = 0
        const val AUTHZ_END    = 10
    }

    fun logAuthz(
        type: String,
        action: Int
    ) {
        val bundle = Bundle()
        bundle.putString("authz_type", type)
        bundle.putInt("authz_action", action)
        EventReporter.logEvent(
            AppBootstrap.appContext,
            "ud_authz_info",
            bundle
        )
    }
}
