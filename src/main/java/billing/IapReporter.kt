/*
 * Turns Play Billing callbacks into page reports and server order verification. The success
 * callbacks act only on orders whose id starts with GPA. For those, they log a page event and read
 * a display price, then hand the purchase, the price and this reporter to an IO-pool task that
 * calls IapVipStatusHelper.verifyOrderWithServer. The failure callbacks only log page events, and
 * overrides must call super to keep these reports.
 */
package billing

import androidx.annotation.CallSuper
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bribeza.iap.IapManager
import com.bribeza.iap.PurchaseCallback
import com.blankj.utilcode.util.ThreadUtils
import com.bribeza.iap.IapVipStatusHelper
import com.bribeza.iap.report.PurchasePageReporter
import com.bribeza.iap.server.request.VerifySubRequest
import kotlin.jvm.internal.Ref

abstract class IapReporter : PurchaseCallback() {

    @CallSuper
    override fun onPurchaseComplete(
        productDetails: ProductDetails,
        purchase: Purchase,
        purchaseType: String
    ) {
        val visitorOrZeroId = purchase.orderId
        // A null orderId fails this check, so such a purchase gets neither a page report nor a
        // verification.
        if (visitorOrZeroId?.startsWith("GPA") == true) {
            // Type "new" logs code 31 and type "old" logs 41; any other type skips the page report
            // but still goes on to verification.
            if (purchaseType == "new") {
                PurchasePageReporter.reportPage(IapManager.context, 31, "inapp", productDetails.productId)
            } else if (purchaseType == "old") {
                PurchasePageReporter.reportPage(IapManager.context, 41, "inapp", productDetails.productId)
            }

            // The price sits in a Ref so the IO lambda reads the value set here; it stays empty
            // when the product has no subscription offers.
            val price = Ref.ObjectRef<String>()
            price.element = ""
            if (productDetails.subscriptionOfferDetails != null && productDetails.subscriptionOfferDetails!!.size > 0) {
                // Only the first pricing phase of the first offer is sent.
                price.element = productDetails.subscriptionOfferDetails!!.get(0).pricingPhases
                    .pricingPhaseList.get(0).formattedPrice
            }
            // Verification runs off the calling thread, so this callback returns before the server
            // answers.
            ThreadUtils.getIoPool().submit {
                reportPurchaseFlagged(
                    purchase,
                    price,
                    productDetails,
                    purchaseType,
                    this@IapReporter
                )
            }
        }
    }

    @CallSuper
    override fun onPurchaseUpdate(
        billingResult: BillingResult?,
        purchase: Purchase,
        productDetail: ProductDetails,
        purchaseType: String
    ) {
        val visitorOrZeroId = purchase.orderId
        // Same flow as onPurchaseComplete, but logged as "subs" and verified through
        // reportPurchase, which sends 0 instead of 1 as the last request field.
        if (visitorOrZeroId?.startsWith("GPA") == true) {
            if (purchaseType == "new") {
                PurchasePageReporter.reportPage(IapManager.context, 31, "subs", productDetail.productId)
            } else if (purchaseType == "old") {
                PurchasePageReporter.reportPage(IapManager.context, 41, "subs", productDetail.productId)
            }

            val price = Ref.ObjectRef<String>()
            price.element = ""
            if (productDetail.subscriptionOfferDetails != null && productDetail.subscriptionOfferDetails!!.size > 0) {
                price.element = productDetail.subscriptionOfferDetails!!.get(0).pricingPhases
                    .pricingPhaseList.get(0).formattedPrice
            }
            ThreadUtils.getIoPool().submit {
                reportPurchase(
                    purchase,
                    price,
                    productDetail,
                    purchaseType,
                    this@IapReporter
                )
            }
        }
    }

    @CallSuper
    override fun onRefresh() {

    }

    @CallSuper
    override fun onReset() {

    }

    @CallSuper
    override fun onInfo(productType: String, productId: String) {
        // Every type other than "inapp" is reported as "subs"; both branches log code 34 with
        // result 1 and a fixed message.
        if (productType == "inapp") {
            PurchasePageReporter.reportPage(IapManager.context, 34, "inapp", productId, 1, "google pay connection failed")
        } else {
            PurchasePageReporter.reportPage(IapManager.context, 34, "subs", productId, 1, "google pay connection failed")
        }
    }

    @CallSuper
    override fun onOneTimePurchaseFailure(i: Int, errorMsg: String, productId: String) {
        // Result 1 goes under code 34, the code onInfo uses for a failed connection; any other
        // result goes under 32.
        if (i == 1) {
            PurchasePageReporter.reportPage(IapManager.context, 34, "inapp", productId, i, errorMsg)
        } else {
            PurchasePageReporter.reportPage(IapManager.context, 32, "inapp", productId, i, errorMsg)
        }
    }

    @CallSuper
    override fun onSubsFailure(
        i: Int,
        errorMsg: String?,
        productId: String,
        ifValidate: Boolean,
    ) {
        // Mirrors onOneTimePurchaseFailure for subscriptions; ifValidate is not read.
        if (i == 1) {
            PurchasePageReporter.reportPage(IapManager.context, 34, "subs", productId, i, errorMsg)
        } else {
            PurchasePageReporter.reportPage(IapManager.context, 32, "subs", productId, i, errorMsg)
        }
    }

    private companion object {
        /**
         * The request takes the first product id, the token, the captured price and the orderId
         * (empty if null); first() throws if the purchase lists no products.
         */
        fun reportPurchase(purchase: Purchase, price: Ref.ObjectRef<String>, productDetail: ProductDetails, purchaseType: String, reporter: IapReporter) {
            IapVipStatusHelper.verifyOrderWithServer(
                IapManager.context,
                VerifySubRequest(
                    purchase.products.first(),
                    purchase.purchaseToken,
                    price.element,
                    purchase.orderId.orEmpty(),
                    0
                ), productDetail, purchaseType, reporter
            )
        }

        /**
         * Differs from reportPurchase only in sending 1 as the last field; onPurchaseComplete
         * calls it.
         */
        fun reportPurchaseFlagged(purchase: Purchase, price: Ref.ObjectRef<String>, productDetail: ProductDetails, purchaseType: String, reporter: IapReporter) {
            IapVipStatusHelper.verifyOrderWithServer(
                IapManager.context,
                VerifySubRequest(
                    purchase.products.first(),
                    purchase.purchaseToken,
                    price.element,
                    purchase.orderId.orEmpty(),
                    1
                ), productDetail, purchaseType, reporter
            )
        }
    }
}
