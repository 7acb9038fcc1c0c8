/*
 * Provides the activity's ViewModelStore, read fresh from the activity every time it is invoked.
 */
package com.veltania.code.qrscanner.scanResult

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ResultQRViewModelStoreProvider2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
