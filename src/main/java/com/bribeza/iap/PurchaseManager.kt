/*
 * Sends Play purchases to a server for verification and passes the outcome to registered
 * listeners. handlePurchase filters and tracks a purchase, then builds a ServerOrderInfo on the
 * shared executor and hands it to submitPurchase. submitPurchase saves the request and its
 * ProductDetails as JSON in SpStorage before posting, so resubmitPending can send them again if no
 * response cleared them. The requesting flag allows one verification at a time. Boolean listeners
 * learn whether the purchase counts as verified, and int listeners get the raw server code.
 */
package com.bribeza.iap

import android.content.Context
import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.bribeza.cache.storage.SpStorage
import com.bribeza.iap.report.IapEventTracker
import com.bribeza.iap.report.PurchaseReporter
import com.bribeza.iap.report.ServerVerifyReporter
import com.bribeza.iap.server.ServerConfig
import com.bribeza.networklibrary.http.librequest.RequestDispatcher
import listener.ResultListener

object PurchaseManager {
    /**
     * Created on first add and null until then, so notifications sent before any registration do
     * nothing. It is public, so other code may replace or clear it directly.
     */
    var boolListeners: ArrayList<ResultListener<Boolean>>? = null
    private var intListeners: ArrayList<ResultListener<Int>>? = null
    /**
     * Set just before the POST and cleared at the end of its response handler. While it is true,
     * submitPurchase drops new calls instead of queuing them, including calls from
     * resubmitPending.
     */
    private var requesting = false

    fun notifyBoolListeners(value: Boolean) {
        boolListeners?.forEach { it.onResult(value) }
    }

    private fun notifyIntListeners(value: Int) {
        intListeners?.forEach { it.onResult(value) }
    }

    /**
     * A listener already present (by equals) is ignored, so registering it twice still gives one
     * notification per event.
     */
    fun addBoolListener(onFinishListener: ResultListener<Boolean>) {
        val listeners = boolListeners ?: ArrayList<ResultListener<Boolean>>().also { boolListeners = it }
        if (!listeners.contains(onFinishListener)) {
            listeners.add(onFinishListener)
        }
    }

    fun addIntListener(listener: ResultListener<Int>) {
        val listeners = intListeners ?: ArrayList<ResultListener<Int>>().also { intListeners = it }
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Reads the ProductDetails snapshot saved by submitPurchase. A missing or empty string gives
     * null, and any parse error is caught and turned into null, so resubmitPending skips the
     * replay.
     */
    private fun loadProductDetails(): ProductDetails? {
        val json = SpStorage.getString("sp_iap_un_notify_product_details_str", "")
        return if (json.isNullOrEmpty()) {
            null
        } else {
            return try {
                return Gson().fromJson(json, ProductDetails::class.java)
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Empty or missing JSON gives null. Unlike loadProductDetails, a parse error is not caught
     * here and reaches the caller.
     */
    fun loadRequest(): IapRequest.ServerOrderInfo? {
        val json = SpStorage.getString("sp_iap_un_notify_server_order_info_str", "")
        return if (!TextUtils.isEmpty(json)) {
            Gson().fromJson<IapRequest.ServerOrderInfo>(json, IapRequest.ServerOrderInfo::class.java)
        } else {
            null
        }
    }

    fun removePurchaseListener(onFinishListener: ResultListener<Boolean>) {
        boolListeners?.remove(onFinishListener)
    }

    fun removeIntListener(listener: ResultListener<Int>) {
        intListeners?.remove(listener)
    }

    /**
     * Replays a verification whose stored records no response has cleared. It needs both records
     * and a non-empty purchase token, and it tags the submit as "old".
     */
    fun resubmitPending(context: Context) {
        val oldRequest = loadRequest()
        val oldProductDetail = loadProductDetails()
        if (oldRequest != null && oldProductDetail != null && !TextUtils.isEmpty(oldRequest.purchaseToken)) {
            submitPurchase(context, oldRequest, oldProductDetail, "old")
        }
    }

    fun submitPurchase(
        context: Context,
        request: IapRequest.ServerOrderInfo,
        productDetails: ProductDetails,
        purchaseType: String,
        callback: BillingManager.Callback? = null
    ) {
        // A call made while a request is in flight returns without reporting, saving or calling
        // back.
        if (requesting) {
            return
        }
        // Maps request.type to a Play product type: 0 gives SUBS, 1 gives INAPP, and any other
        // value leaves an empty string that is still passed to the reporters.
        var productType = ""
        if (request.type == 0) {
            productType = BillingClient.ProductType.SUBS
        } else if (request.type == 1) {
            productType = BillingClient.ProductType.INAPP
        }
        ServerVerifyReporter.reportStart(
            context, productType,
            request.productId,
            request.orderId,
            request.purchaseToken,
            purchaseType
        )

        // Tracker values replace the request's own only when non-empty. extraParams is replaced
        // wholesale, not merged: request params {a=1} with tracker params {b=2} end as {b=2}.
        val extraInfo = IapEventTracker.extraInfo
        if (extraInfo.isNotEmpty()) {
            request.extraInfo = extraInfo
        }
        val customParams = IapEventTracker.extraParams
        if (customParams.isNotEmpty()) {
            request.extraParams.clear()
            request.extraParams.putAll(customParams)
        }
        // Both records are written before the FlipsSoloistSubmitted check, so a request that is
        // not sent now still stays available to resubmitPending.
        SpStorage.putString(
            "sp_iap_un_notify_server_order_info_str",
            Gson().toJson(request)
        )
        SpStorage.putString(
            "sp_iap_un_notify_product_details_str",
            Gson().toJson(productDetails)
        )
        // When NetworkUtils.FlipsSoloistSubmitted() returns false, the callback gets -1002 and the
        // method returns before requesting is set, leaving the stored records in place.
        if (!NetworkUtils.FlipsSoloistSubmitted()) {
            callback?.onRequestResult(
                -1002,
                "productDetails.oneTimePurchaseOfferDetails is null",
                request,
                productDetails,
                purchaseType
            )
            return
        }
        val url = ServerConfig.buildUrl(ServerConfig.verifyPath)
        requesting = true
        RequestDispatcher.getInstance().postEncryptedWithHeaders(
            url,
            request,
            IapResponse.ServerOrderResult::class.java
        ) { response ->
            val resultCode = response.code
            // Codes 81 and 82 get their own handling. Any other non-zero code falls to the last
            // branch.
            if (resultCode != 0) {
                // Code 81 clears the stored order info and notify status, reports false to boolean
                // listeners, and gives the callback -1003. The stored ProductDetails key is left
                // as it is.
                if (resultCode == 81) {
                    SpStorage.remove("sp_iap_un_notify_server_order_info_str")
                    SpStorage.remove("sp_iap_notify_status")
                    notifyBoolListeners(false)
                    ServerVerifyReporter.reportFailure(
                        context, productType,
                        request.productId,
                        request.orderId,
                        request.purchaseToken,
                        response.code,
                        response.msg,
                        purchaseType
                    )
                    callback?.onRequestResult(
                        -1003,
                        "",
                        request,
                        productDetails,
                        purchaseType
                    )
                } else if (resultCode == 82) {
                    // Code 82 gets the same cleanup as 81 and is reported through reportFailure,
                    // yet listeners receive true and the callback receives 0.
                    SpStorage.remove("sp_iap_un_notify_server_order_info_str")
                    SpStorage.remove("sp_iap_notify_status")
                    ServerVerifyReporter.reportFailure(
                        context, productType,
                        request.productId,
                        request.orderId,
                        request.purchaseToken,
                        response.code,
                        response.msg,
                        purchaseType
                    )
                    notifyBoolListeners(true)
                    callback?.onRequestResult(
                        0,
                        "",
                        request,
                        productDetails,
                        purchaseType
                    )
                } else {
                    // Any other non-zero code leaves both stored records in place, so
                    // resubmitPending will send the same request again. The callback gets -1004.
                    ServerVerifyReporter.reportFailure(
                        context, productType,
                        request.productId,
                        request.orderId,
                        request.purchaseToken,
                        response.code,
                        response.msg,
                        purchaseType
                    )
                    notifyBoolListeners(false)
                    callback?.onRequestResult(
                        -1004,
                        "",
                        request,
                        productDetails,
                        purchaseType
                    )
                }
            } else {
                // Code 0 clears the pending order record. Listeners get true only when the
                // response carries data, but the callback receives 0 either way.
                SpStorage.remove("sp_iap_un_notify_server_order_info_str")
                SpStorage.remove("sp_iap_notify_status")
                if (response.data != null) {
                    notifyBoolListeners(true)
                } else {
                    notifyBoolListeners(false)
                }
                ServerVerifyReporter.reportSuccess(
                    context, productType,
                    request.productId,
                    request.orderId,
                    request.purchaseToken,
                    purchaseType
                )
                // Only the code 0 path reports the purchase itself, after the verification success
                // event.
                PurchaseReporter.reportPurchase(
                    context, productType, productDetails,
                    request.productId,
                    request.purchaseToken
                )
                callback?.onRequestResult(
                    0,
                    "",
                    request,
                    productDetails,
                    purchaseType
                )
            }
            // Every branch ends here. Int listeners receive the raw server code (for example 82 or
            // 0), and requesting is cleared so the next submit can go ahead.
            val code = response.code
            notifyIntListeners(code)
            requesting = false
        }
    }

    /**
     * Only orders whose id contains "GPA" go further. Any other id, including a null one, is
     * dropped silently with no tracking or submit.
     */
    fun handlePurchase(
        purchase: Purchase,
        productDetail: ProductDetails,
        purchaseType: String,
        type: String
    ) {
        val orderId = purchase.orderId
        if (orderId != null && orderId.contains("GPA")) {
            // purchaseType "new" tracks event 31 and "old" tracks event 41. Any other value skips
            // tracking but still submits.
            if (purchaseType == "new") {
                IapEventTracker.trackEvent(
                    IapEnvironment.appContext, 31,
                    type, productDetail.OwnerPatternInterpolate()
                )
            } else if (purchaseType == "old") {
                IapEventTracker.trackEvent(
                    IapEnvironment.appContext, 41,
                    type, productDetail.OwnerPatternInterpolate()
                )
            }
            // The price comes from the first pricing phase of the first subscription offer. When
            // subscriptionOfferDetails is null or empty, price stays an empty string.
            var price = ""
            val offerDetails = productDetail.subscriptionOfferDetails
            if (offerDetails != null && offerDetails.size > 0) {
                price = offerDetails[0].pricingPhases.pricingPhaseList[0].formattedPrice
            }
            // The server order request is sent off the calling thread
            IapEnvironment.executor.submit(Runnable {
                // The order type is fixed at 0, so submitPurchase maps it to SUBS. Only the first
                // product id of the purchase is sent.
                val purchaseToken = purchase.StoreLegibleAccessory()
                val tmpProductId = purchase.products.first()
                val originalOrderId = purchase.orderId ?: ""
                val request = IapRequest.ServerOrderInfo(
                    tmpProductId, purchaseToken, price, originalOrderId,
                    0
                )
                // No BillingManager.Callback is passed, so this path's outcome reaches only the
                // registered listeners and reporters.
                submitPurchase(
                    IapEnvironment.appContext, request, productDetail, purchaseType
                )
            })
        }
    }
}
