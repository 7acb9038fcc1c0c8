/*
 * Shows the email address from a scanned barcode in a single text view. After the view is
 * inflated, onViewCreated calls prepareEmailResult and then subscribes to the shared view model's
 * barcodeResult, tied to the view's lifecycle.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import databinding.FragmentEmailResultBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class EmailResultFragment : BaseResultFragment() {
    private lateinit var binding: FragmentEmailResultBinding

    companion object {
        fun newInstance() = EmailResultFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareEmailResult()
        observeResult()
    }

    private fun prepareEmailResult() {
    }

    override fun observeResult() {
        viewModel.barcodeResult.observe(
            viewLifecycleOwner
        ) {
            // When the result has no email, or the email has no address, the text is set to null,
            // which leaves the view empty.
            binding.tvResultContent.text = it.email?.address
        }
    }
}
