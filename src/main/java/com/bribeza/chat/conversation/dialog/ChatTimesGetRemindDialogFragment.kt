/*
 * A two-button AlertDialog created through the companion's show, which stores the action before
 * the dialog is shown. The cancel button only closes the dialog.
 */
package com.bribeza.chat.conversation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.veltania.qr.code.scanner.reader.R

/** Tells the user the free messages are running low; "get more" runs the given action. */
class ChatTimesGetRemindDialogFragment : DialogFragment() {

    /**
     * Not kept across recreation, so after a configuration change the get button just closes the
     * dialog.
     */
    private var onGetTimes: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.chat_times_remind)
            .setPositiveButton(R.string.chat_times_get) { _, _ -> onGetTimes?.invoke() }
            .setNegativeButton(R.string.chat_cancel, null)
            .create()

    companion object {
        fun show(fragmentManager: FragmentManager, onGetTimes: () -> Unit) {
            ChatTimesGetRemindDialogFragment().apply { this.onGetTimes = onGetTimes }
                .show(fragmentManager, "ChatTimesGetRemindDialogFragment")
        }
    }
}
