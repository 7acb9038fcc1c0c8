package com.bribeza.chat.base

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** A dialog fragment whose window fills the screen (the chat's picture viewer). */
abstract class BaseFullScreenDialogFragment : DialogFragment() {
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
