package com.bribeza.chat.conversation

import androidx.lifecycle.MutableLiveData

/** The host app's VIP state as the chat screens read it; not VIP until the app says so. */
object VipInfoHelper {
    val vipInfo = MutableLiveData(false)
}
