/*
 * Wraps one Play Billing client for one-time ("inapp") and subscription ("subs") purchases. It
 * connects, looks up owned orders and product details, opens the purchase sheet, then consumes
 * one-time purchases or acknowledges subscriptions, and passes results to a PurchaseCallback, the
 * reporters and IapVipStatusHelper. init must run first: it sets the shared context, builds the
 * client with a listener that sends purchase results to onPurchasesUpdated, and replays owned
 * orders once connected. pay runs through startPay, launchPayWithPurchases and purchaseProduct,
 * which stores productId and productType that onPurchasesUpdated and the reports read later, so a
 * second pay before the first result overwrites them.
 */
package com.bribeza.iap

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bribeza.cache.storage.CacheManager
import com.bribeza.iap.report.EventReporter
import com.bribeza.iap.report.PurchaseReporter
import com.bribeza.iap.server.request.VerifySubRequest
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A singleton, so every field below is shared by every caller in the process.
 */
@Suppress("unused")
object IapManager {

    private val TAG = IapManager::class.java.simpleName
    /**
     * Main dispatcher with a plain Job. Several billing callbacks relaunch their follow-up work
     * here, so delivery, consume and acknowledge handling run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * The current callback, which receives most notifications. addPayListener sets it to the
     * newest entry, and removePayListener resets it to the last remaining entry or null. Other
     * entries in listeners are not notified.
     */
    private var listener: PurchaseCallback? = null
    /**
     * Stays null until init builds it. Every use goes through ?., so billing calls made before
     * init do nothing and call no listener.
     */
    private var billingClient: BillingClient? = null
    /**
     * Written only by BillingConnectionListener when a connection setup finishes, from the
     * loggingOnly flag passed to whenReady.
     */
    private var loggingEnabled = false

    /**
     * Set to the details of each product handed to launchBillingFlow, even when the flow is then
     * not launched.
     */
    private var pendingProductDetails: ProductDetails? = null
    /**
     * Set by init. Reading it earlier throws UninitializedPropertyAccessException, and most paths
     * read it for reporting.
     */
    lateinit var context: Application
    /**
     * Product of the purchase in progress, set in purchaseProduct. It stays empty until the first
     * pay and is used by reports and failure callbacks, even for purchases of other products.
     */
    private var productId = ""
    /**
     * Chooses in onPurchasesUpdated whether a new purchase is consumed ("inapp") or acknowledged
     * (any other value). Before the first pay it is "inapp", so an update arriving then goes down
     * the one-time path.
     */
    private var productType = "inapp"
    /**
     * Acts as a stack of registered callbacks. Duplicates are allowed because it is a plain
     * ArrayList.
     */
    private val listeners = ArrayList<PurchaseCallback>()

    /**
     * 购买结果监听器，在构建 BillingClient 时注册
     */
    private val defaultListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    /**
     * 订单查询结果：成功时交给调用者的回调，失败时通知支付监听器
     */
    private fun onQueryPurchases(listener: PurchasesResponseListener, billingResult: BillingResult, purchaseList: List<Purchase>) {
        // Response code 0 is OK. Only then is the caller's listener called. On any other code the
        // caller gets nothing, and the current PurchaseCallback gets onSubsFailure with code 6
        // even when the query was for "inapp".
        if (billingResult.responseCode == 0) {
            listener.onQueryPurchasesResponse(billingResult, purchaseList)
        } else {
            this.listener?.onSubsFailure(6, billingResult.debugMessage)
        }
    }

    /**
     * Matches only the first product id of each purchase and returns the first match. For example,
     * a purchase with products [a, b] matches "a" but not "b". It returns null when the list is
     * null or nothing matches.
     */
    private fun findPurchase(purchases: List<Purchase>?, productId: String): Purchase? {
        purchases?.forEach { purchase ->
            if (purchase.products[0] == productId) {
                return purchase
            }
        }
        return null
    }

    /**
     *  查询当前类型的已有订单，结果返回在 [launchPayWithPurchases]
     */
    private fun startPay(activity: Activity, productType: String, productId: String) {
        // Does not check isReady itself; pay calls it only after the client is ready or a
        // connection attempt has finished.
        PurchaseReporter.reportRestoreStarted(context, productType)
        // 构建并赋值查询参数
        val billingParams = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()
        // The owned purchases of this type decide in launchPayWithPurchases whether to buy anew or
        // reprocess an existing order.
        billingClient?.queryPurchasesAsync(billingParams) { billingResult, purchaseList ->
            launchPayWithPurchases(productId, activity, productType, billingResult, purchaseList)
        }
    }

    /**
     * With exactly one subscription, the page opened is specific to that subscription's first
     * product id and this app's package name. With zero or several, the general subscriptions page
     * opens.
     */
    private fun openSubscriptionPage(intent: Intent, context: Context, billingResult: BillingResult?,
                                     purchaseList: List<Purchase>) {
        if (purchaseList.size == 1) {
            intent.data = Uri.parse(String.format("https://play.google.com/store/account/subscriptions?product=%s&package=%s",
                                 purchaseList[0].products[0], context.packageName))
        } else {
            intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
        }
        context.startActivity(intent)
    }

    /**
     * 确认购买
     */
    @Suppress("SameParameterValue")
    private fun acknowledge(purchase: Purchase, listener: AcknowledgePurchaseResponseListener) {
        // Only the purchase token is needed; the result goes to the given listener, which is
        // acknowledgeSubs in this object.
        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient?.acknowledgePurchase(acknowledgeParams, listener)
    }

    /**
     * Runs when the details query for the chosen product returns. Both the success and failure
     * codes are reported before the lookup.
     */
    private fun onProductDetailsForPay(productType: String, productId: String, activity: Activity,
                                      billingResult: BillingResult, productDetailsList: List<ProductDetails>) {

        if (billingResult.responseCode == 0) {
            PurchaseReporter.reportProductId(
                context, productType, productId)
        } else {
            PurchaseReporter.reportWithCode(
                context, productType, productId,
                billingResult.responseCode, billingResult.debugMessage
            )
        }

        // findProductDetails already notifies a failure when it returns null, so in that case the
        // listener also gets onInfo.
        val productDetails: ProductDetails? = findProductDetails(billingResult, productDetailsList, productId, productType)
        // 找到商品详情时启动支付界面，否则将错误返回给接口调用者
        if (productDetails != null) {
            PurchaseReporter.reportPurchaseToken(context, productType, productId)
            launchBillingFlow(activity, productType, productDetails)
        } else {
            listener?.onInfo(productType, productId)
        }
    }

    /**
     * 启动 Google Play 支付界面
     */
    private fun launchBillingFlow(activity: Activity, productType: String, productDetails: ProductDetails) {

        // Stored before any check below, so it changes even when the flow is not launched.
        this.pendingProductDetails = productDetails
        var productDetailsParams: BillingFlowParams.ProductDetailsParams? = null
        if (productType == "subs") {
            // If billingClient is null, responseCode is null, the test below is true, and the
            // purchase fails as unsupported.
            val responseCode = billingClient?.isFeatureSupported("subscriptions")
            if (responseCode?.responseCode != 0) {
                PurchaseReporter.reportCode(
                    context, productType, productDetails.productId, 0,
                    "sdk not support subscribe")
                listener?.onSubsFailure(6, responseCode?.debugMessage, productDetails.productId)
                return
            }
            // 订阅使用第一个 Offer 的 token
            val offerToken = productDetails.subscriptionOfferDetails?.first()?.offerToken
            if (offerToken != null) {
                productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            }
        }

        // 请根据不同的项目类型申请不同的ProductDetailsParam
        if (productType == "inapp") {
            // One-time products need no offer token.
            productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        }

        // Also reached for any productType other than "subs" or "inapp", since neither branch
        // above builds params then.
        if (productDetailsParams == null) {
            PurchaseReporter.reportCode(
                context, productType, productDetails.productId, 0,
                "productDetailsParams is null")
            return
        }

        // 构建BillingFlowParams类
        val billingParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams)).build()

        // 启动支付界面
        if (activity.isFinishing || activity.isDestroyed) {
            // Launching on a finishing or destroyed activity is skipped and only reported; no
            // listener callback is made.
            PurchaseReporter.reportCode(
                context, productType, productDetails.productId, 0,
                "activity is finishing or destroyed")
            return
        }

        // The returned result only tells whether the sheet opened. The purchase outcome arrives
        // later through defaultListener in onPurchasesUpdated.
        val billingResult = billingClient?.launchBillingFlow(activity, billingParams)
        if (billingResult == null) {
            PurchaseReporter.reportCode(
                context, productType, productDetails.productId, 0,
                "billingResult is null")
            return
        }

        // 根据返回的结果判断是否成功发起支付
        if (billingResult.responseCode == 0) {
            // Code 0 here means the sheet was shown, not that anything was bought.
            PurchaseReporter.reportOrder(
                context, productDetails.productType, productDetails.productId)
        } else {
            PurchaseReporter.reportCode(
                context, productDetails.productType, productDetails.productId,
                billingResult.responseCode, billingResult.debugMessage
            )
        }
    }

    /**
     * 查询之前的订单并处理
     */
    private fun queryPurchasesFor(productType: String) {
        // Restores owned orders of one type: each purchase found goes to handlePurchasesFor and is
        // treated as an "old" order.
        PurchaseReporter.reportRestoreStarted(context, productType)
        // AtopUploadBlustery calls back only on a successful query, and not at all when the client
        // is not ready.
        AtopUploadBlustery(productType) { billingResult, purchaseList ->
            handlePurchasesFor(productType, billingResult, purchaseList)
        }
    }

    /**
     * 建立与 Google Play 的连接，连接结束时回调 [callback]
     */
    private fun whenReady(loggingOnly: Boolean, callback: (billingResult: BillingResult) -> Unit) {
        // Each call starts a new connection with a fresh listener. The callback runs on any setup
        // result; its callers in pay and init do not check the code.
        billingClient?.startConnection(BillingConnectionListener(loggingOnly, callback))
    }

    private fun reportError(productId: String, billingResponseCode: Int, debugMassage: String, failedId: String, massage: String) {
        // Failure goes to the current listener with the module's productType and the given product
        // id and response code.
        PurchaseDispatcher.notifyFailure(
             listener, productType, productId, billingResponseCode, debugMassage)
    }

    /**
     * Shows a refresh state for subscriptions and a reset state otherwise, then records the
     * product as the module state that onPurchasesUpdated reads.
     */
    private fun purchaseProduct(activity: Activity, productType: String, productId: String, existPurchase: Purchase?) {
        if (productType == "subs") {
            PurchaseDispatcher.notifyRefresh(listener)
        } else {
            PurchaseDispatcher.notifyReset(listener)
        }
        this.productId = productId
        this.productType = productType
        // An owned, matching purchase is reprocessed as an "old" order instead of starting a new
        // purchase.
        if (existPurchase != null) {
            if (productType == "inapp") {
                handleInAppPurchase(existPurchase, FarsiMetricsPresentation_2.BinMattingStylistic)
            } else {
                handleSubPurchase(existPurchase, FarsiMetricsPresentation_2.BinMattingStylistic)
            }
        } else {
            PurchaseReporter.reportProductType(context, productType)
            // 查询要出售的商品详情
            PurchaseReporter.reportProductOnly(context, productType, productId)
            // If productId is blank, GreatNestedThousand returns without calling back, so the flow
            // ends silently after the two reports.
            GreatNestedThousand(productId, productType) { billingResult, productDetailsList ->
                onProductDetailsForPay(productType, productId, activity, billingResult, productDetailsList)
            }
        }
    }

    /**
     * A null billingResult, a non-zero code or an empty list gives a single false answer.
     */
    private fun inferPurchasedOneTime(onCompleteUpdate: (Boolean) -> Unit, billingResult: BillingResult?, purchases: List<Purchase>) {
        // For a successful query, onCompleteUpdate runs once per purchase. Ids outside the
        // lifetimeProductIds() set answer false at once, and the others answer later after their
        // detail query. A caller can therefore get several answers in any order.
        if (billingResult?.responseCode != 0 || purchases.isEmpty()) {
            onCompleteUpdate.invoke(false)
        } else {
            purchases.forEach { purchase ->
                if (PurchaseConfigManager.lifetimeProductIds().contains(purchase.products[0])) {
                    GreatNestedThousand(purchase.products[0], "inapp") { billingResult, details ->
                        verifyOneTimeOnDetails(purchase, onCompleteUpdate, billingResult, details)
                    }
                } else {
                    onCompleteUpdate.invoke(false)
                }
            }
        }
    }

    /**
     * findProductDetails notifies the listener on failure. The purchase is then left unconsumed,
     * and nothing is reported here.
     */
    private fun consumeInAppPurchase(purchase: Purchase, purchaseType: String, billingResult: BillingResult,
                                    productDetailsList: List<ProductDetails>) {
        val productId = purchase.products.first()
        val productDetails = findProductDetails(billingResult, productDetailsList, productId, "inapp")
        if (productDetails == null) {
            return
        }

        // Hops to the main thread before starting the consume.
        scope.launch(Dispatchers.Main) {
            acknowledgeOneTime(purchase, productDetails, purchaseType)
        }
    }

    /**
     * Consumes the one-time purchase by its token. In Play Billing, consuming also counts as
     * acknowledgement and lets the product be bought again. Reports carry the module's productType
     * and productId, not the purchase's own.
     */
    private fun acknowledgeOneTime(purchase: Purchase, productDetails: ProductDetails, purchaseType: String) {
        PurchaseReporter.reportPurchaseFlow(
              context, productType, productId, purchase.purchaseToken, purchase.orderId, purchaseType)
        val ackPurchase = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // The consume result and token go to consumeOneTime, which delivers the purchase or
        // reports the failure.
        billingClient?.consumeAsync(ackPurchase) { consumeBillingResult, purchaseToken ->
            consumeOneTime(productDetails, purchase, purchaseType, consumeBillingResult, purchaseToken)
        }
    }

    /**
     * 拉取订阅和一次性购买的历史订单并处理
     */
    private fun queryAllPurchases(context: Context) {
        // SUBS 订阅
        queryPurchasesFor("subs")
        // INAPP 一次性购买
        queryPurchasesFor("inapp")
        // Runs as soon as both queries are started, not after they finish, because both queries
        // are asynchronous.
        IapVipStatusHelper.retryPendingOrder(context)
    }

    /**
     * The acknowledged check comes first, so it applies whatever the purchase state is.
     */
    private fun handleSubPurchase(purchase: Purchase, purchaseType: String) {
        if (purchase.isAcknowledged) {
            val requestStr = CacheManager.getString("sp_iap_notify_status", "")
            if (requestStr.isNotEmpty()) {
                // Any non-empty stored value qualifies; it is not compared with this purchase's
                // JSON.
                GreatNestedThousand(purchase.products[0], "subs"){ billingResult, skuDetailsList ->
                    consumeSubsDetails(purchase, purchaseType, billingResult, skuDetailsList)
                }
            } else {
                // With nothing stored, the already-acknowledged purchase is rejected with the
                // trailing true flag and reported as an error.
                listener?.onSubsFailure(6,
                    "purchase has been acknowledged", purchase.products.first(), true)
                PurchaseReporter.reportPurchaseError(context, productType, productId,
                    purchase.purchaseToken, purchase.orderId, 0,
                    "purchase has been acknowledged")
            }
        } else if (purchase.purchaseState == 1) {
            // 支付状态是PURCHASED
            PurchaseReporter.reportPurchaseReady(context, productType, productId,
                purchase.purchaseToken, purchase.orderId, purchaseType)
            // A purchased, unacknowledged subscription must be acknowledged before it is
            // delivered; see acknowledgeSubs.
            acknowledgePurchase(purchase, purchaseType)
        } else if (purchase.purchaseState == 2) {
            // 支付状态为PENDING
            PurchaseReporter.reportPurchaseEmpty(context, productType, productId,
                purchase.purchaseToken, purchase.orderId, purchaseType)
            listener?.onOneTimePurchaseFailure(6,
                "purchase state is pending", purchase.products.first())
        }  else {
            // Any other state fails for this product and is reported with the numeric state.
            listener?.onSubsFailure(6,
                "purchase state is not Purchase.PurchaseState.PURCHASED", purchase.products.first())
            PurchaseReporter.reportPurchaseError(context, productType, productId,
                purchase.purchaseToken, purchase.orderId, 0,
                "purchase state is ${purchase.purchaseState}")
        }
    }

    /**
     * 在商品详情列表中找到当前 productId 对应的商品详情
     */
    private fun findProductDetails(billingResult: BillingResult,
                                   productDetailsList: List<ProductDetails>?, productId: String, productType: String): ProductDetails? {

        // Checks run in this order: empty or null list, non-zero code, then matching id. Each
        // failure notifies the listener with code 6 and the billing debug message and returns
        // null, so callers need not notify again. For example, list [x, y] and id "y" returns y.
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        if (productDetailsList == null || productDetailsList.isEmpty()) {
            PurchaseDispatcher.notifyFailure(
                listener, productType, productId,
                6, debugMessage)
            return null
        }
        if (responseCode != 0) {
            PurchaseDispatcher.notifyFailure(
                listener, productType, productId,
                6,
                debugMessage)
            return null
        }
        val productDetails = productDetailsList.firstOrNull {
            it.productId == productId
        }
        if (productDetails == null) {
            PurchaseDispatcher.notifyFailure(
                listener, productType, productId,
                6,
                debugMessage)
            return null
        }
        return productDetails
    }

    /**
     * The acknowledge result goes to acknowledgeSubs, which stores the order and delivers it, or
     * starts the acknowledge again.
     */
    private fun acknowledgePurchase(purchase: Purchase, purchaseType: String) {
        PurchaseReporter.reportPurchaseStart(
             context, productType, productId, purchase.purchaseToken, purchase.orderId, purchaseType)
        acknowledge(purchase) { billingResult ->
            acknowledgeSubs(purchase, purchaseType, billingResult)
        }
    }

    /**
     * 处理订阅确认结果：成功时保存订单并发放权益，失败时重新确认
     */
    private fun acknowledgeSubs(purchase: Purchase, purchaseType: String, billingResult: BillingResult) {
        // Work after the acknowledge runs on the main thread.
        scope.launch(Dispatchers.Main) {
            if (billingResult.responseCode == 0) {
                // This stored value is what handleSubPurchase reads back under the same key. While
                // it is non-empty, a subscription whose isAcknowledged is true is sent
                // through delivery again instead of being reported as already acknowledged.
                CacheManager.put("sp_iap_notify_status",
                    purchase.originalJson)
                // After storing, the subscription's details are fetched so consumeSubsDetails can
                // deliver it.
                GreatNestedThousand(purchase.products.first(), "subs") { queryResult, details ->
                    consumeSubsDetails(purchase, purchaseType, queryResult, details)
                }
            } else {
                // A failed acknowledge starts another one right away, then reports the failed
                // code.
                acknowledgePurchase(purchase, purchaseType)
                PurchaseReporter.reportPurchaseStartWithError(context, productType, productId,
                    purchase.purchaseToken, purchase.orderId,
                    billingResult.responseCode, billingResult.debugMessage, purchaseType)
            }
        }
    }

    /**
     * 根据一次性购买的商品详情向服务端校验订单
     */
    private fun verifyOneTimeOnDetails(purchase: Purchase, onCompleteUpdate: (Boolean) -> Unit, billingResult: BillingResult?,
                                      productDetailsList: List<ProductDetails>) {
        // The query asked for a single id, so the first entry is taken as that product.
        if (productDetailsList.isNotEmpty()) {
            val productDetails = productDetailsList.first()
            if (purchase.purchaseState == 1) {
                if (productDetails.oneTimePurchaseOfferDetails != null) {
                    // The price is the one-time offer's formatted price, and the order id becomes
                    // empty when null. The final argument is 1 here and 0 in verifySubDetails.
                    val verifyReq = VerifySubRequest(purchase.products[0], purchase.purchaseToken,
                        productDetails.oneTimePurchaseOfferDetails!!.formattedPrice, purchase.orderId.orEmpty(), 1)
                    // True is answered right after this call returns, without waiting for any
                    // server result.
                    IapVipStatusHelper.verifyOrderWithServer(context,
                        verifyReq, productDetails, "inapp")
                    // 返回用户权益升级状态
                    onCompleteUpdate(true)
                }
            } else {
                // Any state other than 1 (purchased) answers false.
                onCompleteUpdate(false)
            }
        } else {
            onCompleteUpdate(false)
        }
    }

    /**
     * 根据订阅的商品详情向服务端校验订单
     */
    private fun verifySubDetails(purchase: Purchase, onCompleteUpdate: (isSubscribe: Boolean) -> Unit,
                                 billingResult: BillingResult?, productDetailsList: List<ProductDetails>) {
        // Gets the answer for checkSubsPurchase. A false comes from an empty details list, a
        // purchased but unacknowledged order, or no offer details.
        if (productDetailsList.isNotEmpty()) {
            val productDetails = productDetailsList[0]
            // A purchase in state 1 whose isAcknowledged is false is answered false
            // without verification.
            if (purchase.purchaseState == 1 && !purchase.isAcknowledged) {
                // 已支付但尚未确认
                onCompleteUpdate(false)
            } else if (productDetails.subscriptionOfferDetails != null) {
                // The price comes from the first offer's first entry, for example
                // subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].
                val formattedPrice = productDetails.subscriptionOfferDetails!![0]
                    .pricingPhases.pricingPhaseList[0].formattedPrice
                // The order id becomes empty when null, and the final argument is 0 for
                // subscriptions.
                val verifyReq = VerifySubRequest(purchase.products[0], purchase.purchaseToken,
                    formattedPrice, purchase.orderId.orEmpty(), 0)
                IapVipStatusHelper.verifyOrderWithServer(context,
                    verifyReq, productDetails, "subs")
                // True follows right after verification is started, as in verifyOneTimeOnDetails.
                onCompleteUpdate(true)
            } else {
                onCompleteUpdate(false)
            }
        } else {
            onCompleteUpdate(false)
        }
    }

    /**
     * Handles the owned-purchases query made by startPay, on the main thread.
     */
    private fun launchPayWithPurchases(productId: String, activity: Activity, productType: String, billingResult: BillingResult,
                                       purchaseList: List<Purchase>) {
        scope.launch(Dispatchers.Main) {
            // A purchase whose first product equals productId is passed on as existPurchase;
            // otherwise null is passed and a new purchase starts.
            if (billingResult.responseCode == 0) {
                val existPurchase = findPurchase(purchaseList, productId)
                purchaseProduct(activity, productType, productId, existPurchase)
            } else {
                // A failed owned-purchases query fails the payment with an empty product id.
                PurchaseDispatcher.notifyFailure(
                    listener, productType, "", billingResult.responseCode,
                    billingResult.debugMessage)
                PurchaseReporter.reportLegacyResult(context,
                    billingResult.responseCode,
                    billingResult.debugMessage, productType)
            }
        }
    }

    /**
     * Every owned purchase of this type is handled as an "old" order.
     */
    private fun handlePurchasesFor(productType: String, billingResult: BillingResult, purchaseList: List<Purchase>) {
        if (billingResult.responseCode != 0) {
            PurchaseReporter.reportLegacyResult(
                context, billingResult.responseCode,
                billingResult.debugMessage, productType)
        } else if (purchaseList.size > 0) {
            purchaseList.forEach { purchase ->
                if (productType == "inapp") {
                    handleInAppPurchase(purchase, FarsiMetricsPresentation_2.BinMattingStylistic)
                } else {
                    handleSubPurchase(purchase, FarsiMetricsPresentation_2.BinMattingStylistic)
                }
            }
        } else {
            // With no owned purchases, only the product type is reported.
            PurchaseReporter.reportProductType(context, productType)
        }
    }

    /**
     * 查询订单
     * @param productType
     * @param listener 查询回调
     */
    fun AtopUploadBlustery(productType: String, listener: PurchasesResponseListener) {
        // BillingClient 未就绪时不查询
        if (billingClient?.isReady() == false) {
            // A client that exists but is not ready ends the query with no callback. When
            // billingClient is null, the test above is false, so control goes on and the ?. call
            // below does nothing.
            return
        }
        // 构建并赋值查询参数
        val queryParams = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()
        // Only a successful result reaches listener; see onQueryPurchases.
        billingClient?.queryPurchasesAsync(queryParams) { billingResult, purchaseList ->
           onQueryPurchases(listener,billingResult,purchaseList)
        }
    }

    /**
     * 添加支付监听器，最后添加的监听器为当前监听器
     */
    fun addPayListener(listener: PurchaseCallback) {
        // The newest callback becomes current.
        listeners.add(listener)
        this.listener = listener
    }

    /**
     * 批量查询商品详情
     */
    fun DepthHockeyTerabits(type: String, idList: List<String>, listener: ProductDetailsResponseListener) {
        // Builds one Product entry per id, all of the given type, and sends them in a single
        // details query.
        val querySkuDetailsParams: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        for (product in idList) {
            val newProduct = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product)
                .setProductType(type)
                .build()
            querySkuDetailsParams.add(newProduct)
        }
        val skuDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(querySkuDetailsParams).build()
        billingClient?.queryProductDetailsAsync(skuDetailsParams, listener)
    }

    /**
     * 根据 productId 和 productType 查询单个商品详情
     **/
    fun GreatNestedThousand(productId: String, productType: String, listener: ProductDetailsResponseListener) {
        // A blank id ends the query without calling listener, so callers waiting on it get no
        // answer.
        if (productId.isBlank()) {
            return
        }

        val querySkuDetailsParams: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        val newProduct = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(productType)
            .build()
        querySkuDetailsParams.add(newProduct)
        val skuDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(querySkuDetailsParams).build()
        billingClient?.queryProductDetailsAsync(skuDetailsParams, listener)
    }

    /**
     * 发起支付的入口
     */
    fun pay(activity: Activity, productType: String, productId: String) {
        // Without a client, pay only initializes and sends onInfo. No payment starts, so the
        // caller must call pay again.
        if (billingClient == null) {
            init(activity.application, false)
            listener?.onInfo(productType, productId)
            return
        }
        // When not ready, it connects and then starts the payment whatever the setup result was.
        if (billingClient?.isReady() == true) {
            startPay(activity, productType, productId)
        } else {
            // 如果BillingClient 尚未准备好，请启动连接并启动支付
            whenReady(true) {
                startPay(activity, productType, productId)
            }
        }
    }

    /** 查询已经付费的订阅或一次性购买 */
    fun KeysCurvesAuthorization(onCompleteUpdate: (isSubscribe: Boolean) -> Unit, productType: String) {
        // "subs" checks subscriptions; any other value checks one-time purchases.
        if (productType == "subs") {
            TroyQuartsAnnotated(onCompleteUpdate)
        } else {
            RightAdapterRedirected(onCompleteUpdate)
        }
    }

    fun RightAdapterRedirected(onCompleteUpdate: (isInApp: Boolean) -> Unit) {
        // Answers through inferPurchasedOneTime; a query that is not answered produces no
        // callback.
        AtopUploadBlustery("inapp") { billingResult, purchases ->
            inferPurchasedOneTime(onCompleteUpdate, billingResult, purchases)
        }
    }

    fun prepare(context: Context) {
        // The view intent is built first and filled with a subscriptions page link once the owned
        // subscriptions are known.
        val intent = Intent(Intent.ACTION_VIEW)
        AtopUploadBlustery("subs") { billingResult, purchaseList ->
            openSubscriptionPage(intent, context, billingResult, purchaseList)
        }
    }

    /**
     * 查询购买历史
     */
    fun TokenChargeResource(productType: String, listener: PurchaseHistoryResponseListener) {
        // Same rule as AtopUploadBlustery: no callback when the client exists but is not ready.
        if (billingClient?.isReady() == false) {
            return
        }
        val historyParams = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(productType)
            .build()
        billingClient?.queryPurchaseHistoryAsync(historyParams, listener)
    }

    /**
     * 初始化 BillingClient，由于是异步方法，需要判断回调的支付结果
     */
    fun init(context: Application, enableLogging: Boolean) {
        // Context is replaced on every call.
        this.context = context
        // The client is built once. Later calls reuse it but still replace context.
        if (billingClient == null) {
            // BillingClient 实例需要 Context 和 PurchasesUpdatedListener 同时初始化以启动事件监听
            val newBuilder = BillingClient.newBuilder(context).
                        setListener(defaultListener).
                        enablePendingPurchases().
                        build()
            billingClient = newBuilder
        }
        // 已连接时直接拉取历史订单，否则连接完成后再拉取
        if (billingClient?.isReady() == true) {
            // When already connected, owned orders are replayed at once.
            queryAllPurchases(context)
            // Returning here skips the fetchConfig call at the end, which runs only when
            // a connection had to be started.
            return
        }
        // Owned orders are replayed after the connection attempt, whatever its result.
        whenReady(enableLogging) {
            queryAllPurchases(context)
        }
        // Config is fetched right after the connection is started, without waiting for it.
        // lifetimeProductIds in inferPurchasedOneTime reads from it.
        PurchaseConfigManager.fetchConfig(context)
    }

    /** BillingClient 是否已连接 */
    @Suppress("unused")
    fun NinePurgedPreparation(): Boolean {
        // False when no client has been built.
        return billingClient?.isReady() ?: false
    }

    fun removePayListener(listener: PurchaseCallback) {
        // Removes the first equal entry only. For example, after adding A then B, removing B makes
        // A current, while removing A leaves B current.
        listeners.remove(listener)
        this.listener = if (listeners.isNotEmpty()) {
            listeners.last()
        } else {
            null
        }
    }

    /**
     * 查询已经付费的订阅
     */
    fun TroyQuartsAnnotated(onCompleteUpdate: (isSubscribe: Boolean) -> Unit) {
        // Answers through checkSubsPurchase only when the query succeeds.
        AtopUploadBlustery("subs") { billingResult, purchases ->
            checkSubsPurchase(onCompleteUpdate, billingResult, purchases)
        }
    }

    private fun checkSubsPurchase(onCompleteUpdate: (isSubscribe: Boolean) -> Unit,
                                 billingResult: BillingResult?, purchases: List<Purchase>) {
        // Only the first subscription found is checked.
        if (purchases.isNotEmpty()) {
            val purchase = purchases[0]
            GreatNestedThousand(purchase.products[0], "subs") { queryResult, details ->
                verifySubDetails(purchase, onCompleteUpdate, queryResult, details)
            }
        } else {
            onCompleteUpdate.invoke(false)
        }
    }

    /**
     * 购买流程结束后的回调，根据返回码处理订单或报告错误
     */
    private fun onPurchasesUpdated(purchasesBillingResult: BillingResult, purchases: List<Purchase>?) {
        // A debug event is sent for every purchase before the result code is looked at.
        purchases?.forEach {
            val bundle = Bundle().apply {
                putString("pkg", it.packageName)
                putString("order_id", it.orderId)
                putString("token", it.purchaseToken)
            }
            EventReporter.report(context,
                "debug_purchase_info", bundle, "")
        }
        if (purchasesBillingResult.responseCode != 0) {
            // Any non-OK result is reported with the first purchase's token and order id, when
            // present.
            PurchaseReporter.reportPurchaseError(context, productType,
                productId, purchases?.firstOrNull()?.purchaseToken, purchases?.firstOrNull()?.orderId,
                purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage)
        }
        when (purchasesBillingResult.responseCode) {
            // OK
            0 -> {
                // OK with a null list ends with no callback.
                if (null == purchases) {
                    return
                }
                // An empty list notifies both the subscription and the one-time failure callbacks,
                // since the type is not tied to a purchase.
                if (purchases.size == 0) {
                    listener?.onSubsFailure(6, "purchases size is zero", productId)
                    listener?.onOneTimePurchaseFailure(6, "purchases size is zero", productId)
                    PurchaseReporter.reportPurchaseError(context, productType, productId,
                        purchases.firstOrNull()?.purchaseToken, purchases.firstOrNull()?.orderId,
                        purchasesBillingResult.responseCode, "purchases size is 0")
                    return
                }
                for (purchase in purchases) {
                    // Purchases whose packageName differs from this app's package name
                    // are skipped without any callback.
                    if (purchase.packageName == context.packageName) {
                        // The path is chosen from the module's productType set in purchaseProduct,
                        // not from the purchase itself.
                        if (this.productType == "inapp") {
                            handleInAppPurchase(purchase, FarsiMetricsPresentation_2.WebPackageKilobits)
                        } else {
                            handleSubPurchase(purchase, FarsiMetricsPresentation_2.WebPackageKilobits)
                        }
                    }
                }
            }
            // USER_CANCELED
            1 -> PurchaseDispatcher.notifyFailure(
                listener, productType, productId,
                purchasesBillingResult.responseCode,
                purchasesBillingResult.debugMessage)
            // Each of these codes goes to the listener through reportError. Codes not listed in
            // this when get no callback.
            8 -> reportError(productId,purchasesBillingResult.responseCode,
                                     purchasesBillingResult.debugMessage,"ITEM_NOT_OWNED","Google Play error.please try again")
            6 -> reportError(productId,purchasesBillingResult.responseCode,
                                     purchasesBillingResult.debugMessage,"ERROR","Google Play error.please try again")
            5 -> reportError(productId,purchasesBillingResult.responseCode,
                                     purchasesBillingResult.debugMessage,"DEVELOPER_ERROR","Please upgrade APP and try again")
            4 -> reportError(productId,purchasesBillingResult.responseCode,
                                     purchasesBillingResult.debugMessage,"ITEM_UNAVAILABLE","Please upgrade Google Play and try again")
            3 -> reportError(productId,purchasesBillingResult.responseCode,
                                     purchasesBillingResult.debugMessage,"BILLING_UNAVAILABLE","Please upgrade Google Play and try again")
            2 -> reportError(productId,purchasesBillingResult.responseCode,
                                     purchasesBillingResult.debugMessage,"SERVICE_UNAVAILABLE","Network unavailable! Please check your network and try again")
            -1 -> reportError(productId,purchasesBillingResult.responseCode,
                                     purchasesBillingResult.debugMessage,"SERVICE_DISCONNECTED","Google Play error.please try again")
            -2 -> reportError(productId,purchasesBillingResult.responseCode,
                                     purchasesBillingResult.debugMessage,"FEATURE_NOT_SUPPORTED","Please upgrade Google Play and try again")
            -3 -> reportError(productId,purchasesBillingResult.responseCode,
                                     purchasesBillingResult.debugMessage,"SERVICE_TIMEOUT","Google Play error.please try again")
            // ITEM_ALREADY_OWNED
            7 -> {
                // Already-owned with no purchase data fails with code 7.
                if (purchases == null || purchases.size == 0) {
                    PurchaseDispatcher.notifyFailure(
                        listener, productType, productId,
                        purchasesBillingResult.responseCode,
                        purchasesBillingResult.debugMessage)
                    return
                }
                for (purchase in purchases) {
                    // Already-owned purchases of this app are reprocessed as "old" orders, so the
                    // owner still gets delivery.
                    if (purchase.packageName == context.packageName) {
                        if (productType == "inapp") {
                            handleInAppPurchase(purchase, FarsiMetricsPresentation_2.BinMattingStylistic)
                        } else {
                            handleSubPurchase(purchase, FarsiMetricsPresentation_2.BinMattingStylistic)
                        }
                    }
                }
            }
        }
    }

    /**
     * The first details entry is taken as the subscription's product.
     */
    private fun consumeSubsDetails(purchase: Purchase, purchaseType: String, billingResult: BillingResult?,
                                  productDetailsList: List<ProductDetails>) {
        if (productDetailsList.isNotEmpty()) {
            val productDetails = productDetailsList[0]
            // With a listener, delivery goes through the dispatcher. Without one, the order is
            // sent straight to IapVipStatusHelper, so delivery still happens when no screen is
            // registered.
            if (listener != null) {
                PurchaseDispatcher.notifyPurchaseUpdate(listener, billingResult, purchase, productDetails, purchaseType)
            } else {
                IapVipStatusHelper.notifyOrderToServerAndReport(purchase, productDetails, purchaseType, "subs")
            }
            PurchaseReporter.reportSubscription(context, productType, productId,
                purchase.purchaseToken, purchase.orderId, purchaseType)
        } else {
            // With no details, delivery fails for the module's productId.
            listener?.onSubsFailure(6, billingResult?.debugMessage, productId)
        }
    }

    private fun consumeOneTime(productDetails: ProductDetails, originalPurchase: Purchase, purchaseType: String,
                              consumeBillingResult: BillingResult, purchaseToken: String) {
        // The consume callback can arrive off the main thread, so the outcome is handled on the
        // main thread.
        scope.launch(Dispatchers.Main) {
            if (consumeBillingResult.responseCode == 0) {
                // With a listener, completion goes through the dispatcher; without one, straight
                // to IapVipStatusHelper.
                if (listener != null) {
                    PurchaseDispatcher.notifyPurchaseComplete(listener, productDetails, originalPurchase, purchaseType)
                } else {
                    IapVipStatusHelper.notifyOrderToServerAndReport(originalPurchase, productDetails, purchaseType, "inapp")
                }
                PurchaseReporter.reportPurchaseSuccess(context, productType, productId,
                    originalPurchase.purchaseToken, originalPurchase.orderId, purchaseType)
            } else {
                // A failed consume fails the purchase's first product and is reported with the
                // consume code.
                listener?.onOneTimePurchaseFailure(6, consumeBillingResult.debugMessage, originalPurchase.products.first())
                PurchaseReporter.reportPurchaseSuccessWithError(context, productType, productId, originalPurchase.purchaseToken,
                   originalPurchase.orderId, consumeBillingResult.responseCode, consumeBillingResult.debugMessage, purchaseType)
            }
        }
    }

    /**
     *  订单来源，用来区分处理的订单类型
     *  [BinMattingStylistic] 已有的历史订单
     *  [WebPackageKilobits] 新购订单
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class FarsiMetricsPresentation_2 {
        /**
         * These strings are passed as purchaseType to the handlers, the reporters and the
         * dispatcher.
         */
        companion object {
            const val BinMattingStylistic = "old"
            const val WebPackageKilobits = "new"
        }
    }

    /**
     * A purchased state is delivered by fetching details, then consuming in consumeInAppPurchase;
     * the pending and other states fail with code 6.
     */
    private fun handleInAppPurchase(purchase: Purchase, purchaseType: String) {
        if (purchase.purchaseState == 1) {
            PurchaseReporter.reportPurchaseReady(context, productType, productId,
                purchase.purchaseToken, purchase.orderId, purchaseType)
            GreatNestedThousand(purchase.products.first(), "inapp") { billingResult, productDetailsList ->
                consumeInAppPurchase(purchase, purchaseType, billingResult, productDetailsList)
            }
        } else if (purchase.purchaseState == 2) {
            // 分阶段支付的情况
            listener?.onOneTimePurchaseFailure(6, "purchase state is pending",
                purchase.products.first())
        } else {
            listener?.onOneTimePurchaseFailure(6, "purchase state is ${purchase.purchaseState}",
                purchase.products.first())
            // Any unexpected state is also reported with its number.
            PurchaseReporter.reportPurchaseError(context, productType, productId,
                purchase.purchaseToken, purchase.orderId, 0,
                "purchase state is ${purchase.purchaseState}")
        }
    }

    /**
     * Google Play 连接状态监听，连接结束时回调 [callback]
     */
    private class BillingConnectionListener(
        private val loggingOnly: Boolean,
        private val callback: (billingResult: BillingResult) -> Unit
    ) : BillingClientStateListener {

        /**
         * The logging flag is recorded before the caller's callback runs, whatever the setup
         * result is.
         */
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            loggingEnabled = loggingOnly
            callback(billingResult)
        }

        /**
         * Nothing reconnects here. After a drop, pay reconnects through
         * whenReady, while AtopUploadBlustery and TokenChargeResource just return without calling
         * their listener.
         */
        override fun onBillingServiceDisconnected() {
        }
    }
}
