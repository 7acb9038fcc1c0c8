/*
 * Shows a centered popup with a tip message and two buttons, which neither back press nor an
 * outside touch can dismiss, so only the buttons close it. Once the content view exists, the text
 * is filled in, the buttons are wired and onShow runs; callers assign onRetry and onClose
 * beforehand.
 */
package com.veltania.code.qrscanner.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.veltania.qr.code.scanner.reader.R
import razerdp.basepopup.BasePopupWindow

class AdWatchBreakPopup(
    context: Context,
    private val tipText: String,
    val onShow: () -> Unit = {},
) : BasePopupWindow(context) {

    private var mTvText: TextView? = null
    var onRetry: (isReTryAd: Boolean) -> Unit = {}
    var onClose: () -> Unit = {}

    init {
        setContentView(R.layout.ad_watch_break_popup)
        popupGravity = Gravity.CENTER
        isOutSideTouchable = false
        setBackPressEnable(false)
        setOutSideDismiss(false)
    }

    private fun initEvent() {
        // Dismisses before calling onClose, while retry below reports first and dismisses after.
        findViewById<TextView>(R.id.tv_later).setOnClickListener {
            dismiss()
            onClose()
        }
        findViewById<TextView>(R.id.tv_retry).setOnClickListener {
            onRetry(true)
            dismiss()
        }
    }

    private fun initView() {
        mTvText = contentView.findViewById(R.id.tv_watch_whole_ad)
        mTvText?.let { it.text = tipText }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        initView()
        initEvent()
        onShow()
    }
}
