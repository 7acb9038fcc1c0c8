/*
 * Holds the string keys naming ad scenes, each a compile-time constant.
 */
package com.bribeza.chat.constants

object AdSceneEvents {
    const val WithChatTimes = "ad_scenes_with_chat_times"
    const val GenerateImage = "ad_scenes_generate_img"
    const val EnterChatRole = "ad_scenes_enter_chat_rol"
    const val QuitChat = "ad_scenes_quit_chat"
}
