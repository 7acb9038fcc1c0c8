/*
 * Pairs a BillingResult with external offer reporting details that may be null, compared by value.
 */
package com.android.billingclient.api

data class CreateExternalOfferReportingDetailsResult(
        val billingResult: BillingResult,
        val externalOfferReportingDetails: ExternalOfferReportingDetails?
)
