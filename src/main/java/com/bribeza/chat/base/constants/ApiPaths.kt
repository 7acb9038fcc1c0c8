/*
 * Holds relative request paths as compile-time constants grouped by feature; as const vals they
 * are inlined into callers, so editing one needs a rebuild of every user.
 */
package com.bribeza.chat.base.constants

/**
 * API 路径常量
 */
object ApiPaths {

    // 用户相关
    const val INTEREST_LIST = "/chat/user/interest/list"

    // 角色相关
    const val ROLE_LIST = "/chat/role/list"
    const val ROLE_RECOMMEND = "/chat/user/role/recommend"
    const val ROLE_PUSH_MESSAGE = "/chat/user/role/push_message"

    // 消息相关
    const val MESSAGE_RECOMMEND = "/chat/user/message/recommend"
    const val CHAT_STREAM = "/chat/chat_stream"
    const val CHAT_SUGGEST = "/chat/suggest"
    /**
     * Same string as V2_CHAT_ALIAS below; both must change together to keep pointing at one
     * endpoint.
     */
    const val V2_CHAT = "/v2/chat"
    const val CONVERSATION_RECORD = "/chat/user/conversation/record"

    // 语音相关
    const val SPEECH_UPLOAD_URL = "/gcs/speech/upload/url"

    //支付相关
    const val PAY_RESOURCE = "/chat/pay/resource"

    // SD 生图/生视频相关
    const val INSPIRATION_RECOMMEND = "/video_maker/ai/inspiration/recommend"
    /**
     * New, cancel and check share the /video_maker/sd_task/ prefix and differ only in the final
     * segment.
     */
    const val SD_TASK_NEW = "/video_maker/sd_task/new"
    const val SD_TASK_CANCEL = "/video_maker/sd_task/cancel"
    const val SD_TASK_CHECK = "/video_maker/sd_task/check"
    const val SENSITIVE_CHECK = "/video_maker/sensitive/check"

    // 其他
    const val TOOL_LIST = "/chat/tool/list"
    const val USER_UPDATE = "/chat/user/update"
    const val SPEECH_TO_TEXT = "/chat/speech_to_text"
    const val V2_CHAT_ALIAS = "/v2/chat" // 别名
}
