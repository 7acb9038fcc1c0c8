/*
 * A bottom-anchored dialog lets the user choose between a text option and a file option, and hands
 * the choice back to its caller through the fragment result API. The choice lives in
 * isTextChecked, and tapping either option flips it and swaps the two backgrounds between selected
 * and unselected. Confirm posts the choice and then dismisses, while cancel only dismisses.
 */
package com.veltania.code.qrscanner.scanText.dialog

import databinding.DialogTextShareBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import com.veltania.code.qrscanner.common.BaseViewBindingDialogFragment
import com.veltania.qr.code.scanner.reader.R

class TextShareDialog : BaseViewBindingDialogFragment<DialogTextShareBinding>() {
    companion object {
        const val REQUEST_KEY = "text_share_request_key"
        const val IS_TEXT_KEY = "is_text_key"
        const val RESULT_KEY = "text_share_result_key"

        fun newInstance( ): TextShareDialog {
            return TextShareDialog( )
        }
    }

    /**
     * Starts true, so confirming without tapping either option reports text; false means the file
     * option was picked.
     */
    private var isTextChecked = true

    override fun createBinding(): DialogTextShareBinding {
        return DialogTextShareBinding.inflate(layoutInflater, null, false)
    }

    override fun loadData() {
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            // Make window edge-to-edge
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            
            // The window is styled here because the dialog's window exists by onStart: it sits at
            // the bottom, spans the full width and is as tall as its content.
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // A transparent window background removes the default dialog frame behind the content.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes = layoutParams
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {

        binding.cancelButton.setOnClickListener {
            // Closes without posting a result, so a cancel sends nothing to the caller.
            dismissAllowingStateLoss()
        }

        binding.textOption.setOnClickListener {
            isTextChecked = true
            binding.textOption.setBackgroundResource(R.drawable.bg_format_selected_15dp)
            binding.fileOption.setBackgroundResource(R.drawable.bg_format_15dp)
        }

        binding.fileOption.setOnClickListener {
            isTextChecked = false
            binding.textOption.setBackgroundResource(R.drawable.bg_format_15dp)
            binding.fileOption.setBackgroundResource(R.drawable.bg_format_selected_15dp)
        }

        binding.confirmButton.setOnClickListener {
            // Listeners registered for REQUEST_KEY receive a bundle whose IS_TEXT_KEY is true for
            // text and false for file; the result is set before the dialog closes.
            setFragmentResult(REQUEST_KEY, bundleOf(IS_TEXT_KEY to isTextChecked))
            dismissAllowingStateLoss()
        }
    }

}
