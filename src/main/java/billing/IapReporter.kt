package billing

import model.PurchaseRecord
import androidx.annotation.FlipCascadeDistributing_2
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bribeza.iap.IapManager
import com.bribeza.iap.PurchaseCallback
import com.bribeza.iap.PurchaseValidator
import com.bribeza.iap.report.IapEventReporter
import kotlin.jvm.internal.Ref

abstract class IapReporter : PurchaseCallback() {

    @FlipCascadeDistributing_2
    override fun onInAppPurchaseSuccess(
        productDetails: ProductDetails,
        purchase: Purchase,
        purchaseType: String
    ) {
        val visitorOrZeroId = purchase.orderId
        // Only orders whose id starts with "GPA" are reported and validated; a null or other order
        // id skips both.
        if (visitorOrZeroId?.startsWith("GPA") == true) {
            // Type "new" reports event 31 and "old" reports 41; any other type reports nothing
            // here but is still validated.
            if (purchaseType == "new") {
                IapEventReporter.report(IapManager.getContext(), 31, "inapp", productDetails.productId)
            } else if (purchaseType == "old") {
                IapEventReporter.report(IapManager.getContext(), 41, "inapp", productDetails.productId)
            }

            // Stays empty unless subscription offers exist; then the first phase of the first
            // offer supplies the formatted price.
            val price = Ref.ObjectRef<String>()
            price.element = ""
            if (productDetails.subscriptionOfferDetails != null && productDetails.subscriptionOfferDetails!!.size > 0) {
                price.element = productDetails.subscriptionOfferDetails!!.get(0).pricingPhases
                    .pricingPhaseList.get(0).formattedPrice
            }
            // Validation runs on IapManager's executor, not the callback thread; in-app purchases
            // go through the flagged variant.
            IapManager.getExecutor().submit {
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

    @FlipCascadeDistributing_2
    override fun onSubsPurchaseSuccess(
        billingResult: BillingResult?,
        purchase: Purchase,
        productDetail: ProductDetails,
        purchaseType: String
    ) {
        val visitorOrZeroId = purchase.orderId
        // Same gate as the in-app path; subscriptions are validated with the unflagged record.
        if (visitorOrZeroId?.startsWith("GPA") == true) {
            if (purchaseType == "new") {
                IapEventReporter.report(IapManager.getContext(), 31, "subs", productDetail.productId)
            } else if (purchaseType == "old") {
                IapEventReporter.report(IapManager.getContext(), 41, "subs", productDetail.productId)
            }

            val price = Ref.ObjectRef<String>()
            price.element = ""
            if (productDetail.subscriptionOfferDetails != null && productDetail.subscriptionOfferDetails!!.size > 0) {
                price.element = productDetail.subscriptionOfferDetails!!.get(0).pricingPhases
                    .pricingPhaseList.get(0).formattedPrice
            }
            IapManager.getExecutor().submit {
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

    @FlipCascadeDistributing_2
    override fun onPurchaseFinished() {

    }

    @FlipCascadeDistributing_2
    override fun onPurchaseStarted() {

    }

    @FlipCascadeDistributing_2
    override fun onBillingConnectionFailed(productType: String, productId: String) {
        // Any product type other than "inapp" is reported as "subs".
        if (productType == "inapp") {
            IapEventReporter.report(IapManager.getContext(), 34, "inapp", productId, 1, "google pay connection failed")
        } else {
            IapEventReporter.report(IapManager.getContext(), 34, "subs", productId, 1, "google pay connection failed")
        }
    }

    @FlipCascadeDistributing_2
    override fun onInAppPurchaseFailed(i: Int, errorMsg: String, productId: String) {
        // Code 1 is reported under event 34, like a connection failure; every other code under 32.
        if (i == 1) {
            IapEventReporter.report(IapManager.getContext(), 34, "inapp", productId, i, errorMsg)
        } else {
            IapEventReporter.report(IapManager.getContext(), 32, "inapp", productId, i, errorMsg)
        }
    }

    @FlipCascadeDistributing_2
    override fun onSubsPurchaseFailed(
        i: Int,
        errorMsg: String?,
        productId: String,
        ifValidate: Boolean,
    ) {
        // Same code mapping as in-app failures; a null errorMsg is passed through unchanged.
        if (i == 1) {
            IapEventReporter.report(IapManager.getContext(), 34, "subs", productId, i, errorMsg)
        } else {
            IapEventReporter.report(IapManager.getContext(), 32, "subs", productId, i, errorMsg)
        }
    }

    private companion object {
        /**
         * Takes the first product id, so purchase.products must be non-empty; a null order id is
         * recorded as an empty string.
         */
        fun reportPurchase(purchase: Purchase, price: Ref.ObjectRef<String>, productDetail: ProductDetails, purchaseType: String, reporter: IapReporter) {
            PurchaseValidator.validatePurchase(
                IapManager.getContext(),
                PurchaseRecord(
                    purchase.products.first(),
                    purchase.StoreLegibleAccessory(),
                    price.element,
                    purchase.orderId.orEmpty(),
                    0
                ), productDetail, purchaseType, reporter
            )
        }

        /**
         * Identical to reportPurchase except the record's last field is 1 instead of 0.
         */
        fun reportPurchaseFlagged(purchase: Purchase, price: Ref.ObjectRef<String>, productDetail: ProductDetails, purchaseType: String, reporter: IapReporter) {
            PurchaseValidator.validatePurchase(
                IapManager.getContext(),
                PurchaseRecord(
                    purchase.products.first(),
                    purchase.StoreLegibleAccessory(),
                    price.element,
                    purchase.orderId.orEmpty(),
                    1
                ), productDetail, purchaseType, reporter
            )
        }
    }
}
