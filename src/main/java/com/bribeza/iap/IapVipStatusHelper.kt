/*
 * Holds a Google Play purchase that is waiting for server verification in a local cache, posts it
 * to the payment server, and passes the server's result code to registered listeners.
 * notifyOrderToServerAndReport builds a VerifySubRequest from a new Purchase and hands it to
 * verifyOrderWithServer. verifyOrderWithServer saves the request and its product details under two
 * cache keys before posting, so retryPendingOrder can later send them again as "old".
 * handleVerifyResponse turns the response code into cache cleanup, reports, listener callbacks and
 * a PurchaseCallback result. The shared isVerifying flag drops new verification calls while a
 * request is in flight.
 */
package com.bribeza.iap

import android.content.Context
import android.text.TextUtils
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import GalmeNia.FarsiMetricsPresentation_2
import androidx.lifecycle.Observer
import com.bribeza.cache.storage.CacheManager
import com.bribeza.iap.report.PurchasePageReporter
import com.bribeza.iap.report.PurchaseReporter
import com.bribeza.iap.server.PaymentUrls
import com.bribeza.iap.server.request.VerifySubRequest
import com.bribeza.networklibrary.http.librequest.RequestDispatcher
import com.bribeza.networklibrary.http.librequest.task.RequestTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
 * 本地结算数据存储
 * */
internal object IapVipStatusHelper {
    /**
     * Cache key for the JSON of the pending VerifySubRequest; it is cleared only for response
     * codes 0, 81 and 82.
     */
    private const val PREF_KEY_UN_NOTIFY_SERVER_ORDER_INFO_STR =
        "sp_iap_un_notify_server_order_info_str"
    /**
     * Cache key for the JSON of the matching ProductDetails; it is overwritten on each attempt and
     * never removed here.
     */
    private const val PREF_KEY_UN_NOTIFY_PRODUCT_DETAILS_STR =
        "sp_iap_un_notify_product_details_str"

    var boolListeners: ArrayList<Observer<Boolean>>? = null
    private var intListeners: ArrayList<Observer<Int>>? = null

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * True from the moment a request is posted until handleVerifyResponse finishes;
     * verifyOrderWithServer returns early while it is set.
     */
    private var isVerifying = false

    /**
     * Creates the list on first use and adds each observer at most once, going by equals.
     */
    fun addBoolListener(onFinishListener: Observer<Boolean>) {
        if (boolListeners == null) {
            boolListeners = ArrayList()
        }
        if (!boolListeners!!.contains(onFinishListener)) {
            boolListeners!!.add(onFinishListener)
        }
    }

    /**
     * Does nothing if no listener list was ever created.
     */
    fun removeBoolListener(onFinishListener: Observer<Boolean>) {
        boolListeners ?: return
        boolListeners!!.remove(onFinishListener)
    }

    fun addIntListener(listener: Observer<Int>) {
        if (intListeners == null) {
            intListeners = ArrayList()
        }
        if (!intListeners!!.contains(listener)) {
            intListeners!!.add(listener)
        }
    }

    fun removeIntListener(listener: Observer<Int>) {
        intListeners ?: return
        intListeners!!.remove(listener)
    }

    /*
    * 如果有缓存，检查订单
    * */
    fun retryPendingOrder(context: Context) {
        // Replays only when both cached values parse and the order id is non-empty, and it passes
        // no PurchaseCallback. Because the order key is removed after codes 0, 81 and 82, only
        // orders that failed or never reached the server are retried.
        val pendingOrder = readPendingRequest()
        val productDetails = readProductDetails()
        if (pendingOrder != null
            && productDetails != null
            && !TextUtils.isEmpty(pendingOrder.order_id)
        ) {
            verifyOrderWithServer(context, pendingOrder, productDetails, "old")
        }
    }

    /**
     * @param purchaseType
     * new
     * old
     * */
    fun notifyOrderToServerAndReport(
        purchase: Purchase, productDetail: ProductDetails,
        purchaseType: String,
        type: String
    ) {
        // Page reports are sent only for order ids containing "GPA": 31 for "new", 41 for "old",
        // and nothing for any other purchaseType.
        if (purchase.orderId?.contains("GPA") == true) {
            if (purchaseType == "new") {
                PurchasePageReporter.reportPage(
                    IapManager.context,
                    31, type, productDetail.productId
                )
            } else if (purchaseType == "old") {
                PurchasePageReporter.reportPage(
                    IapManager.context,
                    41, type, productDetail.productId
                )

            }
        }

        // Takes the formatted price string of the first pricing phase of the first subscription
        // offer. It stays empty when the product has no subscription offers or the offer list is
        // empty.
        var currency: String = ""
        if (productDetail.subscriptionOfferDetails != null) {
            val productDetails: List<ProductDetails.SubscriptionOfferDetails> =
                productDetail.subscriptionOfferDetails!!

            if (productDetails.size > 0) {
                currency =
                    productDetails[0].pricingPhases.pricingPhaseList[0].formattedPrice
            }
        }

        // Builds the request on a Default-dispatcher coroutine. A null orderId becomes "", and
        // type 0 is later mapped to "subs".
        scope.launch {
            // 创建并发送订阅请求
            val request = VerifySubRequest(
                product_id = purchase.products.first(),
                iap_token = purchase.purchaseToken,
                order_id = purchase.orderId.orEmpty(),
                currency = currency,
                type = 0

            )
            verifyOrderWithServer(IapManager.context, request, productDetail, purchaseType)
        }

    }

    private fun handleVerifyResponse(
        context: Context,
        productType: String,
        request: VerifySubRequest,
        purchaseType: String,
        productDetail: ProductDetails,
        listener: PurchaseCallback?,
        result: RequestTask<FarsiMetricsPresentation_2>
    ) {
        // Code 0 clears the pending order, so retryPendingOrder skips it. Boolean listeners get
        // true only when the response body is non-null, and the callback gets SUCCESS either way.
        when (result.code) {
            0 -> {
                //移除Order信息和通知状态
                CacheManager.remove(PREF_KEY_UN_NOTIFY_SERVER_ORDER_INFO_STR)
                CacheManager.remove("sp_iap_notify_status")
                result.result?.let {
                    notifyBoolListeners(true)
                } ?: kotlin.run {
                    notifyBoolListeners(false)
                }

                PurchaseReporter.reportPurchaseFailed(
                    context,
                    productType,
                    request.product_id,
                    request.iap_token,
                    request.order_id,
                    purchaseType
                )
                // 订单上报
                PurchaseReporter.reportPurchase(
                    context,
                    productType,
                    productDetail,
                    request.product_id,
                    request.order_id
                )


                listener?.onRequestResult(
                    PurchaseVerifyError.SUCCESS.value, "", request, productDetail, purchaseType
                )
            }

            // Code 82 is treated like success for callers: the cache is cleared, listeners get
            // true and the callback gets SUCCESS. It is still reported as a Google Play error
            // together with the code and message.
            82 -> {
                //移除Order信息和通知状态
                CacheManager.remove(PREF_KEY_UN_NOTIFY_SERVER_ORDER_INFO_STR)
                CacheManager.remove("sp_iap_notify_status")
                PurchaseReporter.reportGooglePlayError(
                    context, productType, request.product_id, request.iap_token,
                    request.order_id, result.code, result.message, purchaseType
                )
                notifyBoolListeners(true)

                listener?.onRequestResult(
                    PurchaseVerifyError.SUCCESS.value,
                    "",
                    request,
                    productDetail,
                    purchaseType
                )
            }

            // Code 81 clears the cache so the order is not retried, sends false to listeners and
            // returns IAP_TOKEN_ERROR.
            81 -> {
                //移除Order信息和通知状态
                CacheManager.remove(PREF_KEY_UN_NOTIFY_SERVER_ORDER_INFO_STR)
                CacheManager.remove("sp_iap_notify_status")
                notifyBoolListeners(false)
                PurchaseReporter.reportGooglePlayError(
                    context, productType, request.product_id, request.iap_token,
                    request.order_id, result.code, result.message, purchaseType
                )
                listener?.onRequestResult(
                    PurchaseVerifyError.IAP_TOKEN_ERROR.value,
                    "",
                    request,
                    productDetail,
                    purchaseType
                )
            }

            else -> {
                // Any other code leaves the cached order in place, so a later retryPendingOrder
                // sends it again.
                PurchaseReporter.reportGooglePlayError(
                    context, productType, request.product_id, request.iap_token,
                    request.order_id, result.code, result.message, purchaseType
                )
                notifyBoolListeners(false)
                listener?.onRequestResult(
                    PurchaseVerifyError.ERROR.value, "", request, productDetail, purchaseType
                )
            }
        }
        // Int listeners receive the raw server code in every branch, after the boolean listeners
        // have been told.
        notifyIntListeners(result.code)

        // Cleared last, so a new verification can start only after all callbacks have run.
        isVerifying = false
    }

    fun readPendingRequest(): VerifySubRequest? {
        val jsonStr =
            CacheManager.getString(PREF_KEY_UN_NOTIFY_SERVER_ORDER_INFO_STR, "")
        // Returns null when nothing is stored under the key.
        return if (!jsonStr.isNullOrEmpty()) {
            Gson().fromJson(jsonStr, VerifySubRequest::class.java)
        } else {
            null
        }
    }

    private fun readProductDetails(): ProductDetails? {
        val jsonStr =
            CacheManager.getString(PREF_KEY_UN_NOTIFY_PRODUCT_DETAILS_STR, "")
        return if (!jsonStr.isNullOrEmpty()) {
            // A stored string that does not parse yields null, so retryPendingOrder skips the
            // replay.
            kotlin.runCatching {
                Gson().fromJson(jsonStr, ProductDetails::class.java)
            }.getOrNull()
        } else {
            null
        }
    }

    /**
     * 向服务器校验订阅状态
     */
    fun verifyOrderWithServer(
        context: Context,
        request: VerifySubRequest,
        productDetail: ProductDetails,
        purchaseType: String,
        listener: PurchaseCallback? = null
    ) {
        // A call made while another is in flight returns at once. Nothing is cached or reported
        // for it, and its listener is never called.
        if (isVerifying) {
            return
        }

        // Maps type 0 to "subs" and 1 to "inapp"; any other value leaves an empty product type in
        // the reports.
        var productType = ""
        if (request.type == 0) {
            productType = "subs"
        } else if (request.type == 1) {
            productType = "inapp"
        }

        PurchaseReporter.reportPurchaseCancelled(
            context, productType, request.product_id, request.iap_token,
            request.order_id, purchaseType
        )

        // The request keeps its existing entrance, for example one restored from the cache, unless
        // the page has a non-empty one to set.
        if (PurchasePageReporter.pageEntrance.isNotEmpty()) {
            request.entrance = PurchasePageReporter.pageEntrance
        }

        // Both values are stored before the network check, so a request made offline is kept for
        // retryPendingOrder.
        CacheManager.put(
            PREF_KEY_UN_NOTIFY_SERVER_ORDER_INFO_STR,
            Gson().toJson(request)
        )
        CacheManager.put(
            PREF_KEY_UN_NOTIFY_PRODUCT_DETAILS_STR,
            Gson().toJson(productDetail)
        )
        // When offline, the call returns NO_NETWORK without setting isVerifying, and the cached
        // order is left in place.
        if (!NetworkUtils.isConnected()) {
            listener?.onRequestResult(
                PurchaseVerifyError.NO_NETWORK.value,
                "productDetails.oneTimePurchaseOfferDetails is null", request, productDetail,
                purchaseType
            )
            return
        }
        val requestUrl = PaymentUrls.withHostUrl("/pay/gp")

        // Set only after the network check, so an offline call never blocks later attempts.
        isVerifying = true

        // Posts the request to the "/pay/gp" endpoint; the callback hands the typed RequestTask to
        // handleVerifyResponse with the product type worked out above.
        RequestDispatcher.getInstance().postEncryptedWithHeaders(
            requestUrl,
            request,
            FarsiMetricsPresentation_2::class.java
        ) { result ->
            handleVerifyResponse(
                context, productType, request, purchaseType, productDetail, listener, result
            )
        }
    }


    /**
     * Calls each int observer in the order it was registered, on the caller's thread.
     */
    private fun notifyIntListeners(value: Int) {
        if (intListeners == null) {
            return
        }
        for (listener in intListeners!!) {
            listener.onChanged(value)
        }
    }

    /**
     * Calls each boolean observer in the order it was registered, on the caller's thread. This
     * method is public, so code outside this object can also push a value.
     */
    fun notifyBoolListeners(value: Boolean) {
        if (boolListeners == null) {
            return
        }
        for (listener in boolListeners!!) {
            listener.onChanged(value)
        }
    }
}
