/*
 * Shows an alert naming the flagged words of a refused prompt. newInstance stores the words in the
 * fragment arguments, which the framework keeps when it recreates the fragment, and onCreateDialog
 * formats them into the message.
 */
package com.bribeza.chat.conversation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.veltania.qr.code.scanner.reader.R

/** Tells that the prompt was refused and which of its words the check flagged. */
class SensitiveCheckFailureDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.chatdlg_sensitive_title)
            .setMessage(getString(R.string.chatdlg_sensitive_words, arguments?.getString(ARG_WORDS).orEmpty()))
            .setPositiveButton(R.string.chatdlg_ok, null)
            .create()

    companion object {
        private const val ARG_WORDS = "sensitive_words"

        fun newInstance(sensitiveWords: String) =
            SensitiveCheckFailureDialog().apply { arguments = bundleOf(ARG_WORDS to sensitiveWords) }
    }
}
