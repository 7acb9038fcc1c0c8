/*
 * Forwards query purchases responses to a weakly held listener, like WeakProductDetailsListener; a
 * null listener or one already collected turns each response into a silent no-op.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import java.lang.ref.WeakReference

class WeakPurchasesListener(listener: PurchasesResponseListener?) : PurchasesResponseListener {
    private val listenerRef: WeakReference<PurchasesResponseListener?>? = listener?.let { WeakReference(it) }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        list: MutableList<Purchase>
    ) {
        listenerRef?.get()?.onQueryPurchasesResponse(billingResult, list)
    }
}
