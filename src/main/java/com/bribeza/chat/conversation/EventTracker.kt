/*
 * Sends analytics events to Firebase Analytics, all under one shared event name, with the specific
 * action in the e_action parameter and, for some events, a category or role id in e_category. Each
 * public log method maps to one EventNames constant and calls either log or logWithCategory, which
 * build the Bundle and pass it to logEvent. logEvent is the single gate: when enabled is false
 * nothing is sent, including events passed to it directly with a custom name.
 */
package com.bribeza.chat.conversation

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * 所有事件都以 e_qr_core_action 上报，动作和分类作为参数
 * 例如：e_qr_core_action (事件名称), e_action (event属性), e_category(event属性)
 */
object EventTracker {
    object EventNames {
        const val SHOW_CHAT_TAB = "show_chat_tab"
        const val CLICK_INSPIRATION_BTN = "click_inspiration_btn"
        const val SHOW_LIMIT_CONTENT_DIALOG = "show_limit_content_dialog"
        const val SHOW_GENERATE_IMG = "show_generate_img"
        const val DOWNLOAD_IMG = "download_img"
        const val CHAT_FEATURE_AVAILABLE = "chat_feature_available"
        const val SHOW_ROLE_PAGE = "show_role_page"
        const val WATCH_AD_NO_ADS = "watch_ad_no_ads"
        const val CLICK_TEXT2IMG = "click_text2img"
        const val CHAT_COUNT = "chat_count"
        const val SHOW_LIMIT_COUNT_DIALOG = "show_limit_count_dialog"
        const val TXT2IMG_SUCCESS = "txt2img_success"
    }

    object ScreenEvents {
        const val HOME_TOP = "home_top"
        const val HOME_BANNER = "home_banner"
        const val CHAT_ROLE = "chat_role"
        const val IMG_ROLE = "img_role"
        const val RESULT_PAGE = "result_page"
    }

    /**
     * Every event built here is reported under this one name, so queries must filter on e_action
     * to tell actions apart.
     */
    private const val EVENT_NAME = "e_qr_core_action"

    /**
     * Global switch read on each logEvent call; while false, events are simply dropped and nothing
     * queues them for later.
     */
    var enabled = true

    fun logShowChatTab(context: Context, category: String) {
        logWithCategory(context, EventNames.SHOW_CHAT_TAB, category)
    }

    fun logClickInspirationBtn(context: Context) {
        log(context, EventNames.CLICK_INSPIRATION_BTN)
    }

    fun logShowLimitContentDialog(context: Context) {
        log(context, EventNames.SHOW_LIMIT_CONTENT_DIALOG)
    }

    fun logShowGenerateImg(context: Context) {
        log(context, EventNames.SHOW_GENERATE_IMG)
    }

    fun logDownloadImg(context: Context) {
        log(context, EventNames.DOWNLOAD_IMG)
    }

    fun logChatFeatureAvailable(context: Context) {
        log(context, EventNames.CHAT_FEATURE_AVAILABLE)
    }

    fun logShowRolePage(context: Context, category: String) {
        logWithCategory(context, EventNames.SHOW_ROLE_PAGE, category)
    }

    fun logWatchAdNoAds(context: Context) {
        log(context, EventNames.WATCH_AD_NO_ADS)
    }

    fun logClickText2img(context: Context) {
        log(context, EventNames.CLICK_TEXT2IMG)
    }

    /**
     * The role id travels in e_category, so for chat_count that parameter holds a role id rather
     * than a screen category.
     */
    fun logChatCount(context: Context, roleId: String) {
        logWithCategory(context, EventNames.CHAT_COUNT, roleId)
    }

    fun logShowLimitCountDialog(context: Context) {
        log(context, EventNames.SHOW_LIMIT_COUNT_DIALOG)
    }

    fun logTxt2imgSuccess(context: Context) {
        log(context, EventNames.TXT2IMG_SUCCESS)
    }

    private fun log(context: Context, action: String) {
        logEvent(context, EVENT_NAME, Bundle().apply {
            putString("e_action", action)
        })
    }

    private fun logWithCategory(context: Context, action: String, category: String) {
        logEvent(context, EVENT_NAME, Bundle().apply {
            putString("e_action", action)
            putString("e_category", category)
        })
    }

    /**
     * Public, so callers may send other event names or a null bundle, and the enabled check still
     * applies to them. The FirebaseAnalytics instance is looked up from the context on each call.
     */
    fun logEvent(context: Context, eventName: String, bundle: Bundle?) {
        if (!enabled) return
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
    }
}
