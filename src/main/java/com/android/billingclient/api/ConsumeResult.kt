/*
 * Pairs a BillingResult with a purchase token that may be null, and compares them by value as a
 * data class.
 */
package com.android.billingclient.api

data class ConsumeResult(
        val billingResult: BillingResult,
        val purchaseToken: String?
)
