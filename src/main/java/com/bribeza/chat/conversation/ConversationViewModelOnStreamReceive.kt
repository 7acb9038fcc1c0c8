/*
 * Overwrites the first item of the last message with the streamed text while that message is
 * generating.
 */
package com.bribeza.chat.conversation

fun ConversationViewModel.onStreamReceive(streamMessage: String) {
    if (messages.lastOrNull()?.state == "generating") {
        val lastItem = messages.lastOrNull()?.messageItems?.firstOrNull()
        lastItem?.content = streamMessage
        inputState.postValue(true)
    }
}
