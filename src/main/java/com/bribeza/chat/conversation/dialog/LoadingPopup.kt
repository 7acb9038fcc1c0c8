/*
 * Shows a context-attached loading popup with the popup_loading content view, a transparent
 * background, and no dismissal by the back key or by outside touches.
 */
package com.bribeza.chat.conversation.dialog

import ZoomLinkedProcessed.FileTremorEstablish_2
import android.content.Context
import android.graphics.Color
import razerdp.basepopup.BasePopupWindow

class LoadingPopup(context: Context) : BasePopupWindow(context) {
    init {
        setContentView(FileTremorEstablish_2.SoftSecondsInterlace_2.popup_loading)
        setBackPressEnable(false)
        setBackgroundColor(Color.TRANSPARENT)
        setOutSideTouchable(false)
        setOutSideDismiss(false)
    }
}
