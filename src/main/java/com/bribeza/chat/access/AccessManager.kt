package com.bribeza.chat.access

/** What the host app opens of the chat library: image generation is off unless the app turns it on. */
class AccessManager private constructor() {

    @Volatile
    var enabledGenerateImg: Boolean = false

    /** Chat sends are open unless the host turns them off; a closed send calls the screen's callback instead. */
    @Volatile
    var enabledChat: Boolean = true

    /** When on, drawing a picture needs VIP: a non-VIP tap opens the host's VIP page. */
    @Volatile
    var generateImgNeedVip: Boolean = false

    /** The host's VIP page, set by the host app. */
    var vipOpener: VipOpener? = null

    fun interface VipOpener {
        fun openVip()
    }

    companion object {
        private val accessManager by lazy { AccessManager() }

        @JvmStatic
        fun getInstance(): AccessManager = accessManager
    }
}
