/*
 * Collects a Wi-Fi name, a password and an encryption choice, then builds a QRScanResultData of
 * type "WiFi" and passes its QR string to the host GenerateContainerActivity. Three image tabs set
 * the encryption field. Text watchers keep a character counter and the overLimit and hasContent
 * flags current, and generate() checks those flags first. Generation starts from the button
 * (method 2), from the Done key on the password field (which clicks the button), or from the
 * shared GenerateViewModel trigger (method 3). Report events go out when the page shows, when a
 * code is built, and when the view is destroyed without one, each using time elapsed since
 * startTime.
 */
package com.veltania.code.qrscanner.generate.fragment

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.veltania.code.qrscanner.base.report.GenerateReport
import com.veltania.code.qrscanner.generate.GenerateContainerActivity
import com.veltania.code.qrscanner.scanResult.bean.QRScanResultData
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.code.qrscanner.utils.toQrString
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.utils.SkinUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import databinding.FragmentWifiGenerateBinding
import viewmodel.GenerateViewModel

class WifiGenerateFragment : Fragment() {
    private var _binding: FragmentWifiGenerateBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the activity and this fragment share one instance and the
     * activity's generateTrigger can reach this page.
     */
    private val viewModel: GenerateViewModel by activityViewModels()
    /**
     * Applies to the name and password lengths added together, not to each field alone;
     * updateCount enforces it.
     */
    private val maxLength = 1000

    // WiFi 专属加密状态：WPA_WPA2 / WEP / 无加密（NO_ENCRYPTION = "-"）
    companion object {
        const val WPA_WPA2 = "WPA/WPA2"
        const val WEP = "WEP"
        const val NO_ENCRYPTION = "-"

        /**
         * Stores the source under "generate_source", the key that onViewCreated reads back into
         * generateSource.
         */
        fun newInstance(generateSource: Int): WifiGenerateFragment =
            WifiGenerateFragment().also { it.arguments = android.os.Bundle().apply { putInt("generate_source", generateSource) } }
    }

    /**
     * Starts as WPA/WPA2 until a tab is clicked; generate() maps NO_ENCRYPTION to an empty string.
     */
    private var encryption = WPA_WPA2

    // 页面进入时间，用于计算停留时长
    var startTime = 0L

    /**
     * Keeps 1 only when there are no arguments; with arguments but no key, getInt returns 0.
     */
    var generateSource = 1

    /**
     * Set only after generate() passes validation; while true it stops onDestroyView from logging
     * a leave event.
     */
    var generated: Boolean = false

    /**
     * True when name plus password is longer than maxLength; generate() then refuses without a
     * toast.
     */
    var overLimit = false
    /**
     * Set by updateCount and then overwritten by the mode-specific checks in the tab clicks and
     * text watchers, so the last writer wins.
     */
    var hasContent = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWifiGenerateBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every view teardown, including configuration changes, so an unfinished page can be
     * reported more than once.
     */
    override fun onDestroyView() {
        // 未生成二维码时上报离开事件（是否有输入、停留时长、来源）
        if (!generated) GenerateReport.logGenerate("WiFi", if (hasContent) 1 else 0, SystemClock.elapsedRealtime() - startTime, generateSource)
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            generateSource = args.getInt("generate_source")
        }
        // Must run here, not in onCreate, because observing uses viewLifecycleOwner, which exists
        // only once the view does.
        observeGenerate()
        setupInputs()
        // 记录页面进入时间并上报显示事件
        startTime = SystemClock.elapsedRealtime()
        // Deferred by 500 ms; showKeyboardIfReady rechecks _binding because the view may be gone
        // by then.
        ThreadUtils.getMainHandler().postDelayed({
            showKeyboardIfReady()
        }, 500)
        GenerateReport.logGenerateMinimal("WiFi", generateSource)
    }

    private fun setupInputs() {
        val tabs = arrayOf(binding.ivWpaSelect, binding.ivWepSelect, binding.ivNoSelect)
        tabs.forEach { tab ->
            tab.setOnClickListener {
                // Matches the clicked view by identity against the three tabs.
                when (it) {
                    binding.ivWpaSelect -> {
                        encryption = WPA_WPA2
                        binding.ivWpaSelect.setImageResource(R.mipmap.qr_ic_select)
                        SkinUtils.setTint(binding.ivWpaSelect, R.color.color_theme)
                        binding.ivWepSelect.setImageResource(R.mipmap.qr_ic_unselected)
                        binding.ivWepSelect.clearColorFilter()
                        binding.ivNoSelect.setImageResource(R.mipmap.qr_ic_unselected)
                        binding.ivNoSelect.clearColorFilter()
                        // 激活文字高亮，未选中灰色
                        binding.tvWpa.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_111111))
                        binding.tvNo.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_A5AABA))
                        binding.tvWep.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_A5AABA))
                        // 密码输入框恢复显示（非"-"分支）
                        binding.etWifiPassword.visibility = View.VISIBLE
                        // Switching back to an encrypted mode needs both fields filled. For
                        // example, name "home" with an empty password gives false.
                        hasContent = binding.etWifiName.text.isNotEmpty() && binding.etWifiPassword.text.isNotEmpty()
                    }
                    binding.ivWepSelect -> {
                        encryption = WEP
                        binding.ivWepSelect.setImageResource(R.mipmap.qr_ic_select)
                        SkinUtils.setTint(binding.ivWepSelect, R.color.color_theme)
                        binding.ivWpaSelect.setImageResource(R.mipmap.qr_ic_unselected)
                        binding.ivWpaSelect.clearColorFilter()
                        binding.ivNoSelect.setImageResource(R.mipmap.qr_ic_unselected)
                        binding.ivNoSelect.clearColorFilter()
                        // 激活文字高亮，未选中灰色
                        binding.tvWep.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_111111))
                        binding.tvNo.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_A5AABA))
                        binding.tvWpa.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_A5AABA))
                        // 密码输入框恢复显示（非"-"分支）
                        binding.etWifiPassword.visibility = View.VISIBLE
                        hasContent = binding.etWifiName.text.isNotEmpty() && binding.etWifiPassword.text.isNotEmpty()
                    }
                    binding.ivNoSelect -> {
                        encryption = NO_ENCRYPTION
                        binding.ivNoSelect.setImageResource(R.mipmap.qr_ic_select)
                        SkinUtils.setTint(binding.ivNoSelect, R.color.color_theme)
                        binding.ivWepSelect.setImageResource(R.mipmap.qr_ic_unselected)
                        binding.ivWepSelect.clearColorFilter()
                        binding.ivWpaSelect.setImageResource(R.mipmap.qr_ic_unselected)
                        binding.ivWpaSelect.clearColorFilter()
                        // 激活文字高亮，未选中灰色
                        binding.tvNo.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_111111))
                        binding.tvWpa.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_A5AABA))
                        binding.tvWep.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_A5AABA))
                        // 选"-"后密码输入框清空并隐藏
                        binding.etWifiPassword.setText("")
                        binding.etWifiPassword.visibility = View.GONE
                        updateCount()
                    }
                }
            }
        }
        binding.etWifiName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // updateCount sets hasContent from the total length, and the lines below replace
                // it. For example, in WPA mode with name "home" and an empty password, the total
                // of 4 first gives true, then the final value is false.
                updateCount()
                // 无加密模式下 SSID 有内容即可
                hasContent = if (encryption == NO_ENCRYPTION) {
                    s.toString().isNotEmpty()
                } else {
                    binding.etWifiName.text.isNotEmpty() && binding.etWifiPassword.text.isNotEmpty()
                }
            }
        })
        binding.etWifiPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCount()
                hasContent = if (encryption == NO_ENCRYPTION) {
                    // 无加密模式下密码框不参与校验，SSID 非空即可
                    binding.etWifiName.text.isNotEmpty()
                } else {
                    binding.etWifiPassword.text.isNotEmpty() && binding.etWifiName.text.isNotEmpty()
                }
            }
        })
        binding.btnGenerate.setOnClickListener { generate(2) }
        // Returns true for every action id, so non-Done actions are consumed as well.
        binding.etWifiPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.btnGenerate.callOnClick()
            }
            true
        }
    }

    /**
     * Updates the counter and flags from the combined length. For example, 600 + 401 = 1001 > 1000
     * shows "1001/1000" in pink and sets overLimit. Zero gives grey and hasContent false; anything
     * in 1..1000 gives grey and hasContent true.
     */
    private fun updateCount() {
        val total = binding.etWifiName.text.length + binding.etWifiPassword.text.length

        binding.tvCount.text = "$total/$maxLength"

        if (total > maxLength) {
            binding.tvCount.setTextColor(resources.getColor(R.color.color_FF70C7))
            overLimit = true
            hasContent = false
        } else if (total == 0) {
            binding.tvCount.setTextColor(resources.getColor(R.color.color_82889E))
            overLimit = false
            hasContent = false
        } else {
            overLimit = false
            binding.tvCount.setTextColor(resources.getColor(R.color.color_82889E))
            hasContent = true
        }
    }

    private fun generate(generateMethod: Int) {
        // Over the limit, it only reopens the keyboard and returns without a message, unlike the
        // empty case below.
        if (overLimit) {
            KeyboardUtils.showSoftInput(binding.etWifiPassword)
            return
        }
        if (!hasContent) {
            ToastHelper.showToast(false, resources.getString(R.string.generate_empty_toast))
            KeyboardUtils.showSoftInput(binding.etWifiPassword)
            return
        }
        KeyboardUtils.hideSoftInput(binding.etWifiPassword)
        // "-" 表示无加密：存 type = "WiFi"，encryption 为空串
        val enc = if (encryption==NO_ENCRYPTION) "" else encryption
        // wifiHasHide is always false here; the password is taken as typed, with no trimming.
        val content=QRScanResultData(
            type = "WiFi",
            wifiName = binding.etWifiName.text.toString(),
            wifiPassword = binding.etWifiPassword.text.toString(),
            wifiHasHide = false,
            wifiEncryptionType = enc
        ).toQrString()
        // Set before the handoff, so a host that is not GenerateContainerActivity still counts as
        // generated and still gets the success report.
        generated = true
        // 上报 WiFi 二维码生成成功
        GenerateReport.logGenerateWithAction("WiFi", 1, SystemClock.elapsedRealtime() - startTime, generateSource, generateMethod)

        (activity as? GenerateContainerActivity)?.handleQrString(content)
    }

    private fun observeGenerate() {
        // Only true values start generation; false emissions are ignored.
        viewModel.generateTrigger().observe(viewLifecycleOwner) { shouldGenerate ->
            if (shouldGenerate) generate(3)
        }
    }

    // 顶部 Activity 为 ToolbarCommonActivity 且 NetworkUtils 检查通过时弹出键盘。
    private fun showKeyboardIfReady() {
        // Uses the globally topmost activity rather than this fragment's host.
        if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() !is ToolbarCommonActivity) return
        if (!NetworkUtils.isConnected()) return
        // 延迟期间视图可能已销毁
        val nameInput = _binding?.etWifiName ?: return
        KeyboardUtils.showSoftInput(nameInput)
    }

}
