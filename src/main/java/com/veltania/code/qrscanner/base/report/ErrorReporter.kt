/*
 * Sends a failed call's message and stack trace as a room_report_crash event, with both first cut
 * by EventReporter's truncate; the message may be null.
 */
package com.veltania.code.qrscanner.base.report

import android.content.Context
import android.os.Bundle
import com.veltania.code.qrscanner.base.report.EventReporter.truncate

/**
 * Reports a failed database call as a room_report_crash event.
 */
object ErrorReporter {
    fun reportError(context: Context, message: String?, stackTrace: String) {
        val params = Bundle().apply {
            putString("error_msg", message.truncate())
            putString("error_stack", stackTrace.truncate())
        }
        EventReporter.logEvent(context, EventReporter.ROOM_REPORT_CRASH, params)
    }
}
