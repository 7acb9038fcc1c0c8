/*
 * Returns the host activity's ViewModelStore on each call, so fragments can share activity-scoped
 * ViewModels.
 */
package com.veltania.code.qrscanner.scan.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Throws when the fragment has no activity yet.
        val activity = fragment.requireActivity()
        return activity.viewModelStore
    }
}
