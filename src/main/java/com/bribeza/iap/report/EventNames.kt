/*
 * Holds the analytics event name strings and one shared, reassignable map of extra parameters
 * keyed by event name.
 */
package com.bribeza.iap.report

/**
 * 埋点事件名称常量集合。
 *
 * `eventParams` 以事件名称为 Key，其 Value 随对应事件一并传给上报方法。
 */
object EventNames {
    const val Iap = "ud_iap"

    const val Sub = "ud_sub"

    const val PurchasePage = "ud_purchase_page"

    const val Funnel = "ud_funnel"

    const val PurchaseFlow = "ud_purchase_flow"

    const val LaunchPurchaseFlow = "uac_launch_purchase_flow"

    const val Purchase = "uac_purchase"

    const val Pay = "uac_pay"

    const val ShowPurchase2 = "uac_show_purchase_2"

    const val RealPurchase = "uac_real_purchase"


    /**
     * Typed as a read-only Map, so callers swap in a whole new map rather than adding entries; it
     * starts empty.
     */
    var eventParams: Map<String, String> = mutableMapOf()
}
