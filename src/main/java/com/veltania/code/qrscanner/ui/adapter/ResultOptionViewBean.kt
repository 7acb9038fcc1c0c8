/*
 * Carries one result option's display data: the label and its background as resource ids,
 * visibility flags, and price and product text, plus needLoading and needSkin flags. Every field
 * defaults to zero, false or empty.
 */
package com.veltania.code.qrscanner.ui.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ResultOptionViewBean(
    var name: Int = 0,
    var img: Int = 0,
    var showLabel: Boolean = false,
    var isHide: Boolean = false,
    @StringRes var label: Int = 0,
    @DrawableRes var labelBg: Int = 0,

    var optionType: String = "",
    var priceDesc: String = "",
    var productName: String = "",
    var needLoading: Boolean = false,
    /**
     * 判断此产品是否需要套皮
     */
    var needSkin: Boolean = false,
) {
    /**
     * Lists all eleven properties in declaration order.
     */
    override fun toString(): String =
        "ResultOptionViewBean(name=$name, img=$img, showLabel=$showLabel, isHide=$isHide, label=$label, labelBg=$labelBg, optionType=$optionType, priceDesc=$priceDesc, productName=$productName, needLoading=$needLoading, needSkin=$needSkin)"
}
