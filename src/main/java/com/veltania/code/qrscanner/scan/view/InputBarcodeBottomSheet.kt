/*
 * A bottom sheet where the user types a barcode value or picks a suggested one, then passes the
 * result to a PresentationCallback. When the view is created, it logs through ScanReport and fills
 * the suggestion row from the clipboard. It then observes digits on the activity-scoped
 * HomeViewModel, and each value replaces the suggestion. Tapping the suggestion copies it into the
 * input field. Confirm sends the input, cancel notifies the listener, and both buttons dismiss,
 * which hides the keyboard first.
 */
package com.veltania.code.qrscanner.scan.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.veltania.code.qrscanner.base.report.ScanReport
import com.veltania.code.qrscanner.home.HomeViewModel
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.DialogBtInputBarcodeBinding

class InputBarcodeBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: DialogBtInputBarcodeBinding
    private val viewModel: HomeViewModel by activityViewModels()
    private var listener: PresentationCallback? = null
    /**
     * Holds the current suggestion, whether it came from the clipboard or from a later digits
     * value; fillFromClipboard reads it from here.
     */
    private var clipboardText = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireActivity(), R.style.RoundedCornerDialog)
            .apply {
                behavior.isDraggable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

        // Back presses and outside taps do not close the sheet, so the cancel and confirm buttons
        // are the user's way out.
        isCancelable = false
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBtInputBarcodeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScanReport.logInputCode()
        setupViews()
        observeScannedText()
    }

    private fun setupViews() {
        var initialClipboardText = ClipboardUtils.getText().toString()

        // With a blank clipboard, the suggestion row keeps the visibility set in the layout and
        // clipboardText stays empty.
        if (initialClipboardText.isNotBlank()) {
            clipboardText = initialClipboardText
            binding.suggestionContainer.visibility = View.VISIBLE
            binding.suggestionText.text = clipboardText
        }

        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.suggestionText.setOnClickListener { fillFromClipboard(it) }

        binding.barcodeInput.requestFocus()
    }

    private fun observeScannedText() {
        // Each emission shows the suggestion row, even when the clipboard was blank, and
        // overwrites any clipboard suggestion.
        viewModel.digits.observe(viewLifecycleOwner) { text ->
            binding.suggestionContainer.visibility = View.VISIBLE
            binding.suggestionText.text = text
            clipboardText = text
        }
    }

    private fun onCancelClick(v: View) {
        listener?.onCancel()
        ScanReport.logAction("close_input_barcode")
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        ScanReport.logInputBarcodeConfirm()
        val inputText = binding.barcodeInput.text.toString()
        // Blank input falls back to the hint: typing "   " sends the hint's text instead.
        val resultText = inputText.takeIf { it.isNotBlank() } ?: binding.barcodeInput.hint.toString()
        listener?.positiveCallback(resultText)
        dismiss()
    }

    private fun fillFromClipboard(v: View) {
        if (clipboardText.isNotBlank()) {
            binding.barcodeInput.setText(clipboardText)
            // Any exception from moving the cursor to the end is swallowed, so the field keeps the
            // filled text.
            runCatching {
                binding.barcodeInput.setSelection(clipboardText.length)
            }
        }
    }

    override fun dismiss() {
        // hide the soft keyboard before closing
        KeyboardUtils.hideSoftInput(binding.root)
        super.dismiss()
    }

    companion object {
        const val TAG = "tag_dialog_input_barcode"

        fun newInstance(): InputBarcodeBottomSheet {
            return InputBarcodeBottomSheet()
        }
    }

    /**
     * Without a listener, the cancel and confirm buttons still log and dismiss, but no result is
     * delivered.
     */
    fun setListener(listener: PresentationCallback) {
        this.listener = listener
    }
}
