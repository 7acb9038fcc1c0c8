/*
 * Lets the user type text, optionally prefilled from the clipboard, and turns it into encoded
 * "Text" QR content that is handed to the host GenerateContainerActivity. The text watcher keeps
 * hasValidText and isOverLimit current through updateCounter, and generate reads both flags before
 * it encodes. Generation starts from the button or from a true value on the shared view model's
 * trigger. GenerateReporter gets a shown event when the view is created, a generated event on
 * success, and a left event on destroy if nothing was generated, each timed from startTimeMillis.
 */
package com.veltania.code.qrscanner.generate.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.veltania.code.qrscanner.base.report.GenerateReporter
import com.veltania.code.qrscanner.generate.ClipboardTextReader
import com.veltania.code.qrscanner.generate.GenerateContainerActivity
import com.veltania.code.qrscanner.scanResult.bean.QRScanResultData
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.code.qrscanner.utils.ContentEncoder
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.FarsiMetricsPresentation_2
import com.blankj.utilcode.util.KeyboardUtils
import com.bribeza.base.util.HandlerHolder
import databinding.FragmentSocialGenerateBinding
import viewmodel.GenerateViewModel

class SocialGenerateFragment : Fragment() {
    private var _binding: FragmentSocialGenerateBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so delayed callbacks must read
     * _binding instead.
     */
    private val binding: FragmentSocialGenerateBinding
        get() = checkNotNull(_binding)
    /**
     * Scoped to the activity, so a trigger the activity posts reaches this fragment.
     */
    private val viewModel: GenerateViewModel by activityViewModels()
    /**
     * True only for text of 1 to 1000 characters that is not blank.
     */
    private var hasValidText = false
    var startTimeMillis: Long = 0
    var isOverLimit = false
    var isFromClipboard = false
    /**
     * Once set, onDestroyView skips the left report.
     */
    var isGenerated = false
    /**
     * Kept only when arguments is null; a bundle without the key makes getInt return 0.
     */
    var source = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSocialGenerateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            source = it.getInt(ARG_SOURCE)
            isFromClipboard = it.getBoolean(ARG_FROM_CLIPBOARD)
        }

        observeGenerate()
        setupTextInput()
        // Runs after the text watcher is attached, so the prefilled text goes through
        // afterTextChanged.
        prefillFromClipboard()
        startTimeMillis = SystemClock.elapsedRealtime()
        GenerateReporter.reportShown("Text", source)
        // The 500 ms delay can outlive the view, which is why handleKeyboard checks _binding.
        HandlerHolder.mainHandler().postDelayed({ handleKeyboard() }, 500)
    }

    override fun onDestroyView() {
        // The left report sends 1 or 0 for whether valid text was present.
        if (!isGenerated) {
            GenerateReporter.reportLeft(
                "Text", if (hasValidText) 1 else 0,
                SystemClock.elapsedRealtime() - startTimeMillis, source
            )
        }
        super.onDestroyView()
        // Cleared so the fragment holds no views after its view is gone.
        _binding = null
    }

    private fun prefillFromClipboard() {
        if (isFromClipboard) {
            val text = ClipboardTextReader.readClipboard()
            binding.etTextInput.setText(text)
        }
    }

    private fun observeGenerate() {
        // Tied to viewLifecycleOwner, so the observer is removed with the view; only true values
        // cause generation.
        viewModel.generateTrigger().observe(viewLifecycleOwner) { requested ->
            if (requested) {
                // trigger 3: generate requested through the shared view model
                generate(3)
            }
        }
    }

    private fun setupTextInput() {
        binding.etTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // updateCounter sets hasValidText from the length alone; blank text is then
                // rejected here, and this value is the one generate reads.
                if (s != null) {
                    updateCounter(s.length)
                }
                // Example: "   " has length 3, so updateCounter sets true, and this line makes it
                // false because the text is blank.
                hasValidText = hasValidText && !s.isNullOrBlank()
            }
        })

        binding.btnGenerate.setOnClickListener {
            // trigger 2: generate button
            generate(2)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCounter(length: Int) {
        // Example: 1001 characters shows "1001/1000" in red and sets isOverLimit, which makes
        // generate return early.
        binding.tvCounter.text = "$length/1000"
        if (length > 1000) {
            context?.let {
                binding.tvCounter.setTextColor(ContextCompat.getColor(it, R.color.tips_red))
            }
            isOverLimit = true
            hasValidText = false
        } else if (length == 0) {
            context?.let {
                binding.tvCounter.setTextColor(ContextCompat.getColor(it, R.color.color_939CA4))
            }
            isOverLimit = false
            hasValidText = false
        } else {
            context?.let {
                binding.tvCounter.setTextColor(ContextCompat.getColor(it, R.color.color_939CA4))
            }
            isOverLimit = false
            hasValidText = true
        }
    }

    private fun generate(trigger: Int) {
        // Checked first because over-limit text also has hasValidText false; this way the empty
        // toast only appears for empty or blank text, and over-limit text returns silently.
        if (isOverLimit) return
        if (!hasValidText) {
            val emptyToast = resources.getString(R.string.generate_empty_toast)
            ToastHelper.showToast(false, emptyToast)
            return
        }
        // Set before the result is shown so a later onDestroyView reports no left event.
        isGenerated = true
        val duration = SystemClock.elapsedRealtime() - startTimeMillis
        GenerateReporter.reportGenerated(
            "Text", 1, duration, source, trigger
        )
        // Uses the editor text as entered, without trimming.
        val qrData = QRScanResultData(
            "Text",
            text = binding.etTextInput.text.toString(),
        )
        val content = ContentEncoder.encode(qrData)
        (activity as? GenerateContainerActivity)?.showResult(content)
    }

    private fun handleKeyboard() {
        // The view may already be destroyed when this delayed call runs
        val currentBinding = _binding ?: return
        // The keyboard call runs only when this returns a ToolbarCommonActivity.
        if (FarsiMetricsPresentation_2.DragSourcesDisabled() is ToolbarCommonActivity) {
            KeyboardUtils.GramRegionsAltitude(currentBinding.etTextInput)
        }
    }

    companion object {
        private const val ARG_SOURCE = "generate_source"
        private const val ARG_FROM_CLIPBOARD = "generate_is_from_clipboard"

        /**
         * The arguments bundle survives fragment recreation and is read back in onViewCreated.
         */
        fun newInstance(source: Int, isFromClipboard: Boolean = false): SocialGenerateFragment {
            return SocialGenerateFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SOURCE, source)
                    putBoolean(ARG_FROM_CLIPBOARD, isFromClipboard)
                }
            }
        }
    }
}
