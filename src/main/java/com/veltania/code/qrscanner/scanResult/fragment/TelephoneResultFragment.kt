/*
 * Shows the phone number of a scanned barcode. onCreateView inflates the binding, and
 * onViewCreated then runs setup and observeResult, which subscribes to barcodeResult on the
 * inherited viewModel.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import databinding.FragmentTelephoneResultBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class TelephoneResultFragment : BaseResultFragment() {

    private lateinit var binding: FragmentTelephoneResultBinding

    companion object {
        fun newInstance() = TelephoneResultFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTelephoneResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        setupButtons()
        observeResult()
    }

    private fun setupHeader() {

    }

    private fun setupButtons() {

    }

    override fun observeResult() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed; a barcode with
        // no phone data sets the text to null, which shows as empty.
        viewModel.barcodeResult.observe(viewLifecycleOwner) { barcode ->
            binding.tvResultContent.text = barcode.phone?.number

        }
    }
}
