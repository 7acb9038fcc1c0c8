/*
 * Shows a centered dialog with a title, a subtitle and one action button, set up once in init and
 * filled in by showWithText, which can be called again to show new text on the same window.
 */
package com.veltania.code.qrscanner.generate.popup

import databinding.UpdateVersionPopBinding
import android.app.Activity
import android.view.Gravity
import android.view.animation.Animation
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class UpgradePopup(val activity: Activity) :
    BasePopupWindow(activity.applicationContext) {
    private var binding: UpdateVersionPopBinding = UpdateVersionPopBinding.inflate(activity.layoutInflater)

    override fun onCreateShowAnimation(): Animation? {
        return null
    }

    override fun onCreateDismissAnimation(): Animation? {
        return null
    }

    init {
        setContentView(binding.root)
        popupGravity = Gravity.CENTER
        // The back key and outside touches never dismiss it, so it closes only through the close
        // icon or, when closable, the action button.
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setKeyboardAdaptive(true)
        hideKeyboardOnShow(true)
        setShowAnimation(
            AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow()
        )
    }


    fun showWithText(title: String, subTitle: String,buttonText: String, closable: Boolean, onClick: (() -> Unit)?) {
        if (closable) {
            binding.close.show()
        } else {
            binding.close.hide()
        }
        // Attached even when the icon is hidden.
        binding.close.setOnClickListener {
          dismiss()
        }
        binding.tvTitle.text = title
        binding.tvSubTitle.text = subTitle
        binding.singleOk.text = buttonText
        // When closable, the popup dismisses before the callback runs; otherwise it stays open and
        // only the callback runs.
        binding.singleOk.setOnClickListener {
            if (closable) {
                dismiss()
            }
            onClick?.invoke()
        }

        showPopupWindow()
    }
}
