/*
 * Shows a bottom sheet asking for camera permission that can't be dragged or cancelled.
 * onCreateDialog builds the rounded dialog, onCreateView inflates the binding, and onViewCreated
 * logs the authorization start and wires the allow button. Tapping allow calls the listener's
 * positive callback, logs the authorization end and dismisses the sheet. If setListener was not
 * called before the tap, the callback is skipped but logging and dismissal still happen.
 */
package com.veltania.code.qrscanner.home.widget

import databinding.PermissionDialogBinding

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltania.code.qrscanner.base.report.AuthzReport
import com.veltania.code.qrscanner.scan.view.PresentationCallback
import com.veltania.qr.code.scanner.reader.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PermissionBottomSheet : BottomSheetDialogFragment() {

    private var listener: PresentationCallback? = null

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: PermissionDialogBinding

    fun setListener(listener: PresentationCallback) {
        this.listener = listener
    }

    private fun bindClicks() {
        binding.tvAllow.setOnClickListener {
            listener?.positiveCallback()
            // The callback runs before the end is logged and the sheet is dismissed.
            AuthzReport.logAuthz("camera", AuthzReport.AuthzAction.AUTHZ_END)
            dismiss()
        }
    }

    companion object {
        const val TAG = "tag_dialog_permission"
        fun newInstance(): PermissionBottomSheet {
            return PermissionBottomSheet()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireActivity(), R.style.RoundedCornerDialog).apply {
            behavior.isDraggable = false
            // Set on the fragment, so back presses and outside taps don't close it, and the allow
            // button is the only way out.
            this@PermissionBottomSheet.isCancelable = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PermissionDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AuthzReport.logAuthz("camera", AuthzReport.AuthzAction.AUTHZ_START)

        bindClicks()
    }
}
