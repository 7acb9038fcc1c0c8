/*
 * Calls the owner lambda on each invoke and returns that owner's ViewModelStore, which defers the
 * owner lookup.
 */
package com.veltania.code.qrscanner.scan.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerFactoryViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
