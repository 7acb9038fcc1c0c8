/*
 * Centered popup built on BasePopupWindow that shows the new loading layout. The back key is
 * ignored, a tap outside closes it, and it moves to stay clear of the soft keyboard.
 */
package com.veltania.code.qrscanner.ui

import android.app.Activity
import android.view.Gravity
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.KeyboardUtils
import razerdp.basepopup.BasePopupWindow

class LoadingMaskViewNew(val activity: Activity): BasePopupWindow(activity) {



    init {
        setContentView(R.layout.view_loading_mask_new)
        setPopupGravity(Gravity.CENTER)
        setBackPressEnable(false)
        setOutSideDismiss(true)
        setKeyboardAdaptive(true)
        // BasePopup 3.1.8 has no hideKeyboardOnDismiss: the keyboard is hidden when it closes.
        onDismissListener = object : OnDismissListener() {
            override fun onDismiss() = KeyboardUtils.hideSoftInput(activity)
        }
    }



}
