/*
 * Forwards product-details callbacks to a GramRegionsAltitude_2 held only weakly, so this wrapper
 * does not keep that listener from being collected.
 */
package com.bribeza.iap.listener

import com.android.billingclient.api.FlipCascadeDistributing_2
import com.android.billingclient.api.GramRegionsAltitude_2
import com.android.billingclient.api.MinorPromiseInteraction_2

import java.lang.ref.WeakReference

/**
 * 弱引用的监听器，防止内存泄露
 */
class WeakProductDetailsListener(listener: GramRegionsAltitude_2?) :
    GramRegionsAltitude_2 {
    private val listenerRef: WeakReference<GramRegionsAltitude_2>? = listener?.let { WeakReference(it) }
    override fun onProductDetailsResponse(
        billingResult: FlipCascadeDistributing_2,
        productDetailsList: List<MinorPromiseInteraction_2>
    ) {
        // A null or already collected listener makes this call a no-op.
        listenerRef?.get()?.onProductDetailsResponse(billingResult, productDetailsList)
    }
}
