/*
 * Collects a contact's details from seven text fields and turns them into a QR string for the
 * hosting generate screen. The view binding exists only from onCreateView to onDestroyView.
 * onViewCreated reads the source from the arguments, wires the button and logs that the form was
 * shown. On a click, submit trims every field into a QRScanResultData of type Contact and passes
 * its QR string to GenerateContainerActivity.handleQrString.
 */
package com.veltania.code.qrscanner.generate.fragment

import databinding.FragmentContactsGenerateBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.veltania.code.qrscanner.base.report.GenerateReport
import com.veltania.code.qrscanner.generate.GenerateContainerActivity
import com.veltania.code.qrscanner.scanResult.bean.QRScanResultData
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.utils.toQrString
import com.veltania.qr.code.scanner.reader.R

/**
 * Contact form: the vCard fields; a name or a phone number is enough to generate.
 */
class ContactsGenerateFragment : Fragment() {

    private var _binding: FragmentContactsGenerateBinding? = null
    /**
     * Throws once _binding is null, so it may only be read between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private var source = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentContactsGenerateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fallback of 1 applies only when there are no arguments at all; a Bundle that lacks
        // the key yields 0, while newInstance(3) gives 3.
        source = arguments?.getInt("generate_source") ?: 1
        binding.btnContactsGenerate.setOnClickListener { submit() }
        GenerateReport.logGenerateMinimal("Contact", source)
    }

    private fun submit() {
        val data = QRScanResultData(
            type = "Contact",
            contactName = binding.etContactsName.text.toString().trim(),
            contactPhone = binding.etContactsPhone.text.toString().trim(),
            contactEmail = binding.etContactsEmail.text.toString().trim(),
            contactCompany = binding.etContactsCompany.text.toString().trim(),
            contactTitle = binding.etContactsTitle.text.toString().trim(),
            contactWebsite = binding.etContactsWebsite.text.toString().trim(),
            contactAddress = binding.etContactsAddress.text.toString().trim()
        )
        // The fields are trimmed first, so a name made only of spaces counts as empty; when both
        // name and phone are empty, a toast is shown and nothing is generated.
        if (data.contactName.isEmpty() && data.contactPhone.isEmpty()) {
            ToastHelper.showToast(false, resources.getString(R.string.generate_empty_toast))
            return
        }
        (activity as? GenerateContainerActivity)?.handleQrString(data.toQrString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, since the fragment can outlive its view.
        _binding = null
    }

    companion object {
        fun newInstance(source: Int): ContactsGenerateFragment {
            return ContactsGenerateFragment().apply {
                arguments = Bundle().apply { putInt("generate_source", source) }
            }
        }
    }
}
