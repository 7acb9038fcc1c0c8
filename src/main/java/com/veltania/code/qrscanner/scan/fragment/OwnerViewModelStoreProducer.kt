/*
 * Defers the owner lookup until invoked, then returns the ViewModelStore of whatever owner the
 * lambda yields.
 */
package com.veltania.code.qrscanner.scan.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
