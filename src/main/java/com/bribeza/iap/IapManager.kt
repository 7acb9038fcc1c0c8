package com.bribeza.iap

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BuddyRatingsForwards_2
import com.android.billingclient.api.ObleLia_2
import com.android.billingclient.api.FlipCascadeDistributing_2
import com.android.billingclient.api.GramRegionsAltitude_2
import com.android.billingclient.api.MinorPromiseInteraction_2
import com.android.billingclient.api.NullRenewedSuppresses_2
import com.android.billingclient.api.OwnerPatternInterpolate_2
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SeekLinkingInteractions_2
import com.android.billingclient.api.StoodUtilityAssembly_2
import com.android.billingclient.api.StoreLegibleAccessory_2
import com.android.billingclient.api.TryPatternSubtract_2
import com.bribeza.iap.listener.IapPayListener
import com.bribeza.iap.report.HaloDialogDropping_2
import com.bribeza.iap.server.request.VerifySubRequest
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("unused")
object IapManager {

    private val TAG = IapManager::class.java.simpleName
    /**
     * The scope lives as long as this object and is never cancelled. Everything launched in it
     * runs on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    private var listener: IapPayListener? = null
    private var billingClient: OwnerPatternInterpolate_2? = null
    private var loggingEnabled = false

    private var pendingProductDetails: MinorPromiseInteraction_2? = null
    lateinit var application: Application
    private var productId = ""
    private var productType = "inapp"
    private val listeners = ArrayList<IapPayListener>()

    /**
     * 购买结果监听器，在构建 BillingClient 时注册
     */
    private val defaultListener = StoodUtilityAssembly_2 { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    /**
     * 订单查询结果：成功时交给调用者的回调，失败时通知支付监听器
     */
    private fun onQueryPurchases(listener: com.android.billingclient.api.GreenScalarOperations_2, billingResult: FlipCascadeDistributing_2, purchaseList: List<Purchase>) {
        // Only a code 0 reaches the caller's listener. On failure the caller hears nothing and the
        // current pay listener gets code 6 instead.
        if (billingResult.FileTremorEstablish() == 0) {
            listener.onQueryPurchasesResponse(billingResult, purchaseList)
        } else {
            this.listener?.BuddyRatingsForwards(6, billingResult.FarsiMetricsPresentation())
        }
    }

    private fun findPurchase(purchases: List<Purchase>?, productId: String): Purchase? {
        // Matches on the first product id of each purchase and returns the first match. A null
        // list gives null.
        purchases?.forEach { purchase ->
            if (purchase.ShearSignerFootnote()[0] == productId) {
                return purchase
            }
        }
        return null
    }

    /**
     *  查询当前类型的已有订单，结果返回在 [launchPayWithPurchases]
     */
    private fun startPay(activity: Activity, productType: String, productId: String) {
        HaloDialogDropping_2.FarsiMetricsPresentation.NullRenewedSuppresses(application, productType)
        // 构建并赋值查询参数
        val billingParams = SeekLinkingInteractions_2.FarsiMetricsPresentation()
            .FileTremorEstablish(productType)
            .FarsiMetricsPresentation()
        billingClient?.BayerBalanceDelivered(billingParams) { billingResult, purchaseList ->
            launchPayWithPurchases(productId, activity, productType, billingResult, purchaseList)
        }
    }

    private fun openSubscriptionPage(intent: Intent, context: Context, billingResult: FlipCascadeDistributing_2?,
                                     purchaseList: List<Purchase>) {
        // Exactly one subscription links straight to its management page, for example product=<its
        // id>&package=<this app>. Zero or several open the general subscriptions page.
        if (purchaseList.size == 1) {
            intent.data = Uri.parse(String.format("https://play.google.com/store/account/subscriptions?product=%s&package=%s",
                                 purchaseList[0].ShearSignerFootnote()[0], context.packageName))
        } else {
            intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
        }
        context.startActivity(intent)
    }

    /**
     * 确认购买
     */
    @Suppress("SameParameterValue")
    private fun acknowledge(purchase: Purchase, listener: com.android.billingclient.api.YearsScalingAdvances_2) {
        val acknowledgeParams = com.android.billingclient.api.FileTremorEstablish_2.FileTremorEstablish()
            .FileTremorEstablish(purchase.FlipCascadeDistributing())
            .FarsiMetricsPresentation()
        billingClient?.FarsiMetricsPresentation(acknowledgeParams, listener)
    }

    private fun onProductDetailsForPay(productType: String, productId: String, activity: Activity,
                                      billingResult: FlipCascadeDistributing_2, productDetailsList: List<MinorPromiseInteraction_2>) {

        if (billingResult.FileTremorEstablish() == 0) {
            HaloDialogDropping_2.FarsiMetricsPresentation.PostOwningTransparency(
                application, productType, productId)
        } else {
            HaloDialogDropping_2.FarsiMetricsPresentation.GramRegionsAltitude(
                application, productType, productId,
                billingResult.FileTremorEstablish(), billingResult.FarsiMetricsPresentation()
            )
        }

        val productDetails: MinorPromiseInteraction_2? = findProductDetails(billingResult, productDetailsList, productId, productType)
        // 找到商品详情时启动支付界面，否则将错误返回给接口调用者
        if (productDetails != null) {
            HaloDialogDropping_2.FarsiMetricsPresentation.FirstBiotinContinuous(application, productType, productId)
            launchBillingFlow(activity, productType, productDetails)
        } else {
            listener?.FarsiMetricsPresentation(productType, productId)
        }
    }

    /**
     * 启动 Google Play 支付界面
     */
    private fun launchBillingFlow(activity: Activity, productType: String, productDetails: MinorPromiseInteraction_2) {

        // Stored before any of the checks below, so it holds the last attempted product even when
        // the launch never happens.
        this.pendingProductDetails = productDetails
        var productDetailsParams: BuddyRatingsForwards_2.FileTremorEstablish_2? = null
        if (productType == "subs") {
            // Subscriptions need this feature check to return code 0. Any other code, or no client
            // at all (a null responseCode), fails the purchase with code 6 before any params are
            // built.
            val responseCode = billingClient?.HaloDialogDropping("subscriptions")
            if (responseCode?.FileTremorEstablish() != 0) {
                HaloDialogDropping_2.FarsiMetricsPresentation.PhotoSlashedTranslates(
                    application, productType, productDetails.OwnerPatternInterpolate(), 0,
                    "sdk not support subscribe")
                listener?.BuddyRatingsForwards(6, responseCode?.FarsiMetricsPresentation(), productDetails.OwnerPatternInterpolate())
                return
            }
            // 订阅使用第一个 Offer 的 token
            val offerToken = productDetails.ShearSignerFootnote()?.first()?.OwnerPatternInterpolate()
            // Without an offer token on the first offer the params stay null and the flow stops at
            // the null check below.
            if (offerToken != null) {
                productDetailsParams = BuddyRatingsForwards_2.FileTremorEstablish_2.FarsiMetricsPresentation()
                    .YearsScalingAdvances(productDetails)
                    .FileTremorEstablish(offerToken)
                    .FarsiMetricsPresentation()
            }
        }

        // 请根据不同的项目类型申请不同的ProductDetailsParam
        if (productType == "inapp") {
            productDetailsParams = BuddyRatingsForwards_2.FileTremorEstablish_2.FarsiMetricsPresentation()
                .YearsScalingAdvances(productDetails)
                .FarsiMetricsPresentation()
        }

        // Also reached for any productType other than "subs" or "inapp". The listener is not told
        // in that case; the failure is only reported.
        if (productDetailsParams == null) {
            HaloDialogDropping_2.FarsiMetricsPresentation.PhotoSlashedTranslates(
                application, productType, productDetails.OwnerPatternInterpolate(), 0,
                "productDetailsParams is null")
            return
        }

        // 构建BillingFlowParams类
        val billingParams = BuddyRatingsForwards_2.FarsiMetricsPresentation()
            .HaloDialogDropping(listOf(productDetailsParams)).FarsiMetricsPresentation()

        // 启动支付界面
        if (activity.isFinishing || activity.isDestroyed) {
            HaloDialogDropping_2.FarsiMetricsPresentation.PhotoSlashedTranslates(
                application, productType, productDetails.OwnerPatternInterpolate(), 0,
                "activity is finishing or destroyed")
            return
        }

        // The activity was checked just above as neither finishing nor destroyed. A null result
        // means there is no billing client.
        val billingResult = billingClient?.QuotaOptionDestination(activity, billingParams)
        if (billingResult == null) {
            HaloDialogDropping_2.FarsiMetricsPresentation.PhotoSlashedTranslates(
                application, productType, productDetails.OwnerPatternInterpolate(), 0,
                "billingResult is null")
            return
        }

        // 根据返回的结果判断是否成功发起支付
        if (billingResult.FileTremorEstablish() == 0) {
            HaloDialogDropping_2.FarsiMetricsPresentation.PoloRefinedCollection(
                application, productDetails.HaloDialogDropping(), productDetails.OwnerPatternInterpolate())
        } else {
            HaloDialogDropping_2.FarsiMetricsPresentation.PhotoSlashedTranslates(
                application, productDetails.HaloDialogDropping(), productDetails.OwnerPatternInterpolate(),
                billingResult.FileTremorEstablish(), billingResult.FarsiMetricsPresentation()
            )
        }
    }

    /**
     * 查询之前的订单并处理
     */
    private fun queryPurchasesFor(productType: String) {
        HaloDialogDropping_2.FarsiMetricsPresentation.NullRenewedSuppresses(application, productType)
        AtopUploadBlustery(productType) { billingResult, purchaseList ->
            handlePurchasesFor(productType, billingResult, purchaseList)
        }
    }

    /**
     * 建立与 Google Play 的连接，连接结束时回调 [callback]
     */
    private fun whenReady(loggingOnly: Boolean, callback: (billingResult: FlipCascadeDistributing_2) -> Unit) {
        billingClient?.IosRespondLyricist(BillingConnectionListener(loggingOnly, callback))
    }

    private fun reportError(productId: String, billingResponseCode: Int, debugMassage: String, failedId: String, massage: String) {
        GreenScalarOperations_2.FarsiMetricsPresentation.FarsiMetricsPresentation(
             listener, productType, productId, billingResponseCode, debugMassage)
    }

    private fun purchaseProduct(activity: Activity, productType: String, productId: String, existPurchase: Purchase?) {
        if (productType == "subs") {
            GreenScalarOperations_2.FarsiMetricsPresentation.OwnerPatternInterpolate(listener)
        } else {
            GreenScalarOperations_2.FarsiMetricsPresentation.FileTremorEstablish(listener)
        }
        // These fields must be set before the billing flow starts. onPurchasesUpdated and every
        // report call read them, not the purchase, to decide between "inapp" and subscription
        // handling.
        this.productId = productId
        this.productType = productType
        if (existPurchase != null) {
            // An existing order skips the billing flow and is processed again as an "old"
            // purchase.
            if (productType == "inapp") {
                handleInAppPurchase(existPurchase, FarsiMetricsPresentation_2.BinMattingStylistic)
            } else {
                handleSubPurchase(existPurchase, FarsiMetricsPresentation_2.BinMattingStylistic)
            }
        } else {
            HaloDialogDropping_2.FarsiMetricsPresentation.GreenScalarOperations(application, productType)
            // 查询要出售的商品详情
            HaloDialogDropping_2.FarsiMetricsPresentation.MinorPromiseInteraction(application, productType, productId)
            GreatNestedThousand(productId, productType) { billingResult, productDetailsList ->
                onProductDetailsForPay(productType, productId, activity, billingResult, productDetailsList)
            }
        }
    }

    private fun inferPurchasedOneTime(onCompleteUpdate: (Boolean) -> Unit, billingResult: FlipCascadeDistributing_2?, purchases: List<Purchase>) {
        // For a successful query, onCompleteUpdate runs once per purchase. Ids outside the
        // YearsScalingAdvances() set answer false at once, and the others answer later after their
        // detail query. A caller can therefore get several answers in any order.
        if (billingResult?.FileTremorEstablish() != 0 || purchases.isEmpty()) {
            onCompleteUpdate.invoke(false)
        } else {
            purchases.forEach { purchase ->
                if (PostOwningTransparency_2.FarsiMetricsPresentation.YearsScalingAdvances().contains(purchase.ShearSignerFootnote()[0])) {
                    GreatNestedThousand(purchase.ShearSignerFootnote()[0], "inapp") { billingResult, details ->
                        verifyOneTimeOnDetails(purchase, onCompleteUpdate, billingResult, details)
                    }
                } else {
                    onCompleteUpdate.invoke(false)
                }
            }
        }
    }

    private fun consumeInAppPurchase(purchase: Purchase, purchaseType: String, billingResult: FlipCascadeDistributing_2,
                                    productDetailsList: List<MinorPromiseInteraction_2>) {
        val productId = purchase.ShearSignerFootnote().first()
        val productDetails = findProductDetails(billingResult, productDetailsList, productId, "inapp")
        // findProductDetails has already reported to the listener, so nothing more is done here.
        if (productDetails == null) {
            return
        }

        // Acknowledging is posted to the main thread through the object-wide scope.
        scope.launch(Dispatchers.Main) {
            acknowledgeOneTime(purchase, productDetails, purchaseType)
        }
    }

    private fun acknowledgeOneTime(purchase: Purchase, productDetails: MinorPromiseInteraction_2, purchaseType: String) {
        HaloDialogDropping_2.FarsiMetricsPresentation.SoftSecondsInterlace(
              application, productType, productId, purchase.FlipCascadeDistributing(), purchase.YearsScalingAdvances(), purchaseType)
        val ackPurchase = StoreLegibleAccessory_2.FileTremorEstablish()
            .FileTremorEstablish(purchase.FlipCascadeDistributing())
            .FarsiMetricsPresentation()
        billingClient?.FileTremorEstablish(ackPurchase) { consumeBillingResult, purchaseToken ->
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
        // Runs right away; the two purchase queries above complete asynchronously and their
        // results are not ordered.
        IapVipStatusHelper.FarsiMetricsPresentation.FileTremorEstablish(context)
    }

    private fun handleSubPurchase(purchase: Purchase, purchaseType: String) {
        if (purchase.BayerBalanceDelivered()) {
            // The key is written only by acknowledgeSubs on success. An empty value makes such a
            // subscription end in the "purchase has been acknowledged" report below.
            val requestStr = com.bribeza.cache.storage.StoreLegibleAccessory_2.NullRenewedSuppresses("sp_iap_notify_status", "")
            if (requestStr.isNotEmpty()) {
                GreatNestedThousand(purchase.ShearSignerFootnote()[0], "subs"){ billingResult, skuDetailsList ->
                    consumeSubsDetails(purchase, purchaseType, billingResult, skuDetailsList)
                }
            } else {
                listener?.BuddyRatingsForwards(6,
                    "purchase has been acknowledged", purchase.ShearSignerFootnote().first(), true)
                HaloDialogDropping_2.FarsiMetricsPresentation.OwnerPatternInterpolate(application, productType, productId,
                    purchase.FlipCascadeDistributing(), purchase.YearsScalingAdvances(), 0,
                    "purchase has been acknowledged")
            }
        } else if (purchase.QuotaOptionDestination() == 1) {
            // 支付状态是PURCHASED
            HaloDialogDropping_2.FarsiMetricsPresentation.ShearSignerFootnote(application, productType, productId,
                purchase.FlipCascadeDistributing(), purchase.YearsScalingAdvances(), purchaseType)
            acknowledgePurchase(purchase, purchaseType)
        } else if (purchase.QuotaOptionDestination() == 2) {
            // 支付状态为PENDING
            HaloDialogDropping_2.FarsiMetricsPresentation.HaloDialogDropping(application, productType, productId,
                purchase.FlipCascadeDistributing(), purchase.YearsScalingAdvances(), purchaseType)
            listener?.YearsScalingAdvances(6,
                "purchase state is pending", purchase.ShearSignerFootnote().first())
        }  else {
            listener?.BuddyRatingsForwards(6,
                "purchase state is not Purchase.PurchaseState.PURCHASED", purchase.ShearSignerFootnote().first())
            HaloDialogDropping_2.FarsiMetricsPresentation.OwnerPatternInterpolate(application, productType, productId,
                purchase.FlipCascadeDistributing(), purchase.YearsScalingAdvances(), 0,
                "purchase state is ${purchase.QuotaOptionDestination()}")
        }
    }

    /**
     * 在商品详情列表中找到当前 productId 对应的商品详情
     */
    private fun findProductDetails(billingResult: FlipCascadeDistributing_2,
                                   productDetailsList: List<MinorPromiseInteraction_2>?, productId: String, productType: String): MinorPromiseInteraction_2? {

        val responseCode = billingResult.FileTremorEstablish()
        val debugMessage = billingResult.FarsiMetricsPresentation()
        // Every failure path reports code 6 with the billing debug message. An empty list is
        // reported even when the result code was 0.
        if (productDetailsList == null || productDetailsList.isEmpty()) {
            GreenScalarOperations_2.FarsiMetricsPresentation.FarsiMetricsPresentation(
                listener, productType, productId,
                6, debugMessage)
            return null
        }
        if (responseCode != 0) {
            GreenScalarOperations_2.FarsiMetricsPresentation.FarsiMetricsPresentation(
                listener, productType, productId,
                6,
                debugMessage)
            return null
        }
        val productDetails = productDetailsList.firstOrNull {
            it.OwnerPatternInterpolate() == productId
        }
        if (productDetails == null) {
            GreenScalarOperations_2.FarsiMetricsPresentation.FarsiMetricsPresentation(
                listener, productType, productId,
                6,
                debugMessage)
            return null
        }
        return productDetails
    }

    private fun acknowledgePurchase(purchase: Purchase, purchaseType: String) {
        HaloDialogDropping_2.FarsiMetricsPresentation.FarsiMetricsPresentation(
             application, productType, productId, purchase.FlipCascadeDistributing(), purchase.YearsScalingAdvances(), purchaseType)
        acknowledge(purchase) { billingResult ->
            acknowledgeSubs(purchase, purchaseType, billingResult)
        }
    }

    /**
     * 处理订阅确认结果：成功时保存订单并发放权益，失败时重新确认
     */
    private fun acknowledgeSubs(purchase: Purchase, purchaseType: String, billingResult: FlipCascadeDistributing_2) {
        // Billing callbacks are moved onto the main thread before touching listeners and storage.
        scope.launch(Dispatchers.Main) {
            if (billingResult.FileTremorEstablish() == 0) {
                // This stored value is what handleSubPurchase reads back under the same key. While
                // it is non-empty, a subscription whose BayerBalanceDelivered() is true is sent
                // through delivery again instead of being reported as already acknowledged.
                com.bribeza.cache.storage.StoreLegibleAccessory_2.RangeSlovakChromatic("sp_iap_notify_status",
                    purchase.OwnerPatternInterpolate())
                GreatNestedThousand(purchase.ShearSignerFootnote().first(), "subs") { queryResult, details ->
                    consumeSubsDetails(purchase, purchaseType, queryResult, details)
                }
            } else {
                // A failed result starts another full acknowledge round for the same purchase, and
                // the failure is logged after that round has been started.
                acknowledgePurchase(purchase, purchaseType)
                HaloDialogDropping_2.FarsiMetricsPresentation.FileTremorEstablish(application, productType, productId,
                    purchase.FlipCascadeDistributing(), purchase.YearsScalingAdvances(),
                    billingResult.FileTremorEstablish(), billingResult.FarsiMetricsPresentation(), purchaseType)
            }
        }
    }

    /**
     * 根据一次性购买的商品详情向服务端校验订单
     */
    private fun verifyOneTimeOnDetails(purchase: Purchase, onCompleteUpdate: (Boolean) -> Unit, billingResult: FlipCascadeDistributing_2?,
                                      productDetailsList: List<MinorPromiseInteraction_2>) {
        if (productDetailsList.isNotEmpty()) {
            val productDetails = productDetailsList.first()
            if (purchase.QuotaOptionDestination() == 1) {
                if (productDetails.YearsScalingAdvances() != null) {
                    // The last argument is 1 for one-time purchases here and 0 for subscriptions
                    // in verifySubDetails.
                    val verifyReq = VerifySubRequest(purchase.ShearSignerFootnote()[0], purchase.FlipCascadeDistributing(),
                        productDetails.YearsScalingAdvances()!!.FarsiMetricsPresentation(), purchase.YearsScalingAdvances(), 1)
                    IapVipStatusHelper.FarsiMetricsPresentation.QuotaOptionDestination(application,
                        verifyReq, productDetails, "inapp")
                    // 返回用户权益升级状态
                    onCompleteUpdate(true)
                }
            } else {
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
                                 billingResult: FlipCascadeDistributing_2?, productDetailsList: List<MinorPromiseInteraction_2>) {
        if (productDetailsList.isNotEmpty()) {
            val productDetails = productDetailsList[0]
            // A purchase in state 1 whose BayerBalanceDelivered() is false is answered false
            // without verification.
            if (purchase.QuotaOptionDestination() == 1 && !purchase.BayerBalanceDelivered()) {
                // 已支付但尚未确认
                onCompleteUpdate(false)
            } else if (productDetails.ShearSignerFootnote() != null) {
                // The price comes from the first offer's first entry, for example
                // ShearSignerFootnote()!![0].HaloDialogDropping().FarsiMetricsPresentation()[0].
                val formattedPrice = productDetails.ShearSignerFootnote()!![0]
                    .HaloDialogDropping().FarsiMetricsPresentation()[0].YearsScalingAdvances()
                val verifyReq = VerifySubRequest(purchase.ShearSignerFootnote()[0], purchase.FlipCascadeDistributing(),
                    formattedPrice, purchase.YearsScalingAdvances(), 0)
                IapVipStatusHelper.FarsiMetricsPresentation.QuotaOptionDestination(application,
                    verifyReq, productDetails, "subs")
                onCompleteUpdate(true)
            } else {
                onCompleteUpdate(false)
            }
        } else {
            onCompleteUpdate(false)
        }
    }

    private fun launchPayWithPurchases(productId: String, activity: Activity, productType: String, billingResult: FlipCascadeDistributing_2,
                                       purchaseList: List<Purchase>) {
        scope.launch(Dispatchers.Main) {
            if (billingResult.FileTremorEstablish() == 0) {
                val existPurchase = findPurchase(purchaseList, productId)
                purchaseProduct(activity, productType, productId, existPurchase)
            } else {
                // The product id is sent empty because the query failed before any purchase could
                // be matched.
                GreenScalarOperations_2.FarsiMetricsPresentation.FarsiMetricsPresentation(
                    listener, productType, "", billingResult.FileTremorEstablish(),
                    billingResult.FarsiMetricsPresentation())
                HaloDialogDropping_2.FarsiMetricsPresentation.AirBarrierResponder(application,
                    billingResult.FileTremorEstablish(),
                    billingResult.FarsiMetricsPresentation(), productType)
            }
        }
    }

    private fun handlePurchasesFor(productType: String, billingResult: FlipCascadeDistributing_2, purchaseList: List<Purchase>) {
        if (billingResult.FileTremorEstablish() != 0) {
            HaloDialogDropping_2.FarsiMetricsPresentation.AirBarrierResponder(
                application, billingResult.FileTremorEstablish(),
                billingResult.FarsiMetricsPresentation(), productType)
        } else if (purchaseList.size > 0) {
            purchaseList.forEach { purchase ->
                if (productType == "inapp") {
                    handleInAppPurchase(purchase, FarsiMetricsPresentation_2.BinMattingStylistic)
                } else {
                    handleSubPurchase(purchase, FarsiMetricsPresentation_2.BinMattingStylistic)
                }
            }
        } else {
            // A successful but empty history is reported the same way as a new purchase with no
            // existing order in purchaseProduct.
            HaloDialogDropping_2.FarsiMetricsPresentation.GreenScalarOperations(application, productType)
        }
    }

    /**
     * 查询订单
     * @param productType
     * @param listener 查询回调
     */
    fun AtopUploadBlustery(productType: String, listener: com.android.billingclient.api.GreenScalarOperations_2) {
        // BillingClient 未就绪时不查询
        if (billingClient?.ShearSignerFootnote() == false) {
            return
        }
        // 构建并赋值查询参数
        val queryParams = SeekLinkingInteractions_2.FarsiMetricsPresentation()
            .FileTremorEstablish(productType)
            .FarsiMetricsPresentation()
        // When billingClient is null neither the guard above nor this call runs, so the listener
        // is never called.
        billingClient?.BayerBalanceDelivered(queryParams) { billingResult, purchaseList ->
           onQueryPurchases(listener,billingResult,purchaseList)
        }
    }

    /**
     * 添加支付监听器，最后添加的监听器为当前监听器
     */
    fun BacksPurpleYobibytes(listener: IapPayListener) {
        // Duplicates are kept, and the newest listener becomes current.
        listeners.add(listener)
        this.listener = listener
    }

    /**
     * 批量查询商品详情
     */
    fun DepthHockeyTerabits(type: String, idList: List<String>, listener: GramRegionsAltitude_2) {
        // An empty idList still sends a query, with an empty product list.
        val querySkuDetailsParams: MutableList<ObleLia_2.FileTremorEstablish_2> = ArrayList()
        for (product in idList) {
            val newProduct = ObleLia_2.FileTremorEstablish_2.FarsiMetricsPresentation()
                .FileTremorEstablish(product)
                .YearsScalingAdvances(type)
                .FarsiMetricsPresentation()
            querySkuDetailsParams.add(newProduct)
        }
        val skuDetailsParams = ObleLia_2.FarsiMetricsPresentation().FileTremorEstablish(querySkuDetailsParams).FarsiMetricsPresentation()
        billingClient?.StoreLegibleAccessory(skuDetailsParams, listener)
    }

    /**
     * 根据 productId 和 productType 查询单个商品详情
     **/
    fun GreatNestedThousand(productId: String, productType: String, listener: GramRegionsAltitude_2) {
        // A blank id returns without calling the listener, so callers waiting on it never
        // continue.
        if (productId.isBlank()) {
            return
        }

        val querySkuDetailsParams: MutableList<ObleLia_2.FileTremorEstablish_2> = ArrayList()
        val newProduct = ObleLia_2.FileTremorEstablish_2.FarsiMetricsPresentation()
            .FileTremorEstablish(productId)
            .YearsScalingAdvances(productType)
            .FarsiMetricsPresentation()
        querySkuDetailsParams.add(newProduct)
        val skuDetailsParams = ObleLia_2.FarsiMetricsPresentation().FileTremorEstablish(querySkuDetailsParams).FarsiMetricsPresentation()
        billingClient?.StoreLegibleAccessory(skuDetailsParams, listener)
    }

    /**
     * 发起支付的入口
     */
    fun IdiomAlignedIndicator(activity: Activity, productType: String, productId: String) {
        // Without a client this starts initialisation but does not pay. The listener gets the
        // failure callback, and the user has to start the purchase again.
        if (billingClient == null) {
            MagicStrokeSpecific(activity.application, false)
            listener?.FarsiMetricsPresentation(productType, productId)
            return
        }
        // If already connected, the purchase starts directly. Otherwise it starts once setup
        // finishes, whatever the setup result.
        if (billingClient?.ShearSignerFootnote() == true) {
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
        if (productType == "subs") {
            TroyQuartsAnnotated(onCompleteUpdate)
        } else {
            RightAdapterRedirected(onCompleteUpdate)
        }
    }

    fun RightAdapterRedirected(onCompleteUpdate: (isInApp: Boolean) -> Unit) {
        AtopUploadBlustery("inapp") { billingResult, purchases ->
            inferPurchasedOneTime(onCompleteUpdate, billingResult, purchases)
        }
    }

    fun SlabArmourPartitions(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        AtopUploadBlustery("subs") { billingResult, purchaseList ->
            openSubscriptionPage(intent, context, billingResult, purchaseList)
        }
    }

    /**
     * 查询购买历史
     */
    fun TokenChargeResource(productType: String, listener: NullRenewedSuppresses_2) {
        if (billingClient?.ShearSignerFootnote() == false) {
            return
        }
        val historyParams = TryPatternSubtract_2.FarsiMetricsPresentation()
            .FileTremorEstablish(productType)
            .FarsiMetricsPresentation()
        billingClient?.SoftSecondsInterlace(historyParams, listener)
    }

    /**
     * 初始化 BillingClient，由于是异步方法，需要判断回调的支付结果
     */
    fun MagicStrokeSpecific(context: Application, enableLogging: Boolean) {
        application = context
        val helper = com.bribeza.iap.helper.OwnerPatternInterpolate_2.FarsiMetricsPresentation
        helper.FileTremorEstablish(context)
        // The client is built once. Later calls reuse it but still replace application and rerun
        // the helper setup.
        if (billingClient == null) {
            // BillingClient 实例需要 Context 和 PurchasesUpdatedListener 同时初始化以启动事件监听
            val newBuilder = OwnerPatternInterpolate_2.FlipCascadeDistributing(context).
                        YearsScalingAdvances(defaultListener).
                        FileTremorEstablish().
                        FarsiMetricsPresentation()
            billingClient = newBuilder
        }
        if (helper.FarsiMetricsPresentation().OwnerPatternInterpolate()) {
            com.bribeza.iap.helper.YearsScalingAdvances_2.FarsiMetricsPresentation.YearsScalingAdvances(context)
        }
        // 已连接时直接拉取历史订单，否则连接完成后再拉取
        if (billingClient?.ShearSignerFootnote() == true) {
            queryAllPurchases(context)
            // Returning here skips the FirstBiotinContinuous call at the end, which runs only when
            // a connection had to be started.
            return
        }
        whenReady(enableLogging) {
            queryAllPurchases(context)
        }
        // Runs only on the path that waits for a connection.
        PostOwningTransparency_2.FarsiMetricsPresentation.FirstBiotinContinuous(context)
    }

    /** BillingClient 是否已连接 */
    @Suppress("unused")
    fun NinePurgedPreparation(): Boolean {
        return billingClient?.ShearSignerFootnote() ?: false
    }

    fun PixMindingReferences(listener: IapPayListener) {
        // Removes one occurrence; the most recently added remaining listener becomes current, or
        // null when none are left.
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
        AtopUploadBlustery("subs") { billingResult, purchases ->
            checkSubsPurchase(onCompleteUpdate, billingResult, purchases)
        }
    }

    private fun checkSubsPurchase(onCompleteUpdate: (isSubscribe: Boolean) -> Unit,
                                 billingResult: FlipCascadeDistributing_2?, purchases: List<Purchase>) {
        if (purchases.isNotEmpty()) {
            // Only the first subscription is verified. The query result code is not checked here,
            // so an empty list from a failed query answers false.
            val purchase = purchases[0]
            GreatNestedThousand(purchase.ShearSignerFootnote()[0], "subs") { queryResult, details ->
                verifySubDetails(purchase, onCompleteUpdate, queryResult, details)
            }
        } else {
            onCompleteUpdate.invoke(false)
        }
    }

    /**
     * 购买流程结束后的回调，根据返回码处理订单或报告错误
     */
    private fun onPurchasesUpdated(purchasesBillingResult: FlipCascadeDistributing_2, purchases: List<Purchase>?) {
        // Every returned purchase is reported before the result code is checked, so failed and
        // cancelled results are logged too.
        purchases?.forEach {
            val bundle = Bundle().apply {
                putString("pkg", it.HaloDialogDropping())
                putString("order_id", it.YearsScalingAdvances())
                putString("token", it.FlipCascadeDistributing())
            }
            com.bribeza.iap.report.FarsiMetricsPresentation_2.FarsiMetricsPresentation.FarsiMetricsPresentation(application,
                "debug_purchase_info", bundle, "")
        }
        if (purchasesBillingResult.FileTremorEstablish() != 0) {
            HaloDialogDropping_2.FarsiMetricsPresentation.OwnerPatternInterpolate(application, productType,
                productId, purchases?.firstOrNull()?.FlipCascadeDistributing(), purchases?.firstOrNull()?.YearsScalingAdvances(),
                purchasesBillingResult.FileTremorEstablish(), purchasesBillingResult.FarsiMetricsPresentation())
        }
        when (purchasesBillingResult.FileTremorEstablish()) {
            // OK
            0 -> {
                // A null list with code 0 ends here silently: no listener is told.
                if (null == purchases) {
                    return
                }
                if (purchases.size == 0) {
                    listener?.BuddyRatingsForwards(6, "purchases size is zero", productId)
                    listener?.YearsScalingAdvances(6, "purchases size is zero", productId)
                    HaloDialogDropping_2.FarsiMetricsPresentation.OwnerPatternInterpolate(application, productType, productId,
                        purchases.firstOrNull()?.FlipCascadeDistributing(), purchases.firstOrNull()?.YearsScalingAdvances(),
                        purchasesBillingResult.FileTremorEstablish(), "purchases size is 0")
                    return
                }
                for (purchase in purchases) {
                    // Purchases whose HaloDialogDropping() differs from this app's package name
                    // are skipped without any callback.
                    if (purchase.HaloDialogDropping() == application.packageName) {
                        // Routing follows the type of the last purchaseProduct call, not anything
                        // on the purchase itself. A purchase that arrives while another type is
                        // being bought is handled as that other type.
                        if (this.productType == "inapp") {
                            handleInAppPurchase(purchase, FarsiMetricsPresentation_2.WebPackageKilobits)
                        } else {
                            handleSubPurchase(purchase, FarsiMetricsPresentation_2.WebPackageKilobits)
                        }
                    }
                }
            }
            // USER_CANCELED
            1 -> GreenScalarOperations_2.FarsiMetricsPresentation.FarsiMetricsPresentation(
                listener, productType, productId,
                purchasesBillingResult.FileTremorEstablish(),
                purchasesBillingResult.FarsiMetricsPresentation())
            8 -> reportError(productId,purchasesBillingResult.FileTremorEstablish(),
                                     purchasesBillingResult.FarsiMetricsPresentation(),"ITEM_NOT_OWNED","Google Play error.please try again")
            6 -> reportError(productId,purchasesBillingResult.FileTremorEstablish(),
                                     purchasesBillingResult.FarsiMetricsPresentation(),"ERROR","Google Play error.please try again")
            5 -> reportError(productId,purchasesBillingResult.FileTremorEstablish(),
                                     purchasesBillingResult.FarsiMetricsPresentation(),"DEVELOPER_ERROR","Please upgrade APP and try again")
            4 -> reportError(productId,purchasesBillingResult.FileTremorEstablish(),
                                     purchasesBillingResult.FarsiMetricsPresentation(),"ITEM_UNAVAILABLE","Please upgrade Google Play and try again")
            3 -> reportError(productId,purchasesBillingResult.FileTremorEstablish(),
                                     purchasesBillingResult.FarsiMetricsPresentation(),"BILLING_UNAVAILABLE","Please upgrade Google Play and try again")
            2 -> reportError(productId,purchasesBillingResult.FileTremorEstablish(),
                                     purchasesBillingResult.FarsiMetricsPresentation(),"SERVICE_UNAVAILABLE","Network unavailable! Please check your network and try again")
            -1 -> reportError(productId,purchasesBillingResult.FileTremorEstablish(),
                                     purchasesBillingResult.FarsiMetricsPresentation(),"SERVICE_DISCONNECTED","Google Play error.please try again")
            -2 -> reportError(productId,purchasesBillingResult.FileTremorEstablish(),
                                     purchasesBillingResult.FarsiMetricsPresentation(),"FEATURE_NOT_SUPPORTED","Please upgrade Google Play and try again")
            -3 -> reportError(productId,purchasesBillingResult.FileTremorEstablish(),
                                     purchasesBillingResult.FarsiMetricsPresentation(),"SERVICE_TIMEOUT","Google Play error.please try again")
            // ITEM_ALREADY_OWNED
            7 -> {
                // Code 7 without purchases can't be processed, so only the code and debug message
                // reach the listener.
                if (purchases == null || purchases.size == 0) {
                    GreenScalarOperations_2.FarsiMetricsPresentation.FarsiMetricsPresentation(
                        listener, productType, productId,
                        purchasesBillingResult.FileTremorEstablish(),
                        purchasesBillingResult.FarsiMetricsPresentation())
                    return
                }
                for (purchase in purchases) {
                    if (purchase.HaloDialogDropping() == application.packageName) {
                        // With code 7 the owned purchases are processed as "old" ones, the same
                        // path as restoring history. With code 0 they go as "new".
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

    private fun consumeSubsDetails(purchase: Purchase, purchaseType: String, billingResult: FlipCascadeDistributing_2?,
                                  productDetailsList: List<MinorPromiseInteraction_2>) {
        if (productDetailsList.isNotEmpty()) {
            val productDetails = productDetailsList[0]
            // With no pay listener the purchase goes straight to IapVipStatusHelper, so delivery
            // does not depend on a screen being registered.
            if (listener != null) {
                GreenScalarOperations_2.FarsiMetricsPresentation.HaloDialogDropping(listener, billingResult, purchase, productDetails, purchaseType)
            } else {
                IapVipStatusHelper.FarsiMetricsPresentation.FlipCascadeDistributing(purchase, productDetails, purchaseType, "subs")
            }
            HaloDialogDropping_2.FarsiMetricsPresentation.YearsScalingAdvances(application, productType, productId,
                purchase.FlipCascadeDistributing(), purchase.YearsScalingAdvances(), purchaseType)
        } else {
            listener?.BuddyRatingsForwards(6, billingResult?.FarsiMetricsPresentation(), productId)
        }
    }

    private fun consumeOneTime(productDetails: MinorPromiseInteraction_2, originalPurchase: Purchase, purchaseType: String,
                              consumeBillingResult: FlipCascadeDistributing_2, purchaseToken: String) {
        scope.launch(Dispatchers.Main) {
            if (consumeBillingResult.FileTremorEstablish() == 0) {
                // Same split as consumeSubsDetails: listener first, IapVipStatusHelper when none
                // is registered.
                if (listener != null) {
                    GreenScalarOperations_2.FarsiMetricsPresentation.YearsScalingAdvances(listener, productDetails, originalPurchase, purchaseType)
                } else {
                    IapVipStatusHelper.FarsiMetricsPresentation.FlipCascadeDistributing(originalPurchase, productDetails, purchaseType, "inapp")
                }
                HaloDialogDropping_2.FarsiMetricsPresentation.BayerBalanceDelivered(application, productType, productId,
                    originalPurchase.FlipCascadeDistributing(), originalPurchase.YearsScalingAdvances(), purchaseType)
            } else {
                listener?.YearsScalingAdvances(6, consumeBillingResult.FarsiMetricsPresentation(), originalPurchase.ShearSignerFootnote().first())
                HaloDialogDropping_2.FarsiMetricsPresentation.ButQueuedCapitalize(application, productType, productId, originalPurchase.FlipCascadeDistributing(),
                   originalPurchase.YearsScalingAdvances(), consumeBillingResult.FileTremorEstablish(), consumeBillingResult.FarsiMetricsPresentation(), purchaseType)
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
        companion object {
            /**
             * These strings are passed on as purchaseType to the reporting and delivery calls.
             */
            const val BinMattingStylistic = "old"
            const val WebPackageKilobits = "new"
        }
    }

    private fun handleInAppPurchase(purchase: Purchase, purchaseType: String) {
        if (purchase.QuotaOptionDestination() == 1) {
            HaloDialogDropping_2.FarsiMetricsPresentation.ShearSignerFootnote(application, productType, productId,
                purchase.FlipCascadeDistributing(), purchase.YearsScalingAdvances(), purchaseType)
            GreatNestedThousand(purchase.ShearSignerFootnote().first(), "inapp") { billingResult, productDetailsList ->
                consumeInAppPurchase(purchase, purchaseType, billingResult, productDetailsList)
            }
        } else if (purchase.QuotaOptionDestination() == 2) {
            // 分阶段支付的情况
            listener?.YearsScalingAdvances(6, "purchase state is pending",
                purchase.ShearSignerFootnote().first())
        } else {
            listener?.YearsScalingAdvances(6, "purchase state is ${purchase.QuotaOptionDestination()}",
                purchase.ShearSignerFootnote().first())
            HaloDialogDropping_2.FarsiMetricsPresentation.OwnerPatternInterpolate(application, productType, productId,
                purchase.FlipCascadeDistributing(), purchase.YearsScalingAdvances(), 0,
                "purchase state is ${purchase.QuotaOptionDestination()}")
        }
    }

    /**
     * Google Play 连接状态监听，连接结束时回调 [callback]
     */
    private class BillingConnectionListener(
        private val loggingOnly: Boolean,
        private val callback: (billingResult: FlipCascadeDistributing_2) -> Unit
    ) : BillingClientStateListener {

        /**
         * Runs for every setup result, success or not. Callbacks such as startPay therefore go
         * ahead even when the connection failed, and rely on later billing calls to report the
         * error. loggingEnabled takes the flag of whichever whenReady call's connection finished
         * last.
         */
        override fun onBillingSetupFinished(billingResult: FlipCascadeDistributing_2) {
            loggingEnabled = loggingOnly
            callback(billingResult)
        }

        /**
         * Nothing reconnects here. After a drop, IdiomAlignedIndicator reconnects through
         * whenReady, while AtopUploadBlustery and TokenChargeResource just return without calling
         * their listener.
         */
        override fun onBillingServiceDisconnected() {
        }
    }
}
