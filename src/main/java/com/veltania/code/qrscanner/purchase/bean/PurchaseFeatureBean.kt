/*
 * Pairs an image resource id with a display name for a purchase feature.
 */
package com.veltania.code.qrscanner.purchase.bean

data class PurchaseFeatureBean(var resourceId: Int, var name: String)
