/*
 * Declares the hooks that billing code reports to: failures split by product kind, refresh and
 * reset signals, info messages, server verification results, and purchase completion or update
 * events, each carrying a type string.
 */
package com.bribeza.iap

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bribeza.iap.server.request.VerifySubRequest

abstract class PurchaseCallback {
    abstract fun onSubsFailure(responseCode: Int, errMsg: String?, productId: String = "", showToast: Boolean = false)

    abstract fun onRefresh()

    abstract fun onReset()

    abstract fun onOneTimePurchaseFailure(responseCode: Int, errMsg: String, productId: String = "")

    abstract fun onInfo(title: String, desc: String)

    /**
     * Unlike the completion hooks, request and productDetails are nullable here, so
     * implementations must handle a result without them.
     */
    abstract fun onRequestResult(
        responseCode: Int,
        errMsg: String,
        request: VerifySubRequest?,
        productDetails: ProductDetails?,
        type: String
    )

    abstract fun onPurchaseComplete(productDetails: ProductDetails, purchase: Purchase, type: String)

    abstract fun onPurchaseUpdate(result: BillingResult?, purchase: Purchase, productDetails: ProductDetails, type: String)
}
