/*
 * Returns the activity's default ViewModel factory, looked up afresh from the activity every time
 * it is invoked.
 */
package com.veltania.code.qrscanner.scanResult

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ResultQRDefaultFactoryProvider2(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
