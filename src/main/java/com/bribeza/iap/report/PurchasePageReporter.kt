/*
 * Reports purchase-page actions as "ud_purchase_page" events through EventReporter, using page
 * context held in this object's mutable fields. Callers set pageEntrance, pageKind, pageEvent and
 * any extraParams through putParam before calling reportPage or reportError. These values go into
 * every later report until they are changed or cleared with clearParams. reportPage also fires
 * side events: a purchase click sends "uac_launch_purchase_flow", and the second page show sends
 * "uac_show_purchase_2", counted in persistent CacheManager storage.
 */
package com.bribeza.iap.report

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.bribeza.cache.storage.CacheManager

object PurchasePageReporter {
    var pageEntrance: String = ""
    var pageKind: String = ""
    var pageEvent: String = ""
    /**
     * savePageCount writes this field but nothing here reads it; the count used for decisions
     * always comes from CacheManager.
     */
    private var pageCount = 0
    /**
     * This in-memory guard resets when the process restarts, but after a restart the persisted
     * count has already moved past 2, so the second-show event does not repeat.
     */
    var purchaseFlowShown = false
    /**
     * These entries are added last to every bundle, so an entry whose key matches a standard key
     * such as page_kind overrides it.
     */
    val extraParams = mutableMapOf<String, String>()
    /**
     * Keys are PurchaseAction codes, and the labels differ from the codes in places:
     * PurchaseSuccess (31) maps to "40_purchase_success" and ClickPolicy (51) to
     * "60_click_policy".
     */
    val actionNames: Map<Int, String> = mutableMapOf(
            PurchaseAction.PageShow to "10_page_show",
            PurchaseAction.ChangeProduct to "20_change_product",
            PurchaseAction.ClickPurchase to "30_click_purchase",
            PurchaseAction.PurchaseSuccess to "40_purchase_success",
            PurchaseAction.PurchaseFail to "41_purchase_fail",
            PurchaseAction.UserCancel to "42_user_cancel",
            PurchaseAction.ClickRestore to "50_click_restore",
            PurchaseAction.RestoreSuccess to "51_restore_success",
            PurchaseAction.RestoreFail to "52_restore_fail",
            PurchaseAction.ClickPolicy to "60_click_policy",
            PurchaseAction.ClickTerms to "61_click_user_terms",
            PurchaseAction.ClosePage to "70_close_page"
    )

    object PurchaseAction {
        const val ClickPolicy = 51
        const val ChangeProduct = 20
        const val Action21 = 21
        const val Action22 = 22
        const val ClickPurchase = 30
        const val PurchaseSuccess = 31
        const val PurchaseFail = 32
        const val Action33 = 33
        const val UserCancel = 34
        const val PageError = 35
        const val ClickRestore = 40
        const val RestoreSuccess = 41
        const val RestoreFail = 42
        const val ClickTerms = 52
        const val PageShow = 10
        const val ClosePage = 50
        const val Action53 = 53
    }

    object ProductType {
        const val Subs = "subs"
        const val InApp = "inapp"
    }

    object PageKey {
        const val PageEntrance = "page_entrance"
        const val PageError = "page_error"
        const val PageKind = "page_kind"
        const val ProductId = "product_id"
        const val PageAction = "page_action"
        const val ProductType = "product_type"
        const val PageErrorMsg = "page_error_msg"
        const val PageEvent = "page_event"
        const val Action = "action"
    }

    fun reportPage(context: Context, pageOp: Int, productType: String = "", productId: String? = "", errorCode: Int = -1, errorMsg: String? = "") {
        val bundle = Bundle()
        bundle.putInt(PageKey.PageAction, pageOp)
        if (pageOp == PurchaseAction.PageShow) {
            val content = pageEntrance
            val isNotEmpty = content.isNotEmpty()
            // The counter is incremented in storage and then reread, so a stored count of 1 before
            // this show becomes 2 and triggers the one-time event below.
            savePageCount(loadPageCount() + 1)
            // The second page view is reported once as a separate UAC event
            if (loadPageCount() == 2 && !purchaseFlowShown) {
                logPurchaseShown(context)
                purchaseFlowShown = true
            }
        }
        if (pageOp == PurchaseAction.ClickPurchase) {
            // For the same click, the launch event is sent before the page event.
            launchPurchaseFlow(context, productId)
        }
        bundle.putString(PageKey.PageEntrance, pageEntrance)
        bundle.putString(PageKey.PageKind, pageKind)
        bundle.putString(PageKey.PageEvent, pageEvent)
        // Codes with no entry, such as PageError, Action21 or Action53, get no action key.
        val actionName: String? = actionNames[pageOp]
        if (actionName != null && actionName.isNotEmpty()) {
            bundle.putString(PageKey.Action, actionName)
        }
        // TextUtils.isEmpty treats null as empty, so a null productId with an empty productType
        // adds neither key.
        if(!TextUtils.isEmpty(productType) || !TextUtils.isEmpty(productId)){
            bundle.putString(PageKey.ProductType, productType)
            bundle.putString(PageKey.ProductId, productId)
        }
        // With the defaults (-1 and "") no error keys are added; reportError passes -1, so only a
        // non-empty message adds them.
        if(!TextUtils.isEmpty(errorMsg) || errorCode > 0){
            bundle.putInt(PageKey.PageError, errorCode)
            bundle.putString(PageKey.PageErrorMsg, errorMsg)
        }
        if (extraParams.isNotEmpty()) {
            for (entry in extraParams.entries) {
                bundle.putString(entry.key, entry.value)
            }
        }
        EventReporter.report(context, "ud_purchase_page", bundle)
    }

    fun reportError(context: Context, errorMsg: String) {
        // Always reports PurchaseAction.PageError, which has no label in actionNames.
        reportPage(context, PurchaseAction.PageError, "", "", -1, errorMsg)
    }

    fun putParam(key: String, value: String) {
        extraParams[key] = value
    }

    fun clearParams() {
        extraParams.clear()
    }

    private fun launchPurchaseFlow(context: Context, str: String?) {
        val bundle = Bundle()
        bundle.putString("sku_id", str)
        // A missing value in EventNames.eventParams is passed to EventReporter as an empty string.
        var string = EventNames.eventParams["uac_launch_purchase_flow"] as String?
        if (string == null) {
            string = ""
        }
        EventReporter.report(context, "uac_launch_purchase_flow", bundle, string)
    }

    private fun logPurchaseShown(context: Context) {
        val bundle = Bundle()
        var string = EventNames.eventParams["uac_show_purchase_2"] as String?
        if (string == null) {
            string = ""
        }
        EventReporter.report(context, "uac_show_purchase_2", bundle, string)
    }

    private fun savePageCount(i: Int) {
        CacheManager.put("sp_iap_show_purchase_page_count", i)
        pageCount = i
    }

    private fun loadPageCount(): Int {
        return CacheManager.getInt("sp_iap_show_purchase_page_count", 0)
    }
}
