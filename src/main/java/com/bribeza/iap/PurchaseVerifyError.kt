package com.bribeza.iap

/**
 * Result codes handed to PurchaseCallback.onRequestResult after the server check of an order.
 */
enum class PurchaseVerifyError(val value: Int) {
    SUCCESS(0),
    NO_NETWORK(-1002),
    IAP_TOKEN_ERROR(-1003),
    ERROR(-1004)
}
