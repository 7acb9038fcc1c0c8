/*
 * Holds purchase endpoint paths and Play Store subscription links, and prefixes paths with a host
 * fetched from HttpConfigManager on each call; the Play payment path is shared mutable state.
 */
package com.bribeza.iap.server

import com.bribeza.networklibrary.initializer.config.HttpConfigManager

object PaymentUrls {
    private const val GP_PAY_PATH_DEFAULT = "/pay/gp"

    const val SUBSCRIPTION_CFG_PATH = "/prod/api/subscription/cfg"

    const val SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions"
    /**
     * The first placeholder takes the product id and the second the package name.
     */
    const val SUBSCRIPTION_PRODUCT_URL_FORMAT =
        "https://play.google.com/store/account/subscriptions?product=%s&package=%s"

    var gpPayPath = GP_PAY_PATH_DEFAULT

    const val VIP_STATUS_PATH = "/vip/status" // 检查VIP状态接口

    fun withHostUrl(path: String): String {
        return HttpConfigManager.businessHostUrl() + path
    }

    fun withAltHostUrl(path: String): String {
        return HttpConfigManager.commonHostUrl() + path
    }

    /**
     * Accepts e.g. "/pay/gp/v2" but silently ignores "/pay/v2", keeping the current path.
     */
    fun updateGpPayPath(newPurchaseVerify: String) {
        if (!newPurchaseVerify.startsWith(GP_PAY_PATH_DEFAULT)) {
            return
        }
        gpPayPath = newPurchaseVerify
    }
}
