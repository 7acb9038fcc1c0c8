package com.bribeza.iap.report

import android.content.Context
import android.os.Bundle
import com.android.billingclient.api.ProductDetails

object PurchaseReporter {
    fun reportPurchase(
        context: Context,
        purchaseType: String,
        productDetails: ProductDetails,
        productId: String,
        orderId: String,
        isHook: Boolean = false,
    ) {
        try {
            val params = Bundle()
            params.putString(Keys.SKU_ID, productId)
            params.putString(Keys.ORDER_ID, orderId)
            // Purchase types other than "inapp" and "subs" report nothing.
            if (purchaseType == "inapp") {
                val offerDetails = productDetails.oneTimePurchaseOfferDetails!!
                val currency = offerDetails.priceCurrencyCode
                // Micros convert to currency units, so 1990000 becomes 1.99. Hook purchases report
                // 0.0 and skip uac_pay.
                val value = if (isHook) 0.0 else {
                    offerDetails.priceAmountMicros / 1000000.0
                }
                params.putString(Keys.CURRENCY, currency)
                params.putDouble(Keys.VALUE, value)
                // purchase event
                EventReporter.report(
                    context,
                    "uac_purchase",
                    params,
                    ReportPages.pageMap["uac_purchase"] as String? ?: ""
                )
                if (!isHook) EventReporter.report(
                    context,
                    "uac_pay",
                    params,
                    ReportPages.pageMap["uac_pay"] as String? ?: ""
                )
                // The open source is added only after uac_purchase and uac_pay have already been
                // reported with this bundle.
                params.putString(Keys.OPEN_SOURCE, OpenSourceProvider.getSource())
                EventReporter.report(
                    context,
                    "ud_iap",
                    params,
                    ReportPages.pageMap["ud_iap"] as String? ?: ""
                )


                // halveValue changes params in place, so this call must stay last. Earlier events
                // carry the full value, and 9.99 becomes 4.995 here.
                EventReporter.report(context, "uac_real_purchase", halveValue(params)
                )
            } else if (purchaseType == "subs") {
                // Only the first offer's first pricing phase sets the price. A null or empty list
                // throws and is caught below.
                val pricingPhase = productDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0]
                val currency = pricingPhase.priceCurrencyCode
                val value = if (isHook) 0.0 else {
                    pricingPhase.priceAmountMicros / 1000000.0
                }
                params.putString(Keys.CURRENCY, currency)
                params.putDouble(Keys.VALUE, value)
                EventReporter.report(
                    context,
                    "uac_purchase",
                    params,
                    ReportPages.pageMap["uac_purchase"] as String? ?: ""
                )
                if (!isHook) EventReporter.report(
                    context,
                    "uac_pay",
                    params,
                    ReportPages.pageMap["uac_pay"] as String? ?: ""
                )
                params.putString(Keys.OPEN_SOURCE, OpenSourceProvider.getSource())
                EventReporter.report(
                    context,
                    "ud_sub",
                    params,
                    ReportPages.pageMap["ud_sub"] as String? ?: ""
                )


                EventReporter.report(context, "uac_real_purchase", halveValue(params)
                )
            }
        } catch (throwable: Throwable) {
            // Any failure, including a null !! above, stops the remaining events and is only
            // printed.
            throwable.printStackTrace()
        }
    }

    // Halves a non-zero value in place and returns the same bundle
    fun halveValue(params: Bundle): Bundle {
        val revenue = params.getDouble(Keys.VALUE)
        params.putDouble(Keys.VALUE, if (revenue == 0.0) revenue else revenue / 2)
        return params
    }

    object Keys {
        const val SKU_ID = "sku_id"
        const val ORDER_ID = "order_id"
        const val CURRENCY = "currency"
        const val VALUE = "value"
        const val OPEN_SOURCE = "open_source"
    }
}
