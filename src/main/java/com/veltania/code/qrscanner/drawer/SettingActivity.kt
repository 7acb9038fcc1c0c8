/*
 * Shows the scanner settings screen: four switches restore their values from CacheManager, and
 * each change is logged through ClickReporter and written back under the same key setupSettings
 * reads. onCreate must initialise binding before setupSettings runs, since every handler reads it.
 * Tapping a row flips its switch rather than writing storage itself, and the version label feeds a
 * tap-timing buffer that can toast the stored user's uid.
 */
package com.veltania.code.qrscanner.drawer

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.veltania.code.qrscanner.base.report.ClickReporter
import com.veltania.code.qrscanner.ui.SwitchButton
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.ToastUtils
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.cache.storage.CacheManager
import databinding.ActivitySettingBinding

class SettingActivity : ToolbarCommonActivity(), SwitchButton.OnCheckedChangeListener {

    private lateinit var binding: ActivitySettingBinding
    private val versionTapWindowMillis = 5_000L
    private val requiredVersionTaps = 10
    /**
     * Holds the last requiredVersionTaps uptimes with the oldest at index 0; zeros stand for taps
     * not yet made.
     */
    private var versionTapUptimeMillis = LongArray(requiredVersionTaps)

    /**
     * The sender is matched against the four bound switches, and any other switch is ignored; the
     * stored value comes from isChecked, while the log event is picked from the switch's own
     * state.
     */
    override fun onCheckedChanged(switchButton: SwitchButton?, isChecked: Boolean) {
        when (switchButton) {
            binding.vibrateSwitch -> {
                if (binding.vibrateSwitch.isChecked) ClickReporter.logClick(
                    this,
                    "open_vibrate"
                ) else ClickReporter.logClick(this, "close_vibrate")
                CacheManager.put("sp_key_scan_vibrate", isChecked)
            }

            binding.warningToneSwitch -> {
                if (binding.warningToneSwitch.isChecked)
                    ClickReporter.logClick(this, "open_warning_tone")
                else ClickReporter.logClick(this, "close_warning_tone")
                CacheManager.put("sp_key_scan_warning_tone", isChecked)
            }

            binding.autoCopySwitch -> {
                if (binding.autoCopySwitch.isChecked)
                    ClickReporter.logClick(this, "open_auto_copy")
                else ClickReporter.logClick(this, "close_auto_copy")
                CacheManager.put("sp_key_scan_auto_copy", isChecked)
            }

            binding.openWebsiteSwitch -> {
                if (binding.openWebsiteSwitch.isChecked)
                    ClickReporter.logClick(this, "open_auto_jump_website")
                else ClickReporter.logClick(this, "close_auto_jump_website")
                CacheManager.put("sp_key_scan_open_website", isChecked)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupSettings()
    }

    private fun setupSettings() {
        setTitle(getString(R.string.drawer_settings))

        binding.versionText.text = "V4.6.24"
        binding.versionText.setOnClickListener {
            trackVersionTapBurst()
        }

        // Only the warning tone defaults to on when no value is stored yet.
        binding.vibrateSwitch.isChecked = CacheManager.getBoolean("sp_key_scan_vibrate", false)
        binding.warningToneSwitch.isChecked =
            CacheManager.getBoolean("sp_key_scan_warning_tone", true)
        binding.autoCopySwitch.isChecked =
            CacheManager.getBoolean("sp_key_scan_auto_copy", false)
        binding.openWebsiteSwitch.isChecked =
            CacheManager.getBoolean("sp_key_scan_open_website", false)

        // Listeners are attached after the stored values are applied, so the initial restore does
        // not reach onCheckedChanged and re-log or re-write the same values.
        binding.vibrateSwitch.setOnCheckedChangeListener(this)
        binding.warningToneSwitch.setOnCheckedChangeListener(this)
        binding.autoCopySwitch.setOnCheckedChangeListener(this)
        binding.openWebsiteSwitch.setOnCheckedChangeListener(this)

        // Row taps toggle the switch rather than the cache, leaving persistence to the switch's
        // change handling.
        val onClickListener: View.OnClickListener = View.OnClickListener { v ->
            when (v) {
                binding.vibrateRow -> {
                    binding.vibrateSwitch.isChecked = !binding.vibrateSwitch.isChecked
                }

                binding.warningToneRow -> {
                    binding.warningToneSwitch.isChecked = !binding.warningToneSwitch.isChecked
                }

                binding.autoCopyRow -> {
                    binding.autoCopySwitch.isChecked = !binding.autoCopySwitch.isChecked
                }

                binding.openWebsiteRow -> {
                    binding.openWebsiteSwitch.isChecked = !binding.openWebsiteSwitch.isChecked
                }
            }
        }
        arrayOf<View?>(
            binding.vibrateRow,
            binding.warningToneRow,
            binding.autoCopyRow,
            binding.openWebsiteRow
        ).forEach { it?.setOnClickListener(onClickListener) }
    }

    // 5 秒内连续点击版本号 10 次时提示当前用户信息
    private fun trackVersionTapBurst() {
        // Shifts every timestamp one slot toward index 0, dropping the oldest, so the newest tap
        // can go in the last slot.
        System.arraycopy(versionTapUptimeMillis, 1, versionTapUptimeMillis, 0, versionTapUptimeMillis.size - 1)
        versionTapUptimeMillis[versionTapUptimeMillis.size - 1] = SystemClock.uptimeMillis()
        // Fires when the oldest of the ten taps is no more than 5000 ms before the newest: taps
        // from 100000 to 104500 pass since 100000 >= 99500, while ending at 105200 fails.
        if (versionTapUptimeMillis[0] >= versionTapUptimeMillis[versionTapUptimeMillis.size - 1] - versionTapWindowMillis) {
            // Refilling with zeros means ten fresh taps are needed before the next toast.
            versionTapUptimeMillis = LongArray(requiredVersionTaps)
            // Nothing is shown when no user is stored.
            BaseAuthManager.storedUser()?.let {
                ToastUtils.showShort(it.uid)
            }
        }
    }
}
