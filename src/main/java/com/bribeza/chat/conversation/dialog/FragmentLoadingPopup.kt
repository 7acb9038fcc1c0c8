/*
 * Shows a fragment-attached loading popup that is transparent and cannot be dismissed by the back
 * key or by outside touches.
 */
package com.bribeza.chat.conversation.dialog

import com.veltania.qr.code.scanner.reader.R
import androidx.fragment.app.Fragment
import razerdp.basepopup.BasePopupWindow

class FragmentLoadingPopup(fragment: Fragment) : BasePopupWindow(fragment) {
    init {
        setContentView(R.layout.popup_loading)
        setBackPressEnable(false)
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        setOutSideTouchable(false)
        setOutSideDismiss(false)
    }
}
