package com.veltania.code.qrscanner.ui.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

object ResultOptions {
    /**
     * One action button of the result page. key is what a click reports; isVisible overlays a tag
     * on it (ResultOptionBtnView); adFlagRes/adBgRes are the product tag's text and background;
     * price and productName are filled in by the lookups, and isHot rows show loading until then.
     */
    data class Option(
        @StringRes val nameRes: Int,
        @DrawableRes var iconRes: Int,
        val key: String,
        val isVisible: Boolean = false,
        @StringRes val adFlagRes: Int = 0,
        @DrawableRes val adBgRes: Int = 0,
        val isHot: Boolean = false,
        val isBind: Boolean = false,
        val isHidden: Boolean = false,
        val isTinted: Boolean = false,
        var productName: String = "",
        var price: String = "",
    )
}
