package com.veltania.code.qrscanner.scanResult.bean

import androidx.annotation.DrawableRes

/**
 * One entry of the coupon list: the store's name, its coupon page and its icon.
 */
data class CouponBean(val title: String, val url: String, @DrawableRes val icon: Int)
