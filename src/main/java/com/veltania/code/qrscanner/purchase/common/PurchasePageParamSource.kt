/*
 * Groups string constants that name purchase page types under PageType.
 */
package com.veltania.code.qrscanner.purchase.common

object PurchasePageParamSource {
    object PageType {
        const val PAGE_NOR = "normal"//普通购买页
    }
}
