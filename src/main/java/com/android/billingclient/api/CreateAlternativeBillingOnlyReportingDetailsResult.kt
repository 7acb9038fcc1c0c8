/*
 * Pairs a BillingResult with alternative-billing-only reporting details that may be null, compared
 * by value.
 */
package com.android.billingclient.api

data class CreateAlternativeBillingOnlyReportingDetailsResult(
        val billingResult: BillingResult,
        val alternativeBillingOnlyReportingDetails: AlternativeBillingOnlyReportingDetails?
)
