/*
 * Builds analytics Bundles for the Google Play purchase flow and passes each one it builds to
 * EventReporter.report, which forwards it to Firebase and AppsFlyer. reportPurchase turns a
 * completed purchase's ProductDetails price into revenue events. The stage reporters map a flow
 * stage plus the "new" flag onto a purchase_action code and all go through sendPurchaseEvent.
 * reportGooglePlayError builds the same Bundle layout under its own event name. Keys, EventKeys
 * and ActionCodes hold the shared field names and codes, and the object keeps no mutable fields of
 * its own.
 */
package com.bribeza.iap.report

import android.content.Context
import android.os.Bundle
import com.android.billingclient.api.ProductDetails
import com.blankj.utilcode.util.StringUtils

/**
 * 购买流程埋点上报的封装。
 */
object PurchaseReporter {
    /**
     * Sends the revenue events for one purchase. With isHook true the value is 0.0 and uac_pay is
     * skipped, but uac_purchase, the ud_ event and uac_real_purchase are still sent with a zero
     * value.
     */
    fun reportPurchase(
        context: Context,
        purchaseType: String,
        productDetails: ProductDetails,
        productId: String,
        orderId: String,
        isHook: Boolean = false,
    ) {
        // Any throw, including the !! and index lookups below, lands in the catch, so events
        // already sent stay sent and the remaining ones are dropped.
        try {
            val params = Bundle()
            params.putString(Keys.SKU_ID, productId)
            params.putString(Keys.ORDER_ID, orderId)
            // Exact string match on the Play Billing product type values "inapp" and "subs"; any
            // other purchaseType sends nothing.
            if (purchaseType == "inapp") {
                // A null offer here throws NullPointerException before any event of this branch is
                // sent.
                val offerDetails = productDetails.oneTimePurchaseOfferDetails!!
                val currency = offerDetails.priceCurrencyCode
                val value = if (isHook) 0.0 else {
                    // Micros to currency units: 4990000 micros gives 4.99.
                    offerDetails.priceAmountMicros / 1000000.0
                }
                params.putString(Keys.CURRENCY, currency)
                params.putDouble(Keys.VALUE, value)
                // purchase event
                EventReporter.report(
                    context,
                    "uac_purchase",
                    params,
                    EventNames.eventParams["uac_purchase"] as String? ?: ""
                )
                // uac_pay is skipped for hook purchases, whose value is already 0.0.
                if (!isHook) EventReporter.report(
                    context,
                    "uac_pay",
                    params,
                    EventNames.eventParams["uac_pay"] as String? ?: ""
                )
                // One Bundle is reused for every event in this branch, so open_source is put only
                // after uac_purchase and uac_pay were handed over, and the later events carry it.
                params.putString(Keys.OPEN_SOURCE, PurchasePageReporter.pageEntrance)
                EventReporter.report(
                    context,
                    "ud_iap",
                    params,
                    EventNames.eventParams["ud_iap"] as String? ?: ""
                )


                // halveValue rewrites value inside this same Bundle, so uac_real_purchase gets
                // half the price, 4.99 becoming 2.495, and afterwards the Bundle no longer holds
                // the full price.
                EventReporter.report(context, "uac_real_purchase", halveValue(params)
                )
            } else if (purchaseType == "subs") {
                // Takes the first pricing phase of the first subscription offer, and whatever
                // price that phase carries becomes the reported value; an empty offer or phase
                // list throws IndexOutOfBoundsException into the catch below.
                val pricingPhase = productDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0]
                val currency = pricingPhase.priceCurrencyCode
                val value = if (isHook) 0.0 else {
                    pricingPhase.priceAmountMicros / 1000000.0
                }
                params.putString(Keys.CURRENCY, currency)
                params.putDouble(Keys.VALUE, value)
                EventReporter.report(
                    context,
                    "uac_purchase",
                    params,
                    EventNames.eventParams["uac_purchase"] as String? ?: ""
                )
                if (!isHook) EventReporter.report(
                    context,
                    "uac_pay",
                    params,
                    EventNames.eventParams["uac_pay"] as String? ?: ""
                )
                // As in the inapp branch, open_source joins the shared Bundle only after the two
                // uac_ events, and uac_real_purchase below halves its value in place.
                params.putString(Keys.OPEN_SOURCE, PurchasePageReporter.pageEntrance)
                EventReporter.report(
                    context,
                    "ud_sub",
                    params,
                    EventNames.eventParams["ud_sub"] as String? ?: ""
                )


                EventReporter.report(context, "uac_real_purchase", halveValue(params)
                )
            }
        } catch (throwable: Throwable) {
            // Throwable is caught and printed, so reportPurchase never throws to its caller.
            throwable.printStackTrace()
        }
    }

    // Halves a non-zero value in place and returns the same bundle
    fun halveValue(params: Bundle): Bundle {
        // getDouble returns 0.0 when value is missing, so such a Bundle gets value 0.0 written
        // back.
        val revenue = params.getDouble(Keys.VALUE)
        // Example: 9.99 becomes 4.995, while 0.0 stays 0.0, so hook purchases report zero again.
        params.putDouble(Keys.VALUE, if (revenue == 0.0) revenue else revenue / 2)
        return params
    }

    /**
     * Field names for the revenue events in reportPurchase; value and currency are the two keys
     * EventReporter renames for AppsFlyer.
     */
    object Keys {
        const val SKU_ID = "sku_id"
        const val ORDER_ID = "order_id"
        const val CURRENCY = "currency"
        const val VALUE = "value"
        const val OPEN_SOURCE = "open_source"
    }

    // 上报参数字段名
    object EventKeys {
        const val PurchaseAction = "purchase_action"
        const val ProductType = "product_type"
        const val ProductId = "product_id"
        /**
         * Together with PurchaseToken2 this carries one token split at its midpoint, as done in
         * sendPurchaseEvent and reportGooglePlayError.
         */
        const val PurchaseToken1 = "purchase_token_1"
        const val PurchaseToken2 = "purchase_token_2"
        /**
         * Same field name as Keys.ORDER_ID, so both event families report the order under
         * order_id.
         */
        const val OrderId = "order_id"
        const val PurchaseError = "purchase_error"
        const val PurchaseErrorMsg = "purchase_error_msg"
    }

    // purchase_action 的取值
    object ActionCodes {
        /**
         * In the reporters below, a purchaseType of exactly "new" picks a 2xx code and any other
         * value a 3xx code, while reportPurchaseError with 222 and reportRestoreStarted with 300
         * use one fixed code.
         */
        const val Action120 = 120
        const val Action200 = 200
        const val Action201 = 201
        const val Action202 = 202
        const val Action210 = 210
        const val Action211 = 211
        const val Action212 = 212
        const val Action221 = 221
        const val Action222 = 222
        const val Action223 = 223
        const val Action230 = 230
        const val Action231 = 231
        const val Action232 = 232
        const val Action310 = 310
        const val Action311 = 311
        const val Action312 = 312
        const val Action320 = 320
        const val Action321 = 321
        const val Action322 = 322
        const val Action330 = 330
        const val Action331 = 331
        const val Action332 = 332
        const val Action111 = 111
        const val Action112 = 112
        const val Action300 = 300
        const val Action301 = 301
        const val Action110 = 110
        const val Action302 = 302
        const val Action303 = 303
        const val Action304 = 304
        const val Action240 = 240
        const val Action241 = 241
        const val Action242 = 242
        const val Action250 = 250
        const val Action251 = 251
        const val Action252 = 252
    }

    /**
     * 上报购买事件：purchaseType 为 "new" 时 purchase_action 为 241，否则为 321。
     *
     * @param context 业务上下文，通常为 Application 或 Activity。
     * @param productType 商品类型。
     * @param productId 商品 ID。
     * @param token 购买凭证 token，按需拆分为两个字段上报。
     * @param orderId 订单号。
     */
    fun reportPurchaseFlow(
        context: Context,
        productType: String,
        productId: String?,
        token: String?,
        orderId: String?,
        purchaseType: String
    ) {
        // The comparison is exact and case-sensitive, so only "new" takes this branch.
        if (purchaseType == "new") {
            sendPurchaseEvent(
                context,
                ActionCodes.Action241,
                productType,
                productId,
                token,
                orderId,
                0,
                ""
            )
        } else {
            sendPurchaseEvent(
                context,
                ActionCodes.Action321,
                productType,
                productId,
                token,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * 上报带错误信息的购买事件，purchase_action 为 222。
     *
     * @param context 业务上下文。
     * @param productType 商品类型。
     * @param productId 商品 ID。
     * @param token 购买 token，按需拆分为两个字段上报。
     * @param orderId 订单号。
     * @param errorCode 写入 `purchase_error`。
     * @param errorCodeMsg 写入 `purchase_error_msg`。
     */
    fun reportPurchaseError(
        context: Context,
        productType: String,
        productId: String?,
        token: String?,
        orderId: String?,
        errorCode: Int,
        errorCodeMsg: String?
    ) {
        // There is no purchaseType switch here, and the error code and message go through
        // unchanged.
        sendPurchaseEvent(
            context,
            ActionCodes.Action222,
            productType,
            productId,
            token,
            orderId,
            errorCode,
            errorCodeMsg
        )
    }

    /**
     * Sends 230 for "new" and 310 otherwise, with errorCode 0 and an empty message as the no-error
     * values.
     */
    fun reportPurchaseCancelled(
        context: Context,
        productType: String,
        productId: String?,
        token: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            sendPurchaseEvent(
                context,
                ActionCodes.Action230,
                productType,
                productId,
                token,
                orderId,
                0,
                ""
            )
        } else {
            sendPurchaseEvent(
                context,
                ActionCodes.Action310,
                productType,
                productId,
                token,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Same shape as reportPurchaseCancelled, with codes 251 and 331.
     */
    fun reportPurchaseSuccess(
        context: Context,
        productType: String,
        productId: String?,
        token: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            sendPurchaseEvent(
                context,
                ActionCodes.Action251,
                productType,
                productId,
                token,
                orderId,
                0,
                ""
            )
        } else {
            sendPurchaseEvent(
                context,
                ActionCodes.Action331,
                productType,
                productId,
                token,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Sends code 252 for "new" and 332 otherwise.
     */
    fun reportPurchaseSuccessWithError(
        context: Context,
        productType: String,
        productId: String?,
        token: String?,
        orderId: String?,
        errorCode: Int,
        errorMsg: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            sendPurchaseEvent(
                context,
                ActionCodes.Action252,
                productType,
                productId,
                token,
                orderId,
                errorCode,
                errorMsg
            )
        } else {
            sendPurchaseEvent(
                context,
                ActionCodes.Action332,
                productType,
                productId,
                token,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Sends 250 for "new" and 330 otherwise, using the common sendPurchaseEvent layout.
     */
    fun reportSubscription(
        context: Context,
        productType: String,
        productId: String?,
        token: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            sendPurchaseEvent(
                context,
                ActionCodes.Action250,
                productType,
                productId,
                token,
                orderId,
                0,
                ""
            )
        } else {
            sendPurchaseEvent(
                context,
                ActionCodes.Action330,
                productType,
                productId,
                token,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * 专门上报 Google Play 返回的错误，事件名为 `ud_pay_gp_error_info`。
     *
     * @param context 业务上下文。
     * @param type 商品类型。
     * @param productId 商品 ID。
     * @param token 购买 token，会按需拆分写入。
     * @param orderId Google Play 订单号。
     * @param errorCode Google Play 返回的错误码。
     */
    fun reportGooglePlayError(
        context: Context,
        type: String?,
        productId: String?,
        token: String?,
        orderId: String?,
        errorCode: Int,
        errorCodeMsg: String?,
        purchaseType: String
    ) {
        // Sends 232 for "new" and 312 otherwise, following the same 2xx and 3xx split as the other
        // reporters.
        val purchaseAction = if (purchaseType == "new") {
            ActionCodes.Action232
        } else {
            ActionCodes.Action312
        }

        // Same field layout as sendPurchaseEvent, but sent directly under its own event name
        // instead of the shared flow event.
        val params = Bundle().apply {
            putInt(EventKeys.PurchaseAction, purchaseAction)
            putString(EventKeys.ProductType, type)
            putString(EventKeys.ProductId, productId)
            // Same null-or-empty check and midpoint split as in sendPurchaseEvent.
            if (!StringUtils.isEmpty(token)) {
                // token 拆分为前后两半分别上报
                putString(EventKeys.PurchaseToken1, token?.substring(0, token.length / 2))
                putString(EventKeys.PurchaseToken2, token?.substring(token.length / 2))
            }
            // orderId, productId and the error message may be null; putString stores null under
            // the key, and EventReporter leaves such entries out of the AppsFlyer map.
            putString(EventKeys.OrderId, orderId)
            putInt(EventKeys.PurchaseError, errorCode)
            putString(EventKeys.PurchaseErrorMsg, errorCodeMsg)
        }

        EventReporter.report(
            context,
            "ud_pay_gp_error_info",
            params,
            ""
        )
    }

    /**
     * 上报购买事件：purchaseType 为 "new" 时 purchase_action 为 221，否则为 302。
     *
     * @param context 业务上下文。
     * @param productType 商品类型。
     * @param productId 商品 ID。
     * @param token 购买 token。
     * @param orderId Google Play orderId。
     */
    fun reportPurchaseReady(
        context: Context,
        productType: String,
        productId: String?,
        token: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            sendPurchaseEvent(context, ActionCodes.Action221, productType, productId, token, orderId, 0, "")
        } else {
            sendPurchaseEvent(
                context,
                ActionCodes.Action302,
                productType,
                productId,
                token,
                orderId,
                0,
                ""
            )
        }

    }

    /**
     * 上报 purchase_action 为 300 的事件，商品 ID、token 与订单号均为空。
     *
     * @param context 业务上下文。
     * @param productType 商品类型。
     */
    fun reportRestoreStarted(context: Context, productType: String) {
        // Named arguments pass empty strings rather than null, and the empty token means neither
        // token field is written.
        sendPurchaseEvent(
            context,
            ActionCodes.Action300,
            productType,
            productId = "",
            token = "",
            orderId = "",
            errorCode = 0,
            errorCodeMsg = ""
        )
    }

    /**
     * 上报购买事件：purchaseType 为 "new" 时 purchase_action 为 240，否则为 320。
     *
     * @param productType 商品类型。
     * @param productId 商品 ID。
     * @param token 购买 token。
     * @param orderId Google Play orderId。
     */
    fun reportPurchaseStart(
        context: Context,
        productType: String,
        productId: String?,
        token: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            sendPurchaseEvent(
                context,
                ActionCodes.Action240,
                productType,
                productId,
                token,
                orderId,
                0,
                ""
            )
        } else {
            sendPurchaseEvent(
                context,
                ActionCodes.Action320,
                productType,
                productId,
                token,
                orderId,
                0,
                ""
            )
        }

    }

    /**
     * Sends code 242 for "new" and 322 otherwise.
     */
    fun reportPurchaseStartWithError(
        context: Context,
        productType: String,
        productId: String?,
        token: String?,
        orderId: String?,
        errorCode: Int,
        errorCodeMsg: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            sendPurchaseEvent(
                context,
                ActionCodes.Action242,
                productType,
                productId,
                token,
                orderId,
                errorCode,
                errorCodeMsg
            )
        } else {
            sendPurchaseEvent(
                context,
                ActionCodes.Action322,
                productType,
                productId,
                token,
                orderId,
                0,
                ""
            )
        }
    }

    // region 不上报任何事件的空实现
    fun reportProductType(
        context: Context,
        productType: String
    ) {
    }

    fun reportProductOnly(
        context: Context,
        productType: String,
        productId: String?
    ) {
    }

    fun reportProductId(
        context: Context,
        productType: String,
        productId: String
    ) {
    }

    fun reportPurchaseToken(
        context: Context,
        productType: String,
        productId: String?
    ) {
    }

    fun reportOrder(
        context: Context,
        productType: String,
        productId: String?
    ) {
    }

    fun reportWithCode(
        context: Context,
        productType: String,
        productId: String?,
        code: Int,
        purchaseToken: String?
    ) {
    }

    fun reportContext(context: Context) {
    }

    fun reportErrorCode(context: Context, code: Int, purchaseErrorMsg: String) {
    }

    fun reportEmpty(context: Context) {
    }

    fun reportPurchaseEmpty(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
    }

    fun reportCode(
        context: Context,
        productType: String,
        productId: String?,
        googlePlayErrorCode: Int,
        orderId: String?
    ) {
    }

    fun reportLegacyResult(
        context: Context,
        originToken: Int,
        productId: String?,
        orderId: String?
    ) {
    }

    fun reportErrorMessage(context: Context, code: Int, purchaseErrorMsg: String) {
    }
    // endregion

    /**
     * 以统一格式发送 `ud_purchase_flow` 购买事件。
     */
    private fun sendPurchaseEvent(
        context: Context,
        purchaseAction: Int,
        productType: String?,
        productId: String?,
        token: String?,
        orderId: String?,
        errorCode: Int,
        errorCodeMsg: String?
    ) {
        // This is the common purchase-flow layout: the action code, product type and id, the split
        // token, the order id, and the error pair.
        val params = Bundle().apply {
            // 支付动作编码
            putInt(EventKeys.PurchaseAction, purchaseAction)
            putString(EventKeys.ProductType, productType)
            putString(EventKeys.ProductId, productId)
            // StringUtils.isEmpty is true for null and for length 0, and in both cases the token
            // fields are left out; otherwise a 7-character token splits at 7 / 2 = 3 into 3 and 4
            // characters.
            if (!StringUtils.isEmpty(token)) {
                // token 拆分为前后两半分别上报
                putString(EventKeys.PurchaseToken1, token?.substring(0, token.length / 2))
                putString(EventKeys.PurchaseToken2, token?.substring(token.length / 2))
            }
            putString(EventKeys.OrderId, orderId)
            // purchase_error is always written, and callers without an error pass 0 and an empty
            // message.
            putInt(EventKeys.PurchaseError, errorCode)
            putString(EventKeys.PurchaseErrorMsg, errorCodeMsg)
        }

        // The event name is EventNames.PurchaseFlow; when its eventParams entry is missing, an
        // empty string is passed instead.
        EventReporter.report(
            context,
            EventNames.PurchaseFlow,
            params,
            EventNames.eventParams[EventNames.PurchaseFlow] ?: ""
        )
    }

    /**
     * Sends 231 for "new" and 311 otherwise; type may be null and is then stored as a null
     * product_type.
     */
    fun reportPurchaseFailed(
        context: Context,
        type: String?,
        productId: String?,
        token: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            sendPurchaseEvent(
                context,
                ActionCodes.Action231,
                type,
                productId,
                token,
                orderId,
                0,
                ""
            )
        } else {
            sendPurchaseEvent(
                context,
                ActionCodes.Action311,
                type,
                productId,
                token,
                orderId,
                0,
                ""
            )
        }
    }
}
