/*
 * Collects free text for a QR code, checks it against a 1000-character limit and for non-blank
 * content, and passes an encoded payload to the hosting GenerateContainerActivity. The text
 * watcher keeps the hasContent and isOverLimit flags current through updateCounter. submit reads
 * those flags whether it is started by the button (source 2) or by the shared view model's trigger
 * (source 3). startTime is set when the view is created and is used to measure elapsed time for
 * the submit report or the exit report. isGenerated stops onDestroyView from logging an exit once
 * a submit has gone through.
 */
package com.veltania.code.qrscanner.generate.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import databinding.FragmentTextGenerateBinding
import viewmodel.GenerateViewModel

/**
 * Text 类型生成页 Fragment。
 */
class TextGenerateFragment : Fragment() {

    private var _binding: FragmentTextGenerateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Defaults to 1 but is overwritten from arguments; if arguments exist without the key, getInt
     * yields 0.
     */
    var source: Int = 1
    private var hasContent: Boolean = false
    var isOverLimit: Boolean = false
    var isFromClipboard: Boolean = false
    var startTime = 0L
    var isGenerated = false

    /**
     * Scoped to the activity, so the activity and this fragment share one instance and one
     * generate trigger.
     */
    private val viewModel: GenerateViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTextGenerateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            source = it.getInt("generate_source")
            isFromClipboard = it.getBoolean("generate_is_from_clipboard")
        }
        observeViewModel()
        setupInput()
        // Runs after setupInput so that setText fires the watcher, and the counter and flags
        // reflect the prefilled clipboard text.
        applyClipboardText()

        startTime = SystemClock.elapsedRealtime()
        GenerateReport.logGenerateMinimal("Text", source)

        ThreadUtils.getMainHandler().postDelayed({
            if ((ActivityUtils.getTopActivity() is ToolbarCommonActivity) && NetworkUtils.isConnected()) {
                // 视图可能已在延时期间销毁
                _binding?.let { KeyboardUtils.showSoftInput(it.etTextInput) }
            }
        }, 500)
    }

    /** 从剪贴板进入时，将剪贴板文本预填到输入框。 */
    private fun applyClipboardText() {
        if (isFromClipboard) {
            binding.etTextInput.setText(ClipboardUtils.getText())
        }
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // submit never runs with a null binding.
        sharedViewModel().generateTrigger().observe(viewLifecycleOwner) {
            if (it) {
                submit(3)
            }
        }
    }

    private fun sharedViewModel() = viewModel

    private fun setupInput() {
        binding.etTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // When s is non-null, updateCounter overwrites this, and it also treats
                // whitespace-only text as no content.
                hasContent = !s.isNullOrBlank()
                // For example, "   " gives hasContent false here, and updateCounter(3) leaves it
                // false.
                s?.let { updateCounter(it.length) }
            }
        })

        // 生成按钮：直接调用 submit，复用统一上报与载荷构造逻辑
        binding.btnGenerate.setOnClickListener {
            submit(2)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCounter(len: Int) {
        binding.tvCount.text = "$len/1000"
        // Example: 1005 characters shows "1005/1000", and the span covers indices 0 to 4, coloring
        // only "1005".
        if (len > 1000) {
            // 使用 SpannableString 修改计数数字的前景色
            val span = SpannableString("$len/1000")
            span.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_FF70C7
                    )
                ), 0, len.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvCount.text = span
            // Clearing hasContent together with setting isOverLimit makes submit return at its
            // first check, without showing the empty toast.
            hasContent = false
            isOverLimit = true
            return
        } else if (len == 0) {
            hasContent = false
            isOverLimit = false
        } else {
            context?.let {
                binding.tvCount.setTextColor(ContextCompat.getColor(it, R.color.color_82889E))
            }
            // Checks the whole field rather than len, so text that is only whitespace still counts
            // as having no content.
            hasContent = !binding.etTextInput.text.isNullOrBlank()
            isOverLimit = false
        }
    }

    /**
     * 构造 QRScanResultData 并上报生成结果，再交由 GenerateContainerActivity 触发生成流程。
     *
     * @param triggerSource 触发来源：2 为生成按钮点击，3 为 ViewModel 下发的生成请求。
     */
    private fun submit(triggerSource: Int) {
        // Returns silently when over the limit; the counter's color is the only feedback the user
        // gets.
        if (isOverLimit) return
        if (!hasContent) {
            ToastHelper.showToast(
                false,
                resources.getString(R.string.generate_empty_toast)
            )
            return
        }
        // Set before reporting so that a later onDestroyView skips the exit event.
        isGenerated = true
        // Elapsed time since onViewCreated, on the monotonic clock, so changes to the wall clock
        // do not affect it.
        val costMs = SystemClock.elapsedRealtime() - startTime
        GenerateReport.logGenerateWithAction(
            "Text",
            1,
            costMs,
            source,
            triggerSource
        )

        val text = binding.etTextInput.text.toString()
        // If the host is not a GenerateContainerActivity, the safe cast yields null and the
        // payload is dropped.
        val qrData = QRScanResultData(type = "Text", text = text).toQrString()
        (activity as? GenerateContainerActivity)?.handleQrString(qrData)
    }

    override fun onDestroyView() {
        // 未生成就离开本页时，上报一次退出事件
        if (!isGenerated) {
            // Reports 1 when the user left with valid, within-limit text that was never generated,
            // and 0 otherwise.
            val isSucc = if (hasContent) {
                1
            } else {
                0
            }
            val costMs = SystemClock.elapsedRealtime() - startTime
            GenerateReport.logGenerate(
                "Text", isSucc, costMs, source
            )
        }
        super.onDestroyView()
        // Cleared after super so the view hierarchy can be released while the fragment instance
        // lives on.
        _binding = null
    }

    companion object {
        /**
         * 创建实例。
         * @param source  来源
         * @param isFromClipboard  是否从剪贴板预填文本
         */
        fun newInstance(source: Int, isFromClipboard: Boolean = false): TextGenerateFragment {
            // The keys written here must match those read in onViewCreated, otherwise source and
            // the clipboard flag fall back to defaults.
            return TextGenerateFragment().apply {
                arguments = Bundle().apply {
                    putInt("generate_source", source)
                    putBoolean("generate_is_from_clipboard", isFromClipboard)
                }
            }
        }
    }
}
