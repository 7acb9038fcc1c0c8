/*
 * Shows the raw value of a scanned barcode as plain text, taken from barcodeResult on the
 * inherited viewModel once onViewCreated runs observeResult.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import databinding.FragmentTextResultBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class TextResultFragment : BaseResultFragment() {

    private lateinit var binding: FragmentTextResultBinding

    companion object {
        fun newInstance() = TextResultFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment system attaches the returned root itself;
        // binding must be set here before observeResult uses it, since reading an unset lateinit
        // throws.
        binding = FragmentTextResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        observeResult()
    }

    private fun setupHeader() {

    }

    override fun observeResult() {
        viewModel.barcodeResult.observe(viewLifecycleOwner) { barcode ->
            binding.tvResultContent.text = barcode.rawValue

        }
    }
}
