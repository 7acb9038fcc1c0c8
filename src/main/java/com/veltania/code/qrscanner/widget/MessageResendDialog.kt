/*
 * Asks a yes-or-no question in a centred dialog and sends the answer to the parent through the
 * Fragment Result API. Each button sets a Boolean under RESULT_KEY for REQUEST_KEY and then closes
 * the dialog. onStart resizes and styles the dialog window.
 */
package com.veltania.code.qrscanner.widget

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import com.veltania.code.qrscanner.common.BaseViewBindingDialogFragment
import com.blankj.utilcode.util.ScreenUtils
import databinding.DialogMessageResendBinding

class MessageResendDialog : BaseViewBindingDialogFragment<DialogMessageResendBinding>() {

    companion object {
        /**
         * The receiving side must register its result listener with this same key, or it never
         * gets the answer.
         */
        const val REQUEST_KEY = "resend_request_key"
        const val RESULT_KEY = "resend_result_key"

        fun newInstance(): MessageResendDialog = MessageResendDialog()
    }

    override fun createBinding(): DialogMessageResendBinding =
        DialogMessageResendBinding.inflate(layoutInflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.btnNo.setOnClickListener {
            setFragmentResult(REQUEST_KEY, bundleOf(
                RESULT_KEY to false))
            // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
            // where dismiss() would throw.
            dismissAllowingStateLoss()
        }
        binding.btnYes.setOnClickListener {
            setFragmentResult(REQUEST_KEY, bundleOf(
                RESULT_KEY to true))
            dismissAllowingStateLoss()
        }
    }

    /**
     * The dialog window exists by onStart, so the layout changes are applied here.
     */
    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            val params: WindowManager.LayoutParams = window.attributes
            params.gravity = Gravity.CENTER
            // 设置宽度为屏幕宽度减去 60dp
            val margin: Int = (60f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            params.width = ScreenUtils.getScreenWidth() - (margin)
            // 设置高度为包裹内容
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            // The transparent background replaces the default dialog frame, so only the layout's
            // own background shows.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes = params
        }
    }

    override fun loadData() {
    }
}
