/*
 * Loading popup on a transparent background that neither the back key nor touches outside can
 * close, so it stays up until code calls dismiss.
 */
package com.veltania.code.qrscanner.ui

import android.content.Context
import com.veltania.qr.code.scanner.reader.R
import razerdp.basepopup.BasePopupWindow

class LoadingPopup(context: Context) : BasePopupWindow(context) {

    init {
        setContentView(R.layout.popup_loading)
        setBackPressEnable(false)
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        setOutSideTouchable(false)
        setOutSideDismiss(false)
    }

}
