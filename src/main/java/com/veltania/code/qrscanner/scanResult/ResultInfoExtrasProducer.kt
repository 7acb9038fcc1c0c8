/*
 * Supplies ViewModel creation extras on demand.
 */
package com.veltania.code.qrscanner.scanResult

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ResultInfoExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A missing producer and a producer that returns null both fall back to the activity's
        // default extras.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        return activity.defaultViewModelCreationExtras
    }
}
