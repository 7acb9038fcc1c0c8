/*
 * Logs a ud_export_file event with an action code, and adds the file type only for
 * ExportActions.TWENTY.
 */
package com.veltania.code.qrscanner.base.report

import android.os.Bundle

import com.bribeza.base.app.AppBootstrap

object ExportReporter {
    object ExportActions {
        const val TEN = 10
        const val TWENTY = 20
        const val THIRTY = 30
    }

    fun logExport(action: Int, type: String = "") {
        val bundle = Bundle()
        bundle.putInt("export_action", action)
        // Any other action, or an empty type, leaves export_file out of the event.
        if (action == ExportActions.TWENTY && type.isNotEmpty()) {
            bundle.putString("export_file", type)
        }
        EventReporter.logEvent(
            AppBootstrap.appContext.applicationContext,
            "ud_export_file",
            bundle
        )
    }
}
