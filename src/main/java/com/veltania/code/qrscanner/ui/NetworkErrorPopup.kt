/*
 * Transparent popup for the network error layout that slides down from the top when shown and back
 * up when dismissed. The back key closes it, a touch outside does not, and 5000 ms after its
 * content view is created it dismisses itself from the main thread.
 */
package com.veltania.code.qrscanner.ui

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.ThreadUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class NetworkErrorPopup(context: Context): BasePopupWindow(context) {

    init {
        setContentView(R.layout.popup_network_error)
        setBackPressEnable(true)
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        setOutSideTouchable(true)
        setOutSideDismiss(false)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // The delay is in milliseconds, and the main handler runs dismiss on the UI thread.
        ThreadUtils.getMainHandler().postDelayed({
            dismiss()
        }, 5000)
    }

}
