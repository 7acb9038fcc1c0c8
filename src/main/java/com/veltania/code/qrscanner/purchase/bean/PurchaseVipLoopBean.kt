/*
 * Pairs a drawable resource id with a string resource id; both default to 0.
 */
package com.veltania.code.qrscanner.purchase.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PurchaseVipLoopBean(
    @DrawableRes
    var icon: Int = 0,
    @StringRes
    var title: Int = 0
)
