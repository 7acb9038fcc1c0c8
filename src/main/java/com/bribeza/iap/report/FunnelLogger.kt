/*
 * Sends one funnel event named "ud_funnel" to both AppsFlyer and Firebase with the same
 * parameters. logFunnel gathers the callback event, an optional entrance and an optional A/B group
 * string into a string map. It copies that map into a Bundle, then passes the map to logAppsFlyer
 * and the Bundle to logFirebase, in that order. FunnelEvent and CallbackSource only hold
 * constants.
 */
package com.bribeza.iap.report

import annotations.AnalyticsCall

import android.content.Context
import android.os.Bundle

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.bribeza.iap.server.response.purchase.PurchaseResponse

object FunnelLogger {
    private val TAG = FunnelLogger::class.java.simpleName

    /**
     * callback_event is always set, callback_entrance only when it is non-null, and user_ab_group
     * only when presentation is non-null.
     */
    fun logFunnel(context: Context, callbackEvent: String, callbackEntrance: String? = null, presentation: PurchaseResponse? = null, userAbGroup: String? = null){
        val paramMap = mutableMapOf<String, String>()
        paramMap["callback_event"] = callbackEvent
        callbackEntrance?.let { paramMap["callback_entrance"] = callbackEntrance }
        presentation?.let {
            // The group always has two colons: localization, then the variant (or nothing), then
            // userAbGroup (or nothing). For example, localization "en" with an empty variant and
            // userAbGroup "B" gives "en::B"; variant "v1" with a null userAbGroup gives "en:v1:".
            var group = presentation.localization
            group += if(presentation.variant.isNotEmpty()){
                ":${presentation.variant}"
            }else ":"
            group += userAbGroup?.let { ":$userAbGroup" } ?: ":"
            paramMap["user_ab_group"] = group
        }
        val bundle = Bundle()
        paramMap.forEach { entry -> bundle.putString(entry.key, entry.value) }
        logAppsFlyer(context, paramMap)
        logFirebase(context, bundle)
    }

    private fun logAppsFlyer(context: Context, params: Map<String, Any>){
        // Exceptions from AppsFlyer are printed and swallowed, so logFirebase still runs
        // afterwards.
        try {
            AppsFlyerLib.getInstance().logEvent(context, "ud_funnel", params)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @AnalyticsCall
    @JvmStatic
    private fun logFirebase(context: Context, params: Bundle){
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent("ud_funnel", params)
    }

    object FunnelEvent{
        const val ClickNewuserBtn = "click_newuser_btn"
        const val ShowNewuserDialog = "show_newuser_dialog"
        const val PaidNewuser = "paid_newuser"
        const val ShowEventDialog = "show_event_dialog"
        const val ClickEventBtn = "click_event_btn"
        const val PaidEvent = "paid_event"
        const val ShowDefaultDialog = "show_default_dialog"
        const val ClickDefaultBtn = "click_default_btn"
        const val PaidDefault = "paid_default"
        const val ClickRandomDiscountBtn = "click_random_discount_btn"
        const val ShowRandomDiscountDialog = "show_random_discount_dialog"
        const val PaidRandomDiscount = "paid_random_discount"
        const val NoAdShow = "no_ad_show"
        const val NoSubscribe = "no_subscribe"
        const val AppOpen = "app_open"
    }

    object CallbackSource{
        const val Zero = 0
        const val One = 1
        const val Two = 2
    }
}
