/*
 * Shows one full-screen dialog at a time for typing a note, held in a static `instance`.
 * `showDialog` builds and shows a dialog only when none is held; otherwise it returns the existing
 * one, and the new arguments are ignored. OK passes non-empty text to `onCommit` and dismisses.
 * Cancel runs the optional cancel listener first. `dismiss` hides the keyboard and clears
 * `instance`, so the next `showDialog` builds a fresh dialog.
 */
package com.veltania.code.qrscanner.scanResult

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.veltania.code.qrscanner.base.widget.dialog.base.BaseDialog
import com.veltania.code.qrscanner.ui.YoloTextView
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.KeyboardUtils

class EnterNoteDialog(
    activity: FragmentActivity?, val content: String, val onCommit: (String) -> Unit
) : BaseDialog(activity) {

    var cancelListener: (() -> Unit)? = null
    override fun getRootView(): View {
        return findViewById<View>(R.id.dialog_enter_note)!!
    }

    /**
     * Replaces any earlier listener; it runs only from the cancel button, not on other dismissals.
     */
    fun replaceCancelListener(click: () -> Unit) {
        cancelListener = click
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_enter_note
    }

    private var editText: EditText? = null
    private var okButton: YoloTextView? = null

    override fun initViews() {
        editText = findViewById(R.id.et_enter_note)
        okButton = findViewById(R.id.bt_enter_note_ok)
        // `content` is shown as a hint, not as prefilled text.
        editText?.hint = content
        findViewById<View>(R.id.bt_cancel)?.setOnClickListener {
            cancelListener?.invoke()
            dismissCurrent()
        }
        okButton?.setOnClickListener {
            val note = editText?.text.toString()
            // Empty input keeps the dialog open and skips `onCommit`.
            if (note.isNotEmpty()) {
                onCommit(note);
                dismissCurrent()
            }
        }
    }

    override fun dismiss() {
        KeyboardUtils.hideSoftInput(getRootView())
        super.dismiss()
        // Clearing the held dialog lets the next `showDialog` create a new one instead of
        // returning this dismissed dialog.
        if (instance != null) {
            instance = null
        }
    }

    override fun show() {
        super.show()
        // The window attributes are set after `super.show()`, then written back so that the dialog
        // fills the screen with no padding.
        window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            decorView.setPadding(0, 0, 0, 0)
            attributes = params
        }
        editText?.let { KeyboardUtils.showSoftInput(it) }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: EnterNoteDialog? = null
        fun dismissCurrent() {
            instance?.dismiss()
        }

        @JvmStatic
        fun showDialog(
            activity: FragmentActivity?,
            content: String,
            callBack: (note: String) -> Unit,
        ): EnterNoteDialog {
            // While a dialog is held, a second call returns it unchanged, and its own activity,
            // content and callback are dropped.
            if (instance == null) {
                instance = EnterNoteDialog(activity, content, callBack)
                instance?.show()
            }
            return instance!!
        }
    }
}
