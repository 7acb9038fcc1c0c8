/*
 * Inline network error panel with a reload button and a settings button. show makes it visible at
 * most once until resetShow clears hasShow. hide fades alpha from 1 to 0 over 250 ms, then sets
 * the view GONE and calls the dismiss listener. Reload disables its button and waits one second,
 * then hides the panel if NetworkUtils reports a connection and re-enables the button. Each show
 * and each button click is logged through EventReporter with a net_action code from the companion.
 */
package com.veltania.code.qrscanner.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils

class NetworkErrorView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initViews()
        setupClickListeners()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context, attributeSet
    ) {
        initViews()
        setupClickListeners()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    ) {
        initViews()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // initViews must run before this, or both buttons are still null and the safe calls set no
        // listener.
        tvReloadBtn?.setOnClickListener { reload(it) }
        tvSettingBtn?.setOnClickListener { openNetworkSettings(it) }
    }

    var tvReloadBtn: TextView? = null
    var tvSettingBtn: TextView? = null
    private var dismissListener: (() -> Unit)? = null
    private var showListener: (() -> Unit)? = null

    private fun initViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_network_error, this)
        tvReloadBtn = view.findViewById(R.id.tv_network_error_reload)
        tvSettingBtn = view.findViewById(R.id.tv_network_error_setting)
    }

    private fun refreshNetworkState() {
        // When the check returns true the view fades out. Either way the reload button is
        // restored, so the user can retry now or when the view shows again.
        if (NetworkUtils.isConnected()) {
            hide()
        }
        tvReloadBtn?.text = context.getString(R.string.view_network_error_reload)
        tvReloadBtn?.isEnabled = true
    }

    private fun openNetworkSettings(it: View) {
        if (context != null) {
            report(CLICK_NETWORK_SETTING)
            val intent = Intent(Settings.ACTION_SETTINGS)
            context.startActivity(intent)
        }
    }

    private fun onAlphaUpdate(animation: ValueAnimator) {
        // The last frame's value is the end value 0f, so the view goes GONE and the listener runs
        // once, when the fade ends.
        val value = animation.animatedValue as Float
        if (value == 0f) {
            visibility = View.GONE
            dismissListener?.invoke()
        }
    }

    /**
     * Set by show and cleared only by resetShow, so repeated show calls in between log no extra
     * events.
     */
    var hasShow = false

    fun resetShow() {
        hasShow = false
    }

    private fun reload(it: View?) {
        report(CLICK_RELOAD)
        tvReloadBtn?.text = context.getString(R.string.view_network_error_loading)
        tvReloadBtn?.isEnabled = false
        // The one-second delay keeps the loading text on screen before the check, and the callback
        // runs on the main thread.
        ThreadUtils.getMainHandler().postDelayed({
            refreshNetworkState()
        }, 1000)
    }

    fun show() {
        if (hasShow) return
        hasShow = true
        visibility = View.VISIBLE
        // A finished fade leaves alpha at 0, so it is reset here or the view would stay invisible
        // and hide could not start again.
        alpha = 1f
        showListener?.invoke()
        report(SHOW_NETWORK_ERROR)
    }

    fun hide() {
        // During a fade alpha is below 1, so a second call does not start another animation; if
        // the view is already hidden, nothing happens.
        if (visibility == View.VISIBLE && alpha == 1f) {
            val animation = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
            animation.duration = 250
            animation.interpolator = LinearInterpolator()
            animation.addUpdateListener { onAlphaUpdate(it) }
            animation.start()
        }
    }

    fun setOnDismissListener(listener: () -> Unit) {
        this.dismissListener = listener
    }

    fun setOnShowListener(listener: () -> Unit) {
        this.showListener = listener
    }

    private fun report(action: Int) {
        EventReporter.logEvent(
            context, EventReporter.UD_NETWORK_DISCONNECT_INFO, bundleOf("net_action" to action)
        )
    }

    companion object {
        // net_action values of ud_network_disconnect_info
        const val SHOW_NETWORK_ERROR = 1
        const val CLICK_RELOAD = 2
        const val CLICK_NETWORK_SETTING = 3
        const val CLICK_BACK = 4
    }
}
