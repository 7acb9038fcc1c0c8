/*
 * Pairs a BillingResult with a list of purchase history records that may be null, compared by
 * value.
 */
package com.android.billingclient.api

data class PurchaseHistoryResult(
        val billingResult: BillingResult,
        val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?
)
