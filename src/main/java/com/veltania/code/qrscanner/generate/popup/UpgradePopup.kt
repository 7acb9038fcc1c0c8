package com.veltania.code.qrscanner.generate.popup

import ObdeNix.PopupUpgradeBinding
import android.app.Activity
import android.view.Gravity
import android.view.animation.Animation
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationFactory
import razerdp.util.animation.AnimationType

class UpgradePopup(val activity: Activity) :
    BasePopupWindow(activity.applicationContext) {
    private var binding: PopupUpgradeBinding = PopupUpgradeBinding.inflate(activity.layoutInflater)

    override fun onCreateShowAnimation(): Animation? {
        return null
    }

    override fun onCreateDismissAnimation(): Animation? {
        return null
    }

    init {
        setContentView(binding.root)
        popupGravity = Gravity.CENTER
        // With back press and outside taps disabled, a non-closable popup can only be left through
        // the action taken in onClick.
        isBackPressEnable = false
        isOutSideDismiss = false
        isKeyboardAdaptive = true
        hideKeyboardOnDismiss(true)
        setShowAnimation(
            AnimationFactory.getInstance()
                .withType(AnimationType.ZOOM_IN)
                .build()
        )
    }


    /**
     * The close button always dismisses, but the main button dismisses only when closable;
     * otherwise the popup stays up after onClick runs.
     */
    fun showWithText(title: String, subTitle: String,buttonText: String, closable: Boolean, onClick: (() -> Unit)?) {
        if (closable) {
            binding.close.show()
        } else {
            binding.close.hide()
        }
        binding.close.setOnClickListener {
          dismiss()
        }
        binding.title.text = title
        binding.subTitle.text = subTitle
        binding.button.text = buttonText
        binding.button.setOnClickListener {
            if (closable) {
                dismiss()
            }
            onClick?.invoke()
        }

        showPopupWindow()
    }
}
