/*
 * Task failure listener that discards the exception without logging or rethrowing.
 */
package com.veltania.code.qrscanner.scanResult

import com.google.android.gms.tasks.OnFailureListener

class ResultQRFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // Failures are ignored.
    }
}
