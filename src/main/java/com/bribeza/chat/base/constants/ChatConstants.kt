/*
 * Defines the string values that tag chat messages by content type, event kind, task status and
 * model name, in nested objects reached as, for example, ChatConstants.ContentTypes.TEXT. Values
 * are lowercase snake_case except the model names, which keep capitals, a hyphen and a dot. As
 * const vals they are inlined where used, so a changed value only reaches code that is recompiled.
 */
package com.bribeza.chat.base.constants

/**
 * 聊天相关常量定义
 */
object ChatConstants {

    /**
     * 消息内容类型
     */
    object ContentTypes {
        const val TEXT = "text"
        const val IMG = "img"
        const val RECORD = "record"
        const val CODE = "code"
        const val SUGGEST = "suggest"
        const val VIP_TIP = "vip_tip"
        /**
         * Distinct from INTERRUPT_ERROR_TIP below; each is its own content type value.
         */
        const val INTERRUPT_ERROR = "interrupt_error"
        const val INTERRUPT_ERROR_TIP = "interrupt_error_tip"
    }

    /**
     * 事件类型
     */
    object ChatEvents {
        const val PHOTO = "photo"
        const val VIDEO = "video"
        const val USER = "user"
        const val WAIT = "wait"
        const val SERVER = "server"
        const val SERVER_AI_ART = "server_ai_art"
        const val SERVER_AI_ART_GUIDE = "server_ai_art_guide"
        const val MODEL_INFO = "model_info"
        const val MODEL_SELECT = "model_select"
        const val NEW_CONVERSATION = "new_conversation"
        const val PRESET = "preset"
        const val GUIDE_QUESTION = "guide_question"
        const val GPT_ANSWER_SUGGEST = "gpt_answer_suggest"
        const val USER_AI_ART = "user_ai_art"
        const val GPT_ROB = "gpt_rob"
        const val RETRY_RESPONSE = "retry_response"
    }

    /**
     * 消息状态
     */
    object TaskStatuses {
        /**
         * The fail_ values name specific failure causes, while FAIL below is the bare string fail.
         */
        const val FAIL_SERVER_BUSY = "fail_server_busy"
        const val FAIL_INTERRUPT_ERROR = "fail_interrupt_error"
        const val FAIL_SERVER_ERROR = "fail_server_error"
        const val FAIL_NETWORK = "fail_network"
        const val EMPTY = "empty"
        const val FAIL = "fail"
        const val EXPIRE = "expire"
        const val GENERATING = "generating"
        const val SUCCESS = "success"
    }

    /**
     * GPT模型名称
     */
    object GptModels {
        /**
         * Display-style names with capitals, a hyphen and a dot, unlike the snake_case values
         * above.
         */
        const val GPT_3_5 = "GPT-3.5"
        const val GPT_4 = "GPT-4"
    }
}
