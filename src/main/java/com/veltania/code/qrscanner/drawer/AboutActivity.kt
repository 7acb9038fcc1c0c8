/*
 * Shows the about screen by inflating the share layout, setting the title and wiring the QR
 * image's save and share buttons plus a privacy link that opens in an in-app browser. Taps on the
 * version text feed a sliding window of timestamps, and a toast of the stored user as JSON appears
 * when that window fills fast enough.
 */
package com.veltania.code.qrscanner.drawer

import databinding.ActivityShareBinding

import android.os.Bundle
import android.os.SystemClock
import android.view.View

import androidx.core.graphics.drawable.toBitmap

import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.code.qrscanner.utils.saveImageToAlbum
import com.veltania.code.qrscanner.utils.shareBitmap
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.ToastUtils
import com.bribeza.base.auth.BaseAuthManager
import com.google.gson.Gson

class AboutActivity: ToolbarCommonActivity() {
    private lateinit var binding: ActivityShareBinding
    private val TAG = "AboutActivity"

    private val clickCount = 10
    private val intervalMillis = 5000L
    /**
     * Holds the last clickCount tap times, oldest first. Zero marks a slot with no tap yet.
     */
    private var clickTimes = LongArray(clickCount)

    private fun setupTitle() {
        title = getString(R.string.drawer_about)
    }

    // Shows the auth info once the version was tapped clickCount times within intervalMillis.
    private fun recordClick() {
        // Shifting every entry one slot left drops the oldest tap, so the newest one lands in the
        // last slot.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.size - 1)
        clickTimes[clickTimes.size - 1] = SystemClock.uptimeMillis()
        // Fires when the oldest of the last ten taps is within 5000 ms of the newest, e.g. oldest
        // at 1000 and newest at 5800.
        if (clickTimes[0] >= clickTimes[clickTimes.size - 1] - intervalMillis) {
            // Clearing the window means another full run of taps is needed to show the toast
            // again.
            clickTimes = LongArray(clickCount)
            val config = BaseAuthManager.storedUser()
            if (config != null) {
                ToastUtils.showLong(Gson().toJson(config))
            }
        }
    }

    private fun initViews() {
        binding.tvSettingAppVersion.text = "V4.6.24"
        binding.ivQrCode.setOnClickListener {
        }
        binding.tvSettingAppVersion.setOnClickListener {
            recordClick()
        }
        val listener = View.OnClickListener {
            when (it) {
                binding.btSaveQrCode -> {
                    saveImageToAlbum(binding.ivQrCode.drawable.toBitmap())
                }
                binding.btShare -> {
                    shareBitmap(binding.ivQrCode.drawable.toBitmap())
                }
                binding.privacyText -> {
                    it.context?.let { it1 -> EventReporter.logEvent(it1, "click_privacy_policy", Bundle()) }
                    BrowserToolbarActivity.open(
                        this@AboutActivity,
                        this.getString(R.string.privacy_policy_activity_title),
                        "https://app.example/static/privacy-policy.html",
                    )
                }
            }
        }
        arrayListOf(binding.btSaveQrCode, binding.btShare, binding.privacyText).forEach {
            // The safe call skips any of these views that the binding holds as null.
            it?.setOnClickListener(listener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be set before initViews, which reads it.
        binding = ActivityShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTitle()
        initViews()
    }
}
