/*
 * Sends the chat screens' Firebase Analytics events. Each log helper builds a Bundle holding its
 * ActionValue under the "action" key, adds an entrance or content string when the event carries
 * one, and passes the Bundle with the matching EventName to logEvent. logEvent is the only call
 * into FirebaseAnalytics, so the EventTracker switch it checks governs every event.
 */
package com.bribeza.chat.conversation

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsLogger {

    /**
     * Firebase event names. Each helper below sends exactly one of these.
     */
    object EventName {
        const val ENTRANCE_SHOW = "ud_chat_entrance_show"                       // 聊天入口展现
        const val PAGE_SHOW = "ud_chat_page_show"                               // 聊天页面展现
        const val PAGE_CLICK_INSPIRATION = "ud_chat_page_click_inspiration"     // 聊天页面-点击灵感
        const val PAGE_INPUT_CONTENT = "ud_chat_page_input_content"             // 聊天页面-输入内容
        const val PAGE_CLICK_RECOMMEND = "ud_chat_page_click_recommend"         // 聊天页面-点击推荐问题
        const val PAGE_CLICK_BACK = "ud_chat_page_click_back"                   // 聊天页面-点击返回
        const val PAGE_RECV_MSG = "ud_chat_page_recv_msg"                       // 聊天页面-收到回复
    }

    object BundleKey {
        const val ACTION = "action"
        const val ENTRANCE = "entrance"
        const val CONTENT = "content"
    }

    /**
     * Values stored under BundleKey.ACTION. Each one pairs with a single EventName; for example,
     * logClickBack sends PAGE_CLICK_BACK with CLICK_BACK.
     */
    object ActionValue {
        const val SHOW_ENTRANCE = "01_show_entrance"

        const val SHOW_PAGE = "10_show_page"

        const val INPUT_CONTENT = "20_input_content"
        const val CLICK_INSPIRATION = "22_click_inspiration"

        const val CLICK_BACK = "50_click_back"

        const val CLICK_RECOMMEND = "21_click_recommend"

        const val RECV_MSG = "60_recv_msg"
    }

    object Tab {
        const val SUMMARY = "Summary"
        const val HOME = "Home"
        const val MESSAGE = "Message"
    }

    /**
     * When EventTracker.enabled is false, this returns before any Firebase call and the event is
     * dropped. Otherwise context and eventName must be non-null, because both are unwrapped with
     * !!. The bundle may be null.
     */
    fun logEvent(context: Context?, eventName: String?, bundle: Bundle?) {
        if (!EventTracker.enabled) {
            return
        }
        FirebaseAnalytics.getInstance(context!!).logEvent(eventName!!, bundle)
    }

    /**
     * PAGE_SHOW, ud_chat_page_show
     */
    fun logPageShow(context: Context, entrance: String) {
        // The entrance value is sent unchanged under the "entrance" key, the same key that
        // logEntranceShow uses.
        val bundle = Bundle()
        bundle.putString(BundleKey.ACTION, ActionValue.SHOW_PAGE)
        bundle.putString(BundleKey.ENTRANCE, entrance)
        logEvent(context, EventName.PAGE_SHOW, bundle)
    }

    /**
     * PAGE_INPUT_CONTENT, ud_chat_page_input_content
     */
    fun logInputContent(context: Context, content: String) {
        // Whatever string the caller passes is sent as the "content" parameter, next to the
        // INPUT_CONTENT action.
        val bundle = Bundle()
        bundle.putString(BundleKey.ACTION, ActionValue.INPUT_CONTENT)
        bundle.putString(BundleKey.CONTENT, content)
        logEvent(context, EventName.PAGE_INPUT_CONTENT, bundle)
    }

    /**
     * PAGE_CLICK_INSPIRATION, ud_chat_page_click_inspiration
     */
    fun logClickInspiration(context: Context) {
        val bundle = Bundle()
        bundle.putString(BundleKey.ACTION, ActionValue.CLICK_INSPIRATION)
        logEvent(context, EventName.PAGE_CLICK_INSPIRATION, bundle)
    }

    /**
     * PAGE_CLICK_RECOMMEND, ud_chat_page_click_recommend
     */
    fun logClickRecommend(context: Context) {
        val bundle = Bundle()
        bundle.putString(BundleKey.ACTION, ActionValue.CLICK_RECOMMEND)
        logEvent(context, EventName.PAGE_CLICK_RECOMMEND, bundle)
    }

    /**
     * PAGE_CLICK_BACK, ud_chat_page_click_back
     */
    fun logClickBack(context: Context) {
        val bundle = Bundle()
        bundle.putString(BundleKey.ACTION, ActionValue.CLICK_BACK)
        logEvent(context, EventName.PAGE_CLICK_BACK, bundle)
    }

    /**
     * PAGE_RECV_MSG, ud_chat_page_recv_msg
     */
    fun logRecvMsg(context: Context) {
        val bundle = Bundle()
        bundle.putString(BundleKey.ACTION, ActionValue.RECV_MSG)
        logEvent(context, EventName.PAGE_RECV_MSG, bundle)
    }

    /**
     * ENTRANCE_SHOW, ud_chat_entrance_show
     */
    fun logEntranceShow(context: Context, entrance: String) {
        // Shares the ENTRANCE key with logPageShow, so both events carry the entrance string in
        // the same parameter.
        val bundle = Bundle()
        bundle.putString(BundleKey.ACTION, ActionValue.SHOW_ENTRANCE)
        bundle.putString(BundleKey.ENTRANCE, entrance)
        logEvent(context, EventName.ENTRANCE_SHOW, bundle)
    }
}
