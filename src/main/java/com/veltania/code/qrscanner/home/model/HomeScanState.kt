/*
 * Lists the home scan modes, and fromLabel returns ScanCode for any input because both of its
 * branches resolve to it.
 */
package com.veltania.code.qrscanner.home.model

import com.veltania.qr.code.scanner.reader.R
import com.bribeza.base.app.AppBootstrap

enum class HomeScanState {
    ScanCode,
    ScanObject,
    ScanText,
    ScanCount;

    companion object {
        fun fromLabel(type: String): HomeScanState {
            return when (type) {
                // The localized label is resolved again on each call.
                AppBootstrap.appContext.getString(R.string.home_scan_code) -> ScanCode
                else -> ScanCode
            }
        }
    }
}
