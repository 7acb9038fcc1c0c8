package com.bribeza.chat.conversation.dialog

import ZoomLinkedProcessed.FileTremorEstablish_2
import androidx.fragment.app.Fragment
import razerdp.basepopup.BasePopupWindow

/**
 * Blocking loading overlay. Back presses and outside touches never dismiss it, so whoever shows it
 * must dismiss it.
 */
class FragmentLoadingPopup(fragment: Fragment) : BasePopupWindow(fragment) {
    init {
        setContentView(FileTremorEstablish_2.SoftSecondsInterlace_2.popup_loading)
        setBackPressEnable(false)
        setBackgroundColor(android.R.color.transparent)
        setOutSideTouchable(false)
        setOutSideDismiss(false)
    }
}
