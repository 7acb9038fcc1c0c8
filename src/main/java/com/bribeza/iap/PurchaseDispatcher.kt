/*
 * A forwarding layer between billing code and an optional PurchaseCallback. Every notify method
 * returns silently when the callback is null, so callers can report events without checking for a
 * listener first. Failures are routed by product type, and all other events are passed through
 * unchanged.
 */
package com.bribeza.iap

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

object PurchaseDispatcher {
    fun notifyFailure(
        callback: PurchaseCallback?,
        productType: String,
        productId: String,
        responseCode: Int,
        errMsg: String
    ) {
        if (callback == null) {
            return
        }
        // Only an exact INAPP match goes to the one-time hook. SUBS, and any other or empty type
        // string, falls through to onSubsFailure, which is called without showToast, so its
        // default of false applies.
        if (productType == BillingClient.ProductType.INAPP) {
            callback.onOneTimePurchaseFailure(responseCode, errMsg, productId)
        } else {
            callback.onSubsFailure(responseCode, errMsg, productId)
        }
    }

    fun notifyPurchaseComplete(
        callback: PurchaseCallback?,
        productDetails: ProductDetails,
        purchase: Purchase,
        purchaseType: String
    ) {
        if (callback == null) {
            return
        }
        callback.onPurchaseComplete(productDetails, purchase, purchaseType)
    }

    fun notifyPurchaseUpdate(
        callback: PurchaseCallback?,
        result: BillingResult?,
        purchase: Purchase,
        productDetail: ProductDetails,
        purchaseType: String
    ) {
        if (callback == null) {
            return
        }
        callback.onPurchaseUpdate(result, purchase, productDetail, purchaseType)
    }

    fun notifyReset(callback: PurchaseCallback?) {
        if (callback == null) {
            return
        }
        callback.onReset()
    }

    fun notifyRefresh(callback: PurchaseCallback?) {
        if (callback == null) {
            return
        }
        callback.onRefresh()
    }
}
