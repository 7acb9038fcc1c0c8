/*
 * Forwards product details responses to a weakly held listener, so the billing client's callback
 * cannot keep that listener alive; once it is collected, or when null was given, responses are
 * dropped silently.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import java.lang.ref.WeakReference

/**
 * 持有对监听器的弱引用
 */
class WeakProductDetailsListener(listener: ProductDetailsResponseListener?) : ProductDetailsResponseListener {

    private val listenerRef: WeakReference<ProductDetailsResponseListener?>? = listener?.let { WeakReference(it) }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        list: MutableList<ProductDetails>
    ) {
        listenerRef?.get()?.onProductDetailsResponse(billingResult, list)
    }
}
