/*
 * Pairs a BillingResult with a list of SkuDetails that may be null, compared by value.
 */
package com.android.billingclient.api

data class SkuDetailsResult(
        val billingResult: BillingResult,
        val skuDetailsList: List<SkuDetails>?
)
