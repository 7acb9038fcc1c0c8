/*
 * Builds local storage key strings by joining a private module prefix with a suffix at compile
 * time, so each public constant is one fixed string. Keys starting with sp_key_ sit under the SP
 * storage sections and file_key_ under file storage, as the section comments mark them; renaming
 * any key leaves data saved under the old string unread.
 */
package com.bribeza.chat.base.constants

/**
 * 本地存储 Key 常量
 */
object StorageKeys {

    // 存储前缀
    private const val COMMON_PREFIX = "sp_key_common_"
    /**
     * The prefixes are private, so outside code only sees the finished keys.
     */
    private const val MAIN_PREFIX = "sp_key_main_"
    private const val IAP_PREFIX = "sp_key_iap_"
    private const val FILE_CHAT_PREFIX = "file_key_chat_"

    // Common 模块
    const val COMMON_SELECTED_VOICE = COMMON_PREFIX + "selected_voice"  // 最终: sp_key_common_selected_voice

    // Main 模块 SP 存储
    const val MAIN_IS_SHOW_GUIDE = MAIN_PREFIX + "is_show_guide"  // 最终: sp_key_main_is_show_guide

    // 用户设置相关
    const val MAIN_USER_HAS_SETUP = MAIN_PREFIX + "user_has_setup"
    const val MAIN_USER_ROLE_LIST = MAIN_PREFIX + "user_role_list"
    const val MAIN_SETUP_ROLE_ID = MAIN_PREFIX + "setup_role_id"
    const val MAIN_SETUP_NAME = MAIN_PREFIX + "setup_name"
    const val MAIN_SETUP_PRONOUN = MAIN_PREFIX + "setup_pronoun"
    const val MAIN_SETUP_INTEREST = MAIN_PREFIX + "setup_interest"
    const val MAIN_ROLE_CONFIG = MAIN_PREFIX + "role_config"
    const val MAIN_VIDEO_MODEL_SWITCH = MAIN_PREFIX + "video_model_switch"

    // 聊天相关 SP 存储
    const val MAIN_V1_ROLE_ITEM_LIST = MAIN_PREFIX + "v1_role_item_list"
    const val MAIN_V1_LAST_CHAT_ROLE_ITEM = MAIN_PREFIX + "v1_last_chat_role_item"
    const val MAIN_V1_PRE_CHAT_ROLES_RESPONSE = MAIN_PREFIX + "v1_pre_chat_roles_response"
    const val MAIN_CHAT_USER_LIST = MAIN_PREFIX + "chat_user_list"
    const val MAIN_PURCHASE_RESOURCE_CONFIG = MAIN_PREFIX + "purchase_resource_config"

    // 评分相关
    const val MAIN_RATE_IS_SECOND_DAY = MAIN_PREFIX + "rate_is_second_day"

    // IAP 模块
    const val IAP_PURCHASE_TYPE = IAP_PREFIX + "purchase_type"
    const val IAP_IS_VIP = IAP_PREFIX + "is_vip"
    const val IAP_FIRST_SHOW_NEW_USER_DISCOUNT = IAP_PREFIX + "first_show_new_user_discount"
    const val IAP_FIRST_NEW_USER_SHOW_TIME = IAP_PREFIX + "first_new_user_show_time"
    /**
     * Resolves to sp_key_iap__ai_art_guide_display with two underscores, because the prefix ends
     * and the suffix begins with one.
     */
    const val IAP_AI_ART_GUIDE_DISPLAY = IAP_PREFIX + "_ai_art_guide_display"

    // Chat 模块文件存储
    const val FILE_CHAT_REMAIN_COUNT = FILE_CHAT_PREFIX + "remain_count"
    const val FILE_CHAT_REMAIN_TIMES = FILE_CHAT_PREFIX + "remain_times"
    const val FILE_CHAT_COPY_COUNT = FILE_CHAT_PREFIX + "copy_count"
    const val FILE_CHAT_SHOW_IN_APP_REVIEW = FILE_CHAT_PREFIX + "show_in_app_review"
    const val FILE_CHAT_ROLE_INSPIRATION = FILE_CHAT_PREFIX + "role_inspiration"

    // Main 模块其他存储
    const val MAIN_MAIN_INSPIRATION = MAIN_PREFIX + "main_inspiration"
}
