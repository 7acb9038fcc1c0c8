/*
 * Shows a two-button alert before the chat is left. The companion's show creates the fragment,
 * stores the quit action on it and shows it under the tag QuitChatDialog; onCreateDialog then
 * builds the alert from string resources.
 */
package com.bribeza.chat.conversation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.veltania.qr.code.scanner.reader.R

/** Asks before leaving the chat; only the confirm button runs the given action. */
class QuitChatDialog : DialogFragment() {

    /**
     * Kept only on this instance, not in the arguments; while it is null the confirm button just
     * closes the dialog.
     */
    private var onQuit: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.chat_quit_title)
            .setPositiveButton(R.string.chat_quit_confirm) { _, _ -> onQuit?.invoke() }
            .setNegativeButton(R.string.chat_cancel, null)
            .create()

    companion object {
        fun show(fragmentManager: FragmentManager, onQuit: () -> Unit) {
            QuitChatDialog().apply { this.onQuit = onQuit }.show(fragmentManager, "QuitChatDialog")
        }
    }
}
